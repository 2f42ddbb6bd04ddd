/*
 * Builds the settings screen's entries from a local JSON file. The file is read as a list of
 * MineEntrance objects, each entry is wrapped in a SettingComponent whose type is copied from its
 * route type, and the list goes to the view in file order. All of this runs synchronously on the
 * calling thread.
 */
package com.zennomex.glzmine.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.activity.ISettingActivity;
import com.zennomex.glzmine.bean.MineComponent;
import com.zennomex.glzmine.bean.SettingComponent;

import java.util.ArrayList;
import java.util.List;

public class GlzSettingPresenter extends BasePresenter<ISettingActivity> {

    public void getSettingStaticComponents(String attachUri) {
        // A null or empty path returns early, and the view gets no callback at all.
        if (TextUtils.isEmpty(attachUri)) {
            return;
        }

        // The TypeToken supplies the generic List of MineEntrance type that GlzUtils receives with
        // the path.
        List<MineComponent.MineEntrance> mineEntrances = (List<MineComponent.MineEntrance>) GlzUtils.getDataFromJsonFile(attachUri, new TypeToken<List<MineComponent.MineEntrance>>() {}.getType());

        List<SettingComponent> settingComponents = new ArrayList<>();
        for (MineComponent.MineEntrance entrance : mineEntrances) {
            SettingComponent component = new SettingComponent();
            component.setMineEntrance(entrance);
            // The component type is taken from the entry's route type.
            component.setType(entrance.getRouteType());
            settingComponents.add(component);
        }
        getView().onGetSettingComponents(settingComponents);
    }
}
