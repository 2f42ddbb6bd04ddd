/*
 * Binds GlzShopDetailActivity's layout views to its fields and connects three clickable views to
 * followShop, goService and goLicense. The constructor finds each required view under a source
 * view. It assigns the field, wraps each handler in a debouncing listener and stores the clicked
 * view. unbind clears the fields and detaches the listeners, and can be called only once.
 */
package com.zennomex.glzshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzshop.R;

public class GlzShopDetailActivity_ViewBinding implements Unbinder {
  private GlzShopDetailActivity target;

  /**
   * The three stored views exist so unbind can detach their listeners; rl_service and rl_license
   * have no activity field.
   */
  private View followClickView;

  private View serviceClickView;

  private View licenseClickView;

  /**
   * Searches the decor view, so the layout must already be set.
   */
  public GlzShopDetailActivity_ViewBinding(GlzShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a mismatched class throws here, so the ids must stay in line with
   * glz_activity_shop_detail.
   */
  public GlzShopDetailActivity_ViewBinding(final GlzShopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivSelf = Utils.findRequiredViewAsType(source, R.id.iv_self, "field 'ivSelf'", ImageView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
    // ll_follow is both a field and a click target; the same found view is cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'followShop'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followShop();
      }
    });
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvShopIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_shop_introduce, "field 'tvShopIntroduce'", TextView.class);
    // rl_service and rl_license are found only to attach listeners, so the activity cannot reach
    // them through this binding.
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'goService'");
    serviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goService();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_license, "method 'goLicense'");
    licenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLicense();
      }
    });
  }

  @Override
  public void unbind() {
    GlzShopDetailActivity target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbar = null;
    target.ivShopImg = null;
    target.tvShopName = null;
    target.ivSelf = null;
    target.tvFollowNumber = null;
    target.llFollow = null;
    target.ivStar = null;
    target.tvFollow = null;
    target.tvStartTime = null;
    target.tvShopIntroduce = null;

    // Listeners capture the activity, so they are removed before the view references are dropped.
    followClickView.setOnClickListener(null);
    followClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;
    licenseClickView.setOnClickListener(null);
    licenseClickView = null;
  }
}
