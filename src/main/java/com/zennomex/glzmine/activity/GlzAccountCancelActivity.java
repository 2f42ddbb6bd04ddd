/*
 * Hosts the account cancellation flow: this activity only supplies a new GlzAccountCancelFragment
 * as its root fragment, and startActivity opens it from any Context.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;

import com.zennomex.glzbaselibrary.activity.BaseRootActivity;
import com.zennomex.glzmine.fragment.GlzAccountCancelFragment;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 账号注销
 */
public class GlzAccountCancelActivity extends BaseRootActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GlzAccountCancelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ISupportFragment getRootFragment() {
        return GlzAccountCancelFragment.newInstance();
    }
}
