/*
 * Binds the phone-binding screen's views, in ButterKnife's binding style: the constructor finds
 * each view by id, assigns it to the fragment field and attaches a watcher or click listener that
 * forwards to the fragment's handler method. The views and watchers are kept so that unbind can
 * detach exactly those listeners and clear the fragment's fields. unbind may run only once.
 */
package com.zennomex.loginbaselibrary.fragment.doublecheck;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.loginbaselibrary.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BindPhoneFragment target;

  /**
   * The view and watcher references are kept so that unbind can remove the same listener instances
   * it added.
   */
  private View edtPhoneView;
  private TextWatcher edtPhoneWatcher;
  private View edtCodeView;
  private TextWatcher edtCodeWatcher;
  private View tvGetCodeView;
  private View tvBindView;
  private View tvCountryCodeView;

  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id; castView checks the
    // view type the same way.
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'edtPhone' and method 'onTextChanged'");
    target.edtPhone = Utils.castView(view, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    edtPhoneView = view;
    // Only afterTextChanged forwards to the fragment, matching the AFTER_TEXT_CHANGED callback;
    // the other two methods are empty.
    edtPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtPhoneWatcher);
    // Same pattern for the code field, forwarding to onCodeChanged.
    view = Utils.findRequiredView(source, R.id.edt_code, "field 'edtCode' and method 'onCodeChanged'");
    target.edtCode = Utils.castView(view, R.id.edt_code, "field 'edtCode'", EditText.class);
    edtCodeView = view;
    edtCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCodeChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtCodeWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onGetCodeClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // ButterKnife's DebouncingOnClickListener ignores a rapid repeat click until its reset runs on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_now, "field 'tvBind' and method 'onBindPhone'");
    target.tvBind = Utils.castView(view, R.id.tv_bind_now, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onCountryCodeClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    tvCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryCodeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled first, so a second unbind call hits the check and
    // throws.
    BindPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so it does not keep views alive after its view is
    // destroyed.
    target.edtPhone = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.tvBind = null;
    target.tvCountryCode = null;

    ((TextView) edtPhoneView).removeTextChangedListener(edtPhoneWatcher);
    edtPhoneWatcher = null;
    edtPhoneView = null;
    ((TextView) edtCodeView).removeTextChangedListener(edtCodeWatcher);
    edtCodeWatcher = null;
    edtCodeView = null;
    // Removing the listeners drops the anonymous classes that still reference the fragment.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    tvCountryCodeView.setOnClickListener(null);
    tvCountryCodeView = null;
  }
}
