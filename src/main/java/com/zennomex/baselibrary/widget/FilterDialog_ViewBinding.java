/*
 * Connects FilterDialog's annotated fields and click methods to the views of an inflated layout,
 * and later disconnects them. The constructor finds each required view by id, stores the checkbox
 * and both lists on the target, and installs click listeners that forward to onAllCheck,
 * onCancelClick, onResetClick and onOKClick. The clickable views are kept in fields so that unbind
 * can detach their listeners and clear the target's references. unbind may run only once.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class FilterDialog_ViewBinding implements Unbinder {
  private FilterDialog target;

  private View viewCkb;

  private View viewTvCancel;

  private View viewTvReset;

  private View viewTvOk;

  public FilterDialog_ViewBinding(FilterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, so a layout missing
    // these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ckb, "field 'ckb' and method 'onAllCheck'");
    target.ckb = Utils.castView(view, R.id.ckb, "field 'ckb'", CheckBox.class);
    viewCkb = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllCheck(p0);
      }
    });
    // The lists have no click handlers, so only their fields are bound.
    target.rcvGroup = Utils.findRequiredViewAsType(source, R.id.rcv_group, "field 'rcvGroup'", RecyclerView.class);
    target.rcvItems = Utils.findRequiredViewAsType(source, R.id.rcv_items, "field 'rcvItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onResetClick'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOKClick'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterDialog target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckb = null;
    target.rcvGroup = null;
    target.rcvItems = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the dialog.
    viewCkb.setOnClickListener(null);
    viewCkb = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
