/*
 * Connects GlzShareQrCodeDialog's annotated fields and click methods to views of its layout, and
 * undoes the connection in unbind. The constructor looks up each id, stores the cast view in the
 * dialog's field, and keeps every clicked view in its own field so unbind can later detach the
 * listeners. Clicks go through ButterKnife's debouncing listener, so a quick burst of taps yields
 * one call.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.R;

public class GlzShareQrCodeDialog_ViewBinding implements Unbinder {
  private GlzShareQrCodeDialog target;

  private View rlContentClickView;
  private View ivQrcodeImgClickView;
  private View llWechatClickView;
  private View llSaveClickView;
  private View llWayClickView;

  @UiThread
  public GlzShareQrCodeDialog_ViewBinding(GlzShareQrCodeDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlzShareQrCodeDialog_ViewBinding(final GlzShareQrCodeDialog target, View source) {
    this.target = target;

    View view;
    // The description string only serves the error raised when the view is absent or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onDismiss'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    rlContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismiss();
      }
    });
    // The QR image is both a bound field and a tap target for the empty handler.
    view = Utils.findRequiredView(source, R.id.iv_qrcode_img, "field 'ivQrcodeImg' and method 'onFillClick'");
    target.ivQrcodeImg = Utils.castView(view, R.id.iv_qrcode_img, "field 'ivQrcodeImg'", ImageView.class);
    ivQrcodeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFillClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onShareWechat'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onSave'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    llSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    // This view only receives a click handler, so no dialog field is set and unbind only detaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_way, "method 'onFillClick'");
    llWayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFillClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlzShareQrCodeDialog target = this.target;
    // A binding can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so a later handler touching them would fail.
    target.rlContent = null;
    target.ivQrcodeImg = null;
    target.llWechat = null;
    target.llSave = null;

    rlContentClickView.setOnClickListener(null);
    rlContentClickView = null;
    ivQrcodeImgClickView.setOnClickListener(null);
    ivQrcodeImgClickView = null;
    llWechatClickView.setOnClickListener(null);
    llWechatClickView = null;
    llSaveClickView.setOnClickListener(null);
    llSaveClickView = null;
    llWayClickView.setOnClickListener(null);
    llWayClickView = null;
  }
}
