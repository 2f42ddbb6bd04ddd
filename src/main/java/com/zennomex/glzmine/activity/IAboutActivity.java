/*
 * Marker view interface with no callbacks beyond those inherited from IBaseActivity.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface IAboutActivity extends IBaseActivity {

}
