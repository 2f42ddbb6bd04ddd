/*
 * Binds the invoice screen's views to the activity's fields and attaches its two click handlers,
 * using one root view as the lookup source. Each lookup is required: a missing id or a view of the
 * wrong class stops binding instead of leaving a null field, and the quoted description names the
 * field or method in that error. The constructor runs once per binding and must come after the
 * layout is in place. unbind then reverses everything exactly once: it nulls each field, detaches
 * both listeners and drops the target, and a second call throws.
 */
package com.zennomex.glzorder.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class GlzViewInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private GlzViewInvoiceActivity target;

  /**
   * Holds the view bound as cstInvoice so unbind can detach the click listener placed on it.
   */
  private View view7f0b00d5;

  /**
   * Holds the tv_invoice_change view, which has no field on the target, only so unbind can remove
   * its listener.
   */
  private View view7f0b04c0;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set.
   */
  public GlzViewInvoiceActivity_ViewBinding(GlzViewInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlzViewInvoiceActivity_ViewBinding(final GlzViewInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
    target.tvStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'tvStatusHint'", TextView.class);
    target.tvInvoiceStatusAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status_amount, "field 'tvInvoiceStatusAmount'", TextView.class);
    target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found untyped first
    // and then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.cst_invoice, "field 'cstInvoice' and method 'onViewInvoice'");
    target.cstInvoice = Utils.castView(view, R.id.cst_invoice, "field 'cstInvoice'", ConstraintLayout.class);
    view7f0b00d5 = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap does not call
    // onViewInvoice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewInvoice();
      }
    });
    target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'ivInvoice'", ImageView.class);
    target.tvInvoiceNum = Utils.findRequiredViewAsType(source, R.id.tv_invoice_num, "field 'tvInvoiceNum'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvHeaderType = Utils.findRequiredViewAsType(source, R.id.tv_header_type, "field 'tvHeaderType'", TextView.class);
    target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tvHeaderName'", TextView.class);
    target.rltCompanyTax = Utils.findRequiredViewAsType(source, R.id.rlt_company_tax, "field 'rltCompanyTax'", RelativeLayout.class);
    target.tvCompanyTax = Utils.findRequiredViewAsType(source, R.id.tv_company_tax, "field 'tvCompanyTax'", TextView.class);
    target.rltRegisteredAddress = Utils.findRequiredViewAsType(source, R.id.rlt_registered_address, "field 'rltRegisteredAddress'", RelativeLayout.class);
    target.tvRegisteredAddress = Utils.findRequiredViewAsType(source, R.id.tv_registered_address, "field 'tvRegisteredAddress'", TextView.class);
    target.rltRegisteredTele = Utils.findRequiredViewAsType(source, R.id.rlt_registered_tele, "field 'rltRegisteredTele'", RelativeLayout.class);
    target.tvRegisteredTele = Utils.findRequiredViewAsType(source, R.id.tv_registered_tele, "field 'tvRegisteredTele'", TextView.class);
    target.rltDepositBank = Utils.findRequiredViewAsType(source, R.id.rlt_deposit_bank, "field 'rltDepositBank'", RelativeLayout.class);
    target.tvDepositBank = Utils.findRequiredViewAsType(source, R.id.tv_deposit_bank, "field 'tvDepositBank'", TextView.class);
    target.rltBankAccount = Utils.findRequiredViewAsType(source, R.id.rlt_bank_account, "field 'rltBankAccount'", RelativeLayout.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.rltInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.rlt_invoice_amount, "field 'rltInvoiceAmount'", RelativeLayout.class);
    target.rltInvoiceTime = Utils.findRequiredViewAsType(source, R.id.rlt_invoice_time, "field 'rltInvoiceTime'", RelativeLayout.class);
    target.tvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.rltBottom = Utils.findRequiredViewAsType(source, R.id.rlt_bottom, "field 'rltBottom'", RelativeLayout.class);
    // Only a click handler is bound here; the view is not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_invoice_change, "method 'invoiceChange'");
    view7f0b04c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceChange();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the field can be cleared before the work, making any
    // later call fail fast.
    GlzViewInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbinding.
    target.tvInvoiceStatus = null;
    target.tvStatusHint = null;
    target.tvInvoiceStatusAmount = null;
    target.tvInvoiceAmount = null;
    target.cstInvoice = null;
    target.ivInvoice = null;
    target.tvInvoiceNum = null;
    target.tvInvoiceType = null;
    target.tvInvoiceContent = null;
    target.tvHeaderType = null;
    target.tvHeaderName = null;
    target.rltCompanyTax = null;
    target.tvCompanyTax = null;
    target.rltRegisteredAddress = null;
    target.tvRegisteredAddress = null;
    target.rltRegisteredTele = null;
    target.tvRegisteredTele = null;
    target.rltDepositBank = null;
    target.tvDepositBank = null;
    target.rltBankAccount = null;
    target.tvBankAccount = null;
    target.rltInvoiceAmount = null;
    target.rltInvoiceTime = null;
    target.tvInvoiceTime = null;
    target.tvApplyTime = null;
    target.rltBottom = null;

    // The anonymous listeners capture target, so they are detached to stop the views from
    // referencing the activity.
    view7f0b00d5.setOnClickListener(null);
    view7f0b00d5 = null;
    view7f0b04c0.setOnClickListener(null);
    view7f0b04c0 = null;
  }
}
