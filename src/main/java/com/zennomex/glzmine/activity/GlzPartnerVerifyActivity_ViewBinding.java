/*
 * Connects the partner verification screen's views to the activity. Each required view is looked
 * up by ID under a root view, cast to its declared type and stored in a field of the activity.
 * Selected views also get click listeners or text watchers that forward to activity methods. The
 * constructor does every lookup and attaches every listener in one pass, so the activity's layout
 * must already be inflated when it runs. Views that carry a listener are also kept in private
 * fields here, so unbind can detach exactly those listeners, null the activity's view fields, and
 * throw if called a second time.
 */
package com.zennomex.glzmine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzPartnerVerifyActivity_ViewBinding implements Unbinder {
  /**
   * The binding counts as live only while this is non-null; unbind clears it first and uses that
   * to reject a repeated call.
   */
  private GlzPartnerVerifyActivity target;

  /**
   * Each View field below is a view that received a listener, and each TextWatcher field is the
   * exact watcher instance added to it. removeTextChangedListener only removes the instance that
   * was added, so both must be kept until unbind.
   */
  private View etNameView;
  private TextWatcher etNameTextWatcher;
  private View ivCleanNameView;
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View ivCleanPhoneView;
  private View etPicCodeView;
  private TextWatcher etPicCodeTextWatcher;
  private View ivPicCaptchaView;
  private View etCaptchaView;
  private TextWatcher etCaptchaTextWatcher;
  private View tvGetCaptchaView;
  private View etIdNumberView;
  private TextWatcher etIdNumberTextWatcher;
  private View ivCleanIdView;
  private View etBankNumberView;
  private TextWatcher etBankNumberTextWatcher;
  private View ivCleanBankView;
  private View tvGoVerifyView;
  private View ivPartnerPolicyView;
  private View etGenderView;
  private View etBirthdayView;
  private View etBankOpenView;
  private View etAddressView;
  private TextWatcher etAddressTextWatcher;
  private View ivCleanAddressView;
  private View etPartnerAreaView;
  private View ltPartnerTakePhotoView;
  private View ltBankTakePhotoView;

  public GlzPartnerVerifyActivity_ViewBinding(GlzPartnerVerifyActivity target) {
    // Binds against the window's decor view, so IDs are searched in the whole window hierarchy;
    // calling this before the activity's content view is set makes the first required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException, naming the description string, when an ID is
   * absent under source, and castView throws when the view is not of the requested class. A layout
   * missing any of these IDs therefore fails here rather than later with a null field.
   */
  public GlzPartnerVerifyActivity_ViewBinding(final GlzPartnerVerifyActivity target, View source) {
    this.target = target;

    // Reused for every listener-bearing view and reassigned before each use, so the blocks below
    // can be reordered without affecting one another.
    View view;
    // The header bar gets no listener, so it is stored only on the activity and needs no private
    // field here.
    target.commentHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'commentHeaderBar'", CommentHeaderBar.class);
    // The description string only feeds the exception message on a failed lookup; it lists both
    // handlers the watcher below calls.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName', method 'onBankChanged', and method 'onNameChanged'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameView = view;
    // Only afterTextChanged forwards, so both handlers see the Editable after the change is
    // applied. Typing one character into etName produces exactly two activity calls, onBankChanged
    // then onNameChanged, in that order.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onBankChanged(editable);
        target.onNameChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clean_name, "field 'ivCleanName' and method 'onCleanName'");
    target.ivCleanName = Utils.castView(view, R.id.iv_clean_name, "field 'ivCleanName'", ImageView.class);
    ivCleanNameView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // next main-thread pass, so a fast double tap on the clear icon reaches onCleanName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone', method 'onBankChanged', and method 'onPhoneChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Same pattern as the name field: each edit to etPhone calls onBankChanged first, then
    // onPhoneChanged.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onBankChanged(editable);
        target.onPhoneChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    // Tapping the phone clear icon calls onCleanPhone with the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'ivCleanPhone' and method 'onCleanPhone'");
    target.ivCleanPhone = Utils.castView(view, R.id.iv_clean_phone, "field 'ivCleanPhone'", ImageView.class);
    ivCleanPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pic_code, "field 'etPicCode', method 'onBankChanged', and method 'onTextChanged'");
    target.etPicCode = Utils.castView(view, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
    etPicCodeView = view;
    // The watcher's own onTextChanged callback below stays empty; the onTextChanged it forwards to
    // in afterTextChanged is the activity's method taking the Editable.
    etPicCodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onBankChanged(editable);
        target.onTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etPicCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_pic_captcha, "field 'ivPicCaptacha' and method 'onGetPicCaptcha'");
    target.ivPicCaptacha = Utils.castView(view, R.id.iv_pic_captcha, "field 'ivPicCaptacha'", ImageView.class);
    ivPicCaptchaView = view;
    // A tap on the picture captcha image calls onGetPicCaptcha, with the same debouncing against
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetPicCaptcha(p0);
      }
    });
    // Unlike name and phone, etCaptcha and etBankNumber forward only to onBankChanged.
    // onBankChanged therefore runs on edits to seven fields: name, phone, picture code, captcha,
    // ID number, bank number and address.
    view = Utils.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha' and method 'onBankChanged'");
    target.etCaptcha = Utils.castView(view, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    etCaptchaView = view;
    etCaptchaTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onBankChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etCaptchaTextWatcher);
    // tvGetCaptcha is a TextView with a click listener; onGetCaptcha receives the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onGetCaptcha'");
    target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    tvGetCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCaptcha(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_id_number, "field 'etIdNumber', method 'onBankChanged', and method 'onIdChanged'");
    target.etIdNumber = Utils.castView(view, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    etIdNumberView = view;
    // Each edit to etIdNumber calls onBankChanged, then onIdChanged, after the text has changed.
    etIdNumberTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onBankChanged(editable);
        target.onIdChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etIdNumberTextWatcher);
    // Tapping the ID clear icon calls onCleanId with the tapped view.
    view = Utils.findRequiredView(source, R.id.iv_clean_id, "field 'ivCleanId' and method 'onCleanId'");
    target.ivCleanId = Utils.castView(view, R.id.iv_clean_id, "field 'ivCleanId'", ImageView.class);
    ivCleanIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_bank_number, "field 'etBankNumber' and method 'onBankChanged'");
    target.etBankNumber = Utils.castView(view, R.id.et_bank_number, "field 'etBankNumber'", EditText.class);
    etBankNumberView = view;
    etBankNumberTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onBankChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etBankNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clean_bank, "field 'ivCleanBank' and method 'onCleanBank'");
    target.ivCleanBank = Utils.castView(view, R.id.iv_clean_bank, "field 'ivCleanBank'", ImageView.class);
    ivCleanBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanBank(p0);
      }
    });
    // The submit view's tap goes to onGoVerify, debounced like the other click targets.
    view = Utils.findRequiredView(source, R.id.tv_go_verify, "field 'tvGoVerify' and method 'onGoVerify'");
    target.tvGoVerify = Utils.castView(view, R.id.tv_go_verify, "field 'tvGoVerify'", TextView.class);
    tvGoVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoVerify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_partner_policy, "field 'ivPartnerPolicy' and method 'onPrivacyPolicyClick'");
    target.ivPartnerPolicy = Utils.castView(view, R.id.iv_partner_policy, "field 'ivPartnerPolicy'", ImageView.class);
    ivPartnerPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onPrivacyPolicyClick takes no argument, so the clicked view is dropped; onBirthDayClick
        // and onBankOpen below do the same.
        target.onPrivacyPolicyClick();
      }
    });
    // tvPartnerPolicy has no listener, like every view bound with findRequiredViewAsType, so it
    // needs no private field here; unbind only nulls it on the activity.
    target.tvPartnerPolicy = Utils.findRequiredViewAsType(source, R.id.tv_partner_policy, "field 'tvPartnerPolicy'", TextView.class);
    // etGender is an EditText with a click listener but no text watcher, so typing into it reaches
    // no handler bound here.
    view = Utils.findRequiredView(source, R.id.et_gender, "field 'etGender' and method 'onGenderClick'");
    target.etGender = Utils.castView(view, R.id.et_gender, "field 'etGender'", EditText.class);
    etGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_birthday, "field 'etBirthday' and method 'onBirthDayClick'");
    target.etBirthday = Utils.castView(view, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    etBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthDayClick();
      }
    });
    // etBankArea gets no listener; the onBankArea handler is attached to etPartnerArea further
    // down, not to this view.
    target.etBankArea = Utils.findRequiredViewAsType(source, R.id.et_bank_area, "field 'etBankArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_bank_open, "field 'etBankOpen' and method 'onBankOpen'");
    target.etBankOpen = Utils.castView(view, R.id.et_bank_open, "field 'etBankOpen'", EditText.class);
    etBankOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankOpen();
      }
    });
    // llBankOpen, etBankAssociate and tvBankName are stored on the activity without any listener.
    target.llBankOpen = Utils.findRequiredViewAsType(source, R.id.ll_bank_open, "field 'llBankOpen'", LinearLayout.class);
    target.etBankAssociate = Utils.findRequiredViewAsType(source, R.id.et_bank_associate, "field 'etBankAssociate'", EditText.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress', method 'onBankChanged', and method 'onAddressChanged'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
    etAddressView = view;
    // Each edit to etAddress calls onBankChanged, then onAddressChanged.
    etAddressTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onBankChanged(editable);
        target.onAddressChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clean_address, "field 'ivCleanAddress' and method 'onCleanAddress'");
    target.ivCleanAddress = Utils.castView(view, R.id.iv_clean_address, "field 'ivCleanAddress'", ImageView.class);
    ivCleanAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanAddress(p0);
      }
    });
    // The view with ID et_partner_area calls onBankArea, the handler name its description string
    // also records.
    view = Utils.findRequiredView(source, R.id.et_partner_area, "field 'etPartnerArea' and method 'onBankArea'");
    target.etPartnerArea = Utils.castView(view, R.id.et_partner_area, "field 'etPartnerArea'", EditText.class);
    etPartnerAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankArea(p0);
      }
    });
    // The five RelativeLayout rows are stored only as activity fields, with no listeners.
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlAddressDetail = Utils.findRequiredViewAsType(source, R.id.rl_address_detail, "field 'rlAddressDetail'", RelativeLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlIdentity = Utils.findRequiredViewAsType(source, R.id.rl_identity, "field 'rlIdentity'", RelativeLayout.class);
    target.rlPartnerArea = Utils.findRequiredViewAsType(source, R.id.rl_partner_area, "field 'rlPartnerArea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lt_partner_take_photo, "field 'ltPartnerTakePhoto' and method 'onTakePhoto'");
    target.ltPartnerTakePhoto = Utils.castView(view, R.id.lt_partner_take_photo, "field 'ltPartnerTakePhoto'", LinearLayout.class);
    ltPartnerTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto(p0);
      }
    });
    // lt_bank_take_photo is bound only for its click handler. The activity has no field for it, so
    // the description names just the method, and unbind has no activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.lt_bank_take_photo, "method 'onTakeBankPhoto'");
    ltBankTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeBankPhoto(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before any other work, so a second
    // unbind sees null and throws instead of detaching listeners twice.
    GlzPartnerVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views; activity code that
    // reads these fields after unbind gets null.
    target.commentHeaderBar = null;
    target.etName = null;
    target.ivCleanName = null;
    target.etPhone = null;
    target.ivCleanPhone = null;
    target.etPicCode = null;
    target.ivPicCaptacha = null;
    target.etCaptcha = null;
    target.tvGetCaptcha = null;
    target.etIdNumber = null;
    target.ivCleanId = null;
    target.etBankNumber = null;
    target.ivCleanBank = null;
    target.tvGoVerify = null;
    target.ivPartnerPolicy = null;
    target.tvPartnerPolicy = null;
    target.etGender = null;
    target.etBirthday = null;
    target.etBankArea = null;
    target.etBankOpen = null;
    target.llBankOpen = null;
    target.etBankAssociate = null;
    target.tvBankName = null;
    target.etAddress = null;
    target.ivCleanAddress = null;
    target.etPartnerArea = null;
    target.rlPhone = null;
    target.rlAddressDetail = null;
    target.rlName = null;
    target.rlIdentity = null;
    target.rlPartnerArea = null;
    target.ltPartnerTakePhoto = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    // Cleared only after the removal call above has used it. Clearing it first would pass null to
    // removeTextChangedListener and leave the original watcher on etName, still calling the
    // activity.
    etNameTextWatcher = null;
    etNameView = null;
    // A null click listener detaches the debouncing listener, which holds the activity through its
    // captured target parameter.
    ivCleanNameView.setOnClickListener(null);
    ivCleanNameView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ivCleanPhoneView.setOnClickListener(null);
    ivCleanPhoneView = null;
    ((TextView) etPicCodeView).removeTextChangedListener(etPicCodeTextWatcher);
    etPicCodeTextWatcher = null;
    etPicCodeView = null;
    ivPicCaptchaView.setOnClickListener(null);
    ivPicCaptchaView = null;
    ((TextView) etCaptchaView).removeTextChangedListener(etCaptchaTextWatcher);
    etCaptchaTextWatcher = null;
    etCaptchaView = null;
    tvGetCaptchaView.setOnClickListener(null);
    tvGetCaptchaView = null;
    ((TextView) etIdNumberView).removeTextChangedListener(etIdNumberTextWatcher);
    etIdNumberTextWatcher = null;
    etIdNumberView = null;
    ivCleanIdView.setOnClickListener(null);
    ivCleanIdView = null;
    ((TextView) etBankNumberView).removeTextChangedListener(etBankNumberTextWatcher);
    etBankNumberTextWatcher = null;
    etBankNumberView = null;
    ivCleanBankView.setOnClickListener(null);
    ivCleanBankView = null;
    // tvGoVerify through ltBankTakePhoto carry only click listeners, so each needs just the null
    // listener and its field reset.
    tvGoVerifyView.setOnClickListener(null);
    tvGoVerifyView = null;
    ivPartnerPolicyView.setOnClickListener(null);
    ivPartnerPolicyView = null;
    etGenderView.setOnClickListener(null);
    etGenderView = null;
    etBirthdayView.setOnClickListener(null);
    etBirthdayView = null;
    etBankOpenView.setOnClickListener(null);
    etBankOpenView = null;
    ((TextView) etAddressView).removeTextChangedListener(etAddressTextWatcher);
    // The address watcher is removed before its reference is cleared, following the same order as
    // the other watchers.
    etAddressTextWatcher = null;
    etAddressView = null;
    ivCleanAddressView.setOnClickListener(null);
    ivCleanAddressView = null;
    etPartnerAreaView.setOnClickListener(null);
    etPartnerAreaView = null;
    ltPartnerTakePhotoView.setOnClickListener(null);
    ltPartnerTakePhotoView = null;
    // The bank photo view is detached here even though the activity never held a field for it,
    // since its listener still captures the activity.
    ltBankTakePhotoView.setOnClickListener(null);
    ltBankTakePhotoView = null;
  }
}
