/*
 * Wires GlzCreateAddressActivity's address form to its views: the constructor finds each view
 * under a root view, assigns it to the activity's field, and attaches click, text, touch and focus
 * listeners that forward straight to the activity's handler methods. Every view that gets a
 * listener, and every TextWatcher, is also kept in a field of this binding, because unbind needs
 * those same objects to detach the listeners later. unbind must be called at most once, on the UI
 * thread, after which the activity's view fields are null. The container id resolves through the
 * imported R class, while the other ids name the glzmine R class explicitly.
 */
package com.zennomex.glzmine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzlogin.R;

public class GlzCreateAddressActivity_ViewBinding implements Unbinder {
  private GlzCreateAddressActivity target;

  /**
   * Views kept here are used only by unbind to remove the listeners set on them; some of them have
   * no field in the activity at all.
   */
  private View lytAddressClipboardView;

  /**
   * The watcher instance is stored because removeTextChangedListener only removes the exact object
   * that was added.
   */
  private TextWatcher etConsigneeTextWatcher;

  private View etConsigneeView;

  private View ivConsigneeClearView;

  private TextWatcher etPhoneTextWatcher;

  private View etPhoneView;

  private View ivPhoneClearView;

  private View tvLocationView;

  private TextWatcher etDetailAddressTextWatcher;

  private View etDetailAddressView;

  private View ivDetailAddressClearView;

  private View tvDeleteView;

  private TextWatcher etClipboardTextWatcher;

  private View etClipboardView;

  private View tvClipboardClearView;

  private View tvClipboardSubmitView;

  private View lytAddressBookView;

  private View lytLocationView;

  private View tvConfirmSaveView;

  @UiThread
  public GlzCreateAddressActivity_ViewBinding(GlzCreateAddressActivity target) {
    // Searching from the decor view covers the activity's whole window, including the header bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlzCreateAddressActivity_ViewBinding(final GlzCreateAddressActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a listener, since the raw View
    // is what the listener is set on.
    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mRootView'", LinearLayout.class);
    target.headerBar = Utils.findRequiredViewAsType(source, com.zennomex.glzmine.R.id.header_bar, "field 'headerBar'", CommentHeaderBar.class);
    // The description string names both the field and the handler, so a failed lookup reports
    // everything that depended on this id.
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.lyt_address_clipboard, "field 'lytAddressClipboard' and method 'onAddressClipboardClick'");
    target.lytAddressClipboard = Utils.castView(view, com.zennomex.glzmine.R.id.lyt_address_clipboard, "field 'lytAddressClipboard'", LinearLayout.class);
    lytAddressClipboardView = view;
    // Butter Knife's debounced listener ignores a click that arrives while an earlier debounced
    // click is still pending, which stops a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClipboardClick();
      }
    });
    target.ivClipboardArrow = Utils.findRequiredViewAsType(source, com.zennomex.glzmine.R.id.iv_clipboard_arrow, "field 'ivClipboardArrow'", ImageView.class);
    target.lytClipboard = Utils.findRequiredViewAsType(source, com.zennomex.glzmine.R.id.lyt_clipboard, "field 'lytClipboard'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.et_consignee, "field 'etConsignee', method 'onConsigneeTextChanged', and method 'onNameTouch'");
    target.etConsignee = Utils.castView(view, com.zennomex.glzmine.R.id.et_consignee, "field 'etConsignee'", EditText.class);
    etConsigneeView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are required by the
    // interface and left empty.
    etConsigneeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onConsigneeTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etConsigneeTextWatcher);
    // Whatever onNameTouch returns is passed back to the view system: true consumes the touch, so
    // the EditText's own handling such as cursor placement and focus would not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onNameTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.iv_consignee_clear, "field 'ivConsigneeClear' and method 'onClearClick'");
    target.ivConsigneeClear = Utils.castView(view, com.zennomex.glzmine.R.id.iv_consignee_clear, "field 'ivConsigneeClear'", ImageView.class);
    ivConsigneeClearView = view;
    // All three clear icons call the same onClearClick with the clicked view, so the activity must
    // tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.et_phone, "field 'etPhone', method 'onPhoneTextChanged', and method 'onPhoneTouch'");
    target.etPhone = Utils.castView(view, com.zennomex.glzmine.R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPhoneTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onClearClick'");
    target.ivPhoneClear = Utils.castView(view, com.zennomex.glzmine.R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    ivPhoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick(p0);
      }
    });
    // tvLocation is a clickable TextView whose click goes to onLocationClick, separate from the
    // lyt_location row bound further down to onLocationSelect.
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.tv_location, "field 'tvLocation' and method 'onLocationClick'");
    target.tvLocation = Utils.castView(view, com.zennomex.glzmine.R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.et_detail_address, "field 'etDetailAddress', method 'onDetailAddressTextChanged', and method 'onDetailAddressTouch'");
    target.etDetailAddress = Utils.castView(view, com.zennomex.glzmine.R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    etDetailAddressView = view;
    etDetailAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onDetailAddressTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etDetailAddressTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onDetailAddressTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.iv_detail_address_clear, "field 'ivDetailAddressClear' and method 'onClearClick'");
    target.ivDetailAddressClear = Utils.castView(view, com.zennomex.glzmine.R.id.iv_detail_address_clear, "field 'ivDetailAddressClear'", ImageView.class);
    ivDetailAddressClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick(p0);
      }
    });
    // switchDefault and the other views looked up with findRequiredViewAsType get no listener
    // here, so they need no saved View field.
    target.switchDefault = Utils.findRequiredViewAsType(source, com.zennomex.glzmine.R.id.switch_default, "field 'switchDefault'", SwitchView.class);
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.tv_delete, "field 'tvDelete' and method 'onDeleteAddress'");
    target.tvDelete = Utils.castView(view, com.zennomex.glzmine.R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAddress();
      }
    });
    // The clipboard field carries four handlers: a focus listener, a text watcher that calls two
    // methods, and a touch listener.
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.et_clipboard, "field 'etClipboard', method 'onClipboardFocusChange', method 'onClipboardTextChanged', method 'onClipboardChanged', and method 'onClipboardTouch'");
    target.etClipboard = Utils.castView(view, com.zennomex.glzmine.R.id.et_clipboard, "field 'etClipboard'", EditText.class);
    etClipboardView = view;
    // Focus changes pass the view and the new focus state, true when the field gains focus and
    // false when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onClipboardFocusChange(p0, p1);
      }
    });
    etClipboardTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Both handlers run on every edit, always onClipboardTextChanged first, so the second sees
        // any state the first has set.
        target.onClipboardTextChanged(p0);
        target.onClipboardChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etClipboardTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onClipboardTouch(p0, p1);
      }
    });
    target.rltClipboardBtn = Utils.findRequiredViewAsType(source, com.zennomex.glzmine.R.id.rlt_clipboard_btn, "field 'rltClipboardBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.tv_clipboard_clear, "field 'tvClipboardClear' and method 'onClipboardClear'");
    target.tvClipboardClear = Utils.castView(view, com.zennomex.glzmine.R.id.tv_clipboard_clear, "field 'tvClipboardClear'", TextView.class);
    tvClipboardClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClipboardClear();
      }
    });
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.tv_clipboard_submit, "field 'tvClipboardSubmit' and method 'onClipboardSubmit'");
    target.tvClipboardSubmit = Utils.castView(view, com.zennomex.glzmine.R.id.tv_clipboard_submit, "field 'tvClipboardSubmit'", TextView.class);
    tvClipboardSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClipboardSubmit();
      }
    });
    // This id and the next two bind only a click method and no activity field, so the stored View
    // is the only reference the binding keeps.
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.lyt_address_book, "method 'onAddressBookClick'");
    lytAddressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressBookClick();
      }
    });
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.lyt_location, "method 'onLocationSelect'");
    lytLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationSelect();
      }
    });
    view = Utils.findRequiredView(source, com.zennomex.glzmine.R.id.tv_confirm_save, "method 'onConfirmSave'");
    tvConfirmSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target field before clearing anything makes a repeated unbind throw instead of
    // clearing twice.
    GlzCreateAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any activity code that still reads these fields, for example a late callback,
    // gets null.
    target.mRootView = null;
    target.headerBar = null;
    target.lytAddressClipboard = null;
    target.ivClipboardArrow = null;
    target.lytClipboard = null;
    target.etConsignee = null;
    target.ivConsigneeClear = null;
    target.etPhone = null;
    target.ivPhoneClear = null;
    target.tvLocation = null;
    target.etDetailAddress = null;
    target.ivDetailAddressClear = null;
    target.switchDefault = null;
    target.tvDelete = null;
    target.etClipboard = null;
    target.rltClipboardBtn = null;
    target.tvClipboardClear = null;
    target.tvClipboardSubmit = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which capture the
    // activity; each saved View is then dropped as well.
    lytAddressClipboardView.setOnClickListener(null);
    lytAddressClipboardView = null;
    ((TextView) etConsigneeView).removeTextChangedListener(etConsigneeTextWatcher);
    etConsigneeTextWatcher = null;
    etConsigneeView.setOnTouchListener(null);
    etConsigneeView = null;
    ivConsigneeClearView.setOnClickListener(null);
    ivConsigneeClearView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView.setOnTouchListener(null);
    etPhoneView = null;
    ivPhoneClearView.setOnClickListener(null);
    ivPhoneClearView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ((TextView) etDetailAddressView).removeTextChangedListener(etDetailAddressTextWatcher);
    etDetailAddressTextWatcher = null;
    etDetailAddressView.setOnTouchListener(null);
    etDetailAddressView = null;
    ivDetailAddressClearView.setOnClickListener(null);
    ivDetailAddressClearView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    // The clipboard field had focus, text and touch listeners, so all three are detached before
    // its reference is dropped.
    etClipboardView.setOnFocusChangeListener(null);
    ((TextView) etClipboardView).removeTextChangedListener(etClipboardTextWatcher);
    etClipboardTextWatcher = null;
    etClipboardView.setOnTouchListener(null);
    etClipboardView = null;
    tvClipboardClearView.setOnClickListener(null);
    tvClipboardClearView = null;
    tvClipboardSubmitView.setOnClickListener(null);
    tvClipboardSubmitView = null;
    lytAddressBookView.setOnClickListener(null);
    lytAddressBookView = null;
    lytLocationView.setOnClickListener(null);
    lytLocationView = null;
    tvConfirmSaveView.setOnClickListener(null);
    tvConfirmSaveView = null;
  }
}
