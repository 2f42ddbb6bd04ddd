/*
 * Connects the dialog's annotated fields and click methods to views in an inflated layout, and
 * later undoes that link. The constructor finds the three required views, stores them in the
 * dialog's fields and sets debounced click listeners that call onShareWechat and onSave. unbind
 * clears those fields and listeners and may run only once.
 */
package com.zennomex.baselibrary.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class BaseShareQrCodeDialog_ViewBinding implements Unbinder {
  private BaseShareQrCodeDialog target;

  private View viewWechat;

  private View viewSave;

  public BaseShareQrCodeDialog_ViewBinding(BaseShareQrCodeDialog target, View source) {
    this.target = target;

    target.ivQrcodeImg = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_img, "field 'ivQrcodeImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onShareWechat'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    // The clickable views are kept here so unbind can remove their listeners.
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onSave'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    BaseShareQrCodeDialog target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcodeImg = null;
    target.llWechat = null;
    target.llSave = null;

    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
