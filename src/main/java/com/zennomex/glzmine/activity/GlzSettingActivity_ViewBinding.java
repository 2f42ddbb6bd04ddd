/*
 * Looks up GlzSettingActivity's header bar and settings list by id under a root view, by default
 * the window's decor view, and assigns them to its fields; unbind clears those fields and throws
 * if it is called a second time.
 */
package com.zennomex.glzmine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzSettingActivity_ViewBinding implements Unbinder {
    private GlzSettingActivity target;

    @UiThread
    public GlzSettingActivity_ViewBinding(GlzSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GlzSettingActivity_ViewBinding(GlzSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type, with the quoted field name
        // in the error.
        target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
        target.rcvSetting = Utils.findRequiredViewAsType(source, R.id.rcv_setting, "field 'rcvSetting'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GlzSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBar = null;
        target.rcvSetting = null;
    }
}
