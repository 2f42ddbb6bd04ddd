/*
 * Finds the four child views of an OfflineShareView by id, assigns them to its package-visible
 * fields, and clears them again on unbind. The one-argument constructor searches the view itself,
 * so it has to run after the layout has been inflated into that view.
 */
package com.zennomex.glzbaselibrary.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glzbaselibrary.R;

public class OfflineShareView_ViewBinding implements Unbinder {
  private OfflineShareView target;

  @UiThread
  public OfflineShareView_ViewBinding(OfflineShareView target) {
    this(target, target);
  }

  @UiThread
  public OfflineShareView_ViewBinding(OfflineShareView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.rltAvatar = Utils.findRequiredViewAsType(source, R.id.rlt_avatar, "field 'rltAvatar'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvCustomerId = Utils.findRequiredViewAsType(source, R.id.tv_customer_id, "field 'tvCustomerId'", TextView.class);
    target.ivQrcodeImg = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_img, "field 'ivQrcodeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineShareView target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltAvatar = null;
    target.ivAvatar = null;
    target.tvCustomerId = null;
    target.ivQrcodeImg = null;
  }
}
