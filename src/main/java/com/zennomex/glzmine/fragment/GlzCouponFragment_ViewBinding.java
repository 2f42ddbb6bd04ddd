/*
 * Binds GlzCouponFragment's header bar, tab layout and view pager to its fields by resource id,
 * failing if any is missing. unbind sets them back to null and throws if called a second time.
 */
package com.zennomex.glzmine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

/*优惠券*/
public class GlzCouponFragment_ViewBinding  implements Unbinder {
    private GlzCouponFragment target;
    @UiThread
    public GlzCouponFragment_ViewBinding(GlzCouponFragment target, View view) {
        this.target = target;
        target.chbar=   Utils.findRequiredViewAsType(view, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
        target.tabLayout=  Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager=   Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GlzCouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the null check above rejects any later unbind.
        this.target = null;
        target.chbar =null;
        target.tabLayout =null;
        target.viewpager =null;

    }
}
