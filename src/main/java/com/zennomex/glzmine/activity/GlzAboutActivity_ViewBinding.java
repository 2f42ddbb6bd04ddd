/*
 * Binds GlzAboutActivity's views and click handlers with ButterKnife helpers. The constructor
 * looks up each required view under the source root, assigns the activity's fields and wires three
 * debounced click listeners to its handler methods. unbind undoes this by clearing fields and
 * listeners, and it can run only once.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzAboutActivity_ViewBinding implements Unbinder {
  private GlzAboutActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View rltCheckUpdateView;
  private View rltPrivacyPolicyView;
  private View rltBusinessQualificationView;

  public GlzAboutActivity_ViewBinding(GlzAboutActivity target) {
    // Uses the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GlzAboutActivity_ViewBinding(final GlzAboutActivity target, View source) {
    this.target = target;

    View view;
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // Lookup throws if the view is absent, and the description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.rlt_check_update, "field 'rltCheckUpdate' and method 'onCheckUpdate'");
    target.rltCheckUpdate = Utils.castView(view, R.id.rlt_check_update, "field 'rltCheckUpdate'", RelativeLayout.class);
    rltCheckUpdateView = view;
    // The debounced listener drops rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_privacy_policy, "field 'rltPrivacyPolicy' and method 'onPrivacyPolicy'");
    target.rltPrivacyPolicy = Utils.castView(view, R.id.rlt_privacy_policy, "field 'rltPrivacyPolicy'", RelativeLayout.class);
    rltPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicy();
      }
    });
    target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyRight'", TextView.class);
    // This row has a click handler but no field, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.rlt_business_qualification, "method 'onBusinessQualification'");
    rltBusinessQualificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessQualification();
      }
    });
  }

  @Override
  public void unbind() {
    GlzAboutActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppVersion = null;
    target.rltCheckUpdate = null;
    target.rltPrivacyPolicy = null;
    target.tvCopyRight = null;

    // Removing the listeners stops them from keeping the activity reachable after unbind.
    rltCheckUpdateView.setOnClickListener(null);
    rltCheckUpdateView = null;
    rltPrivacyPolicyView.setOnClickListener(null);
    rltPrivacyPolicyView = null;
    rltBusinessQualificationView.setOnClickListener(null);
    rltBusinessQualificationView = null;
  }
}
