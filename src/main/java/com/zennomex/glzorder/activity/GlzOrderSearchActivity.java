/*
 * Opens order search with GlzOrderSearchHistoryFragment as its root screen; startActivity launches
 * it with no extras, and getRootFragment returns a new fragment instance on each call.
 */
package com.zennomex.glzorder.activity;

import android.content.Context;
import android.content.Intent;

import com.zennomex.glzbaselibrary.activity.BaseRootActivity;
import com.zennomex.glzorder.fragment.GlzOrderSearchHistoryFragment;

import me.yokeyword.fragmentation.ISupportFragment;

public class GlzOrderSearchActivity extends BaseRootActivity {

    public static void startActivity(Context context) {
        Intent searchIntent = new Intent(context, GlzOrderSearchActivity.class);
        context.startActivity(searchIntent);
    }

    @Override
    protected ISupportFragment getRootFragment() {
        return GlzOrderSearchHistoryFragment.newInstance();
    }
}
