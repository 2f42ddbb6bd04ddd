/*
 * Connects a upload-logistic dialog to its layout views and tracks edits to the logistic number.
 * The constructor looks up each required view by id under a source view and assigns it to the
 * dialog's fields. It attaches a text watcher that passes each finished edit of the number field
 * to the dialog's onLogisticNumChanged. unbind reverses this: it clears those fields and detaches
 * the watcher, and a second call throws.
 */
package com.zennomex.glzorder.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class GlzUploadLogisticDialog_ViewBinding implements Unbinder {
  private GlzUploadLogisticDialog target;

  /**
   * Kept so unbind can detach the watcher from the same view it was added to.
   */
  private View etLogisticNumView;

  /**
   * Held as a field because removeTextChangedListener needs the same watcher instance that was
   * added.
   */
  private TextWatcher etLogisticNumTextWatcher;

  public GlzUploadLogisticDialog_ViewBinding(GlzUploadLogisticDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content must already be set
    // when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public GlzUploadLogisticDialog_ViewBinding(final GlzUploadLogisticDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener, so the description names both for the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.et_logistic_num, "field 'etLogisticNum' and method 'onLogisticNumChanged'");
    target.etLogisticNum = Utils.castView(view, R.id.et_logistic_num, "field 'etLogisticNum'", EditText.class);
    etLogisticNumView = view;
    etLogisticNumTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only this callback forwards, once per completed change, passing the live Editable rather
        // than a copied string.
        target.onLogisticNumChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etLogisticNumTextWatcher);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    GlzUploadLogisticDialog target = this.target;
    // A cleared target marks an earlier unbind, so a repeat call fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields drops its references to the views.
    target.tvTitle = null;
    target.etLogisticNum = null;
    target.tvExpressCompany = null;
    target.tvCancel = null;
    target.tvSubmit = null;

    ((TextView) etLogisticNumView).removeTextChangedListener(etLogisticNumTextWatcher);
    etLogisticNumTextWatcher = null;
    etLogisticNumView = null;
  }
}
