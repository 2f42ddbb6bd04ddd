/*
 * Connects the account management layout to its activity. The constructor finds four required rows
 * in a root view, keeps each one and attaches a DebouncingOnClickListener that calls the matching
 * activity method. The debounce applies on top of the activity's own AntiRepeatClickUtil check.
 * unbind detaches all four listeners, drops the references and can run only once; after it, taps
 * no longer reach the activity.
 */
package com.zennomex.glzmine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzmine.R;

public class GlzAccountManageActivity_ViewBinding implements Unbinder {
  private GlzAccountManageActivity target;

  private View rltAccountAssociationView;
  private View rltChangePhoneView;
  private View rltAlterPasswordView;
  private View rltAccountCancellationView;

  public GlzAccountManageActivity_ViewBinding(GlzAccountManageActivity target) {
    // Defaults the root to the window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GlzAccountManageActivity_ViewBinding(final GlzAccountManageActivity target, View source) {
    this.target = target;

    View view;
    // The text after the id names the bound method and is used in the failure message when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.rlt_account_association, "method 'onAccountAssociationClick'");
    rltAccountAssociationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountAssociationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_change_phone, "method 'onChangePhoneClick'");
    rltChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_alter_password, "method 'onAlterPasswordClick'");
    rltAlterPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlterPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_account_cancellation, "method 'onAccountCancellation'");
    rltAccountCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountCancellation();
      }
    });
  }

  @Override
  public void unbind() {
    GlzAccountManageActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each row loses its listener before its reference is dropped, so the row no longer points
    // back to the activity.
    rltAccountAssociationView.setOnClickListener(null);
    rltAccountAssociationView = null;
    rltChangePhoneView.setOnClickListener(null);
    rltChangePhoneView = null;
    rltAlterPasswordView.setOnClickListener(null);
    rltAlterPasswordView = null;
    rltAccountCancellationView.setOnClickListener(null);
    rltAccountCancellationView = null;
  }
}
