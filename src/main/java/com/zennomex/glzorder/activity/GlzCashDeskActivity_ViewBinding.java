/*
 * Binds GlzCashDeskActivity's views from a root view and wires their clicks. The header bar and
 * price text are only looked up, while the confirm button, four payment checkboxes and four
 * payment rows each get a DebouncingOnClickListener that forwards to one activity method. Every
 * clickable view is also kept in a view7f0b… field, because three of the rows have no activity
 * field and unbind still has to reach them to clear their listeners. The binding must be built
 * after the activity's layout is set, and unbind may run once only.
 */
package com.zennomex.glzorder.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzorder.R;

public class GlzCashDeskActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null also marks the binding
   * as already cleared.
   */
  private GlzCashDeskActivity target;

  private View view7f0b0472;

  private View view7f0b00ab;

  private View view7f0b00a8;

  private View view7f0b00a9;

  private View view7f0b00aa;

  private View view7f0b035b;

  private View view7f0b035c;

  private View view7f0b0347;

  private View view7f0b0349;

  /**
   * Searches from the window's decor view, so the layout must already be inflated; a required id
   * that is missing makes the lookup throw.
   */
  public GlzCashDeskActivity_ViewBinding(GlzCashDeskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzCashDeskActivity_ViewBinding(final GlzCashDeskActivity target, View source) {
    this.target = target;

    View view;
    target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The confirm view is fetched once as a plain View so the same object serves both the
    // tvConfirmPay field (after a checked cast to TextView) and the click listener; the
    // description string is what the exception message names if the id is missing or the class
    // differs.
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'pay'");
    target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    view7f0b0472 = view;
    // Clicks are debounced: after one click, further clicks on any DebouncingOnClickListener are
    // ignored until a posted runnable re-enables them, so a double tap calls pay() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    // Each payment checkbox and its surrounding row have separate listeners: tapping the box calls
    // the cb… method and tapping the row calls the select… method, so what either does to the
    // checked state lies in the activity's methods.
    view = Utils.findRequiredView(source, R.id.cb_wechat_pay, "field 'cbWechatPay' and method 'cbWechatPay'");
    target.cbWechatPay = Utils.castView(view, R.id.cb_wechat_pay, "field 'cbWechatPay'", CheckBox.class);
    view7f0b00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbWechatPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ali_pay, "field 'cbAliPay' and method 'cbAliPay'");
    target.cbAliPay = Utils.castView(view, R.id.cb_ali_pay, "field 'cbAliPay'", CheckBox.class);
    view7f0b00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_bank_pay, "field 'cbBankPay' and method 'cbBankPay'");
    target.cbBankPay = Utils.castView(view, R.id.cb_bank_pay, "field 'cbBankPay'", CheckBox.class);
    view7f0b00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbBankPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_unionpay_pay, "field 'cbUnionpayPay' and method 'cbUnionpayPay'");
    target.cbUnionpayPay = Utils.castView(view, R.id.cb_unionpay_pay, "field 'cbUnionpayPay'", CheckBox.class);
    view7f0b00aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbUnionpayPay();
      }
    });
    // Of the four payment rows only rl_unionpay_pay is also stored in an activity field
    // (rlUnionpayPay); the other three rows below are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.rl_unionpay_pay, "field 'rlUnionpayPay' and method 'selectUnionpayPay'");
    target.rlUnionpayPay = Utils.castView(view, R.id.rl_unionpay_pay, "field 'rlUnionpayPay'", RelativeLayout.class);
    view7f0b035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUnionpayPay();
      }
    });
    // The two flag text views get no listener, so they need no view7f0b… field for unbind.
    target.unionpayDefalutFlag = Utils.findRequiredViewAsType(source, R.id.unionpay_defalut_flag, "field 'unionpayDefalutFlag'", TextView.class);
    target.wechatPayFlag = Utils.findRequiredViewAsType(source, R.id.wechat_defalut_flag, "field 'wechatPayFlag'", TextView.class);
    // Method-only binding: no activity field receives this row, so view7f0b035c is the only
    // reference unbind has to clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "method 'selectWechatPay'");
    view7f0b035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWechatPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "method 'selectAliPay'");
    view7f0b0347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_pay, "method 'selectBankPay'");
    view7f0b0349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBankPay();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and nulls it before anything else, so a repeated call fails fast with
    // IllegalStateException instead of clearing an activity twice.
    GlzCashDeskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbar = null;
    target.tvPrice = null;
    target.tvConfirmPay = null;
    target.cbWechatPay = null;
    target.cbAliPay = null;
    target.cbBankPay = null;
    target.cbUnionpayPay = null;
    target.rlUnionpayPay = null;
    target.unionpayDefalutFlag = null;
    target.wechatPayFlag = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable.
    view7f0b0472.setOnClickListener(null);
    view7f0b0472 = null;
    view7f0b00ab.setOnClickListener(null);
    view7f0b00ab = null;
    view7f0b00a8.setOnClickListener(null);
    view7f0b00a8 = null;
    view7f0b00a9.setOnClickListener(null);
    view7f0b00a9 = null;
    view7f0b00aa.setOnClickListener(null);
    view7f0b00aa = null;
    view7f0b035b.setOnClickListener(null);
    view7f0b035b = null;
    view7f0b035c.setOnClickListener(null);
    view7f0b035c = null;
    view7f0b0347.setOnClickListener(null);
    view7f0b0347 = null;
    view7f0b0349.setOnClickListener(null);
    view7f0b0349 = null;
  }
}
