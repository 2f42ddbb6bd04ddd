/*
 * Connects GlzInfoCollectActivity's four rows to its click methods through ButterKnife. The
 * constructor looks up each view in the decor view, or in a given root, and attaches a
 * DebouncingOnClickListener that calls the matching handler. It keeps each view so that unbind can
 * detach the listener later.
 */
package com.zennomex.glzmine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzInfoCollectActivity_ViewBinding implements Unbinder {
  private GlzInfoCollectActivity target;

  private View rltBaseInfoView;
  private View rltUsedInfoView;
  private View rltContactInfoView;
  private View rltDeviceInfoView;

  public GlzInfoCollectActivity_ViewBinding(GlzInfoCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if any of the four ids is missing from the layout, so the layout and
   * these ids must change together.
   */
  public GlzInfoCollectActivity_ViewBinding(GlzInfoCollectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlt_base_info, "method 'onBaseInfoClick'");
    rltBaseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_used_info, "method 'onUsedInfoClick'");
    rltUsedInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsedInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_contact_info, "method 'onContactInfoClick'");
    rltContactInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_device_info, "method 'onDeviceInfoClick'");
    rltDeviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeviceInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous listener, which captured the activity from the
    // constructor parameter. Nulling the target field alone would not release it.
    rltBaseInfoView.setOnClickListener(null);
    rltBaseInfoView = null;
    rltUsedInfoView.setOnClickListener(null);
    rltUsedInfoView = null;
    rltContactInfoView.setOnClickListener(null);
    rltContactInfoView = null;
    rltDeviceInfoView.setOnClickListener(null);
    rltDeviceInfoView = null;
  }
}
