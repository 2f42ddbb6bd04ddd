/*
 * One callback that delivers the setting components to show, with no success flag or message.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzmine.bean.SettingComponent;

import java.util.List;

public interface ISettingActivity extends IBaseActivity {

    void onGetSettingComponents(List<SettingComponent> settingComponents);
}
