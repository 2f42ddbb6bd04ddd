/*
 * Opens the general settings screen. Its content comes from the GlzGeneralSettingFragment that
 * this class returns to BaseRootActivity as the root fragment.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.glzbaselibrary.activity.BaseRootActivity;
import com.zennomex.glzmine.fragment.GlzGeneralSettingFragment;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * describe: 通用性设置
 */
@Route(path = "/glzGeneral/GlzGeneralSettingActivity")
public class GlzGeneralSettingActivity extends BaseRootActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GlzGeneralSettingActivity.class));
    }

    @Override
    protected ISupportFragment getRootFragment() {
        // Builds a fresh fragment instance on each call.
        return GlzGeneralSettingFragment.newInstance();
    }

}
