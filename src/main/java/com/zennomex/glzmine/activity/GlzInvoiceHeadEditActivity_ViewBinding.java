/*
 * Binds the views of the GlzInvoiceHeadEditActivity layout to that activity's fields and sends
 * their events to its methods, and unbind reverses the binding. The constructor looks up each id
 * under a root view, checks its type and stores it on the target. The two company-name edit fields
 * forward afterTextChanged, and six views get debounced click listeners for clearing the name,
 * dismissing tips, the policy, saving edits, more options and deleting. The private view and
 * watcher fields keep every view that got a listener, so unbind can detach exactly those
 * listeners. Binding has to run once the layout is attached, and unbind can run only once per
 * instance.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.zennomex.glzmine.R;

public class GlzInvoiceHeadEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a repeated unbind call is
     * detected.
     */
    private GlzInvoiceHeadEditActivity target;

    /**
     * Company-name edit field and its watcher, kept as a pair so unbind removes the same watcher
     * instance that was added.
     */
    private View view2131493067;
    private TextWatcher view2131493067TextWatcher;
    /**
     * Special company-name edit field and its watcher, kept for the same paired removal.
     */
    private View view2131493290;
    private TextWatcher view2131493290TextWatcher;
    /**
     * Views with click listeners, kept so unbind can clear each listener. The more-option row and
     * the delete view exist only here, with no activity field.
     */
    private View view2131493291;
    private View view2131493182;
    private View view2131493231;
    private View view2131493312;
    private View view2131493319;
    private View view2131493249;

    /**
     * Binds from an activity through its window's decor view, so every id below must be present
     * somewhere in that window.
     */
    public GlzInvoiceHeadEditActivity_ViewBinding(GlzInvoiceHeadEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException, quoting the field or method, when an id
     * is missing or has the wrong widget type. Lookups run in this order, so the first absent view
     * in this sequence is the one reported.
     */
    public GlzInvoiceHeadEditActivity_ViewBinding(final GlzInvoiceHeadEditActivity target, View source) {
        this.target = target;

        View view;
        target.tvTypePersonal = Utils.findRequiredViewAsType(source, R.id.tv_type_personal, "field 'tvTypePersonal'", TextView.class);
        target.tvTypeCompany = Utils.findRequiredViewAsType(source, R.id.tv_type_company, "field 'tvTypeCompany'", TextView.class);
        target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
        target.etPersonalName = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'etPersonalName'", EditText.class);
        target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        // One lookup serves both the etCompanyName field and the onCompanyTextChanged callback, as
        // the two-part description states.
        view = Utils.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName' and method 'onCompanyTextChanged'");
        target.etCompanyName = Utils.castView(view, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        view2131493067 = view;
        // Only afterTextChanged forwards, and it passes the full Editable. Pasting "ab" into an
        // empty field triggers a single call that sees both characters.
        view2131493067TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onCompanyTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131493067TextWatcher);
        target.tvDutyParagraph = Utils.findRequiredViewAsType(source, R.id.tv_duty_paragraph, "field 'tvDutyParagraph'", TextView.class);
        target.etDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_duty_paragraph, "field 'etDutyParagraph'", EditText.class);
        target.llSpeailInvoice = Utils.findRequiredViewAsType(source, R.id.ll_specail_invoice, "field 'llSpeailInvoice'", LinearLayout.class);
        target.tvTypeSpecail = Utils.findRequiredViewAsType(source, R.id.tv_type_specail, "field 'tvTypeSpecail'", TextView.class);
        target.tvSpecailCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_specail_company_name, "field 'tvSpecailCompanyName'", TextView.class);
        // Same paired field-and-watcher binding for the special company name, which forwards to
        // onSpecailCompanyTextChanged.
        view = Utils.findRequiredView(source, R.id.et_specail_company_name, "field 'etSpecailCompanyName' and method 'onSpecailCompanyTextChanged'");
        target.etSpecailCompanyName = Utils.castView(view, R.id.et_specail_company_name, "field 'etSpecailCompanyName'", EditText.class);
        view2131493290 = view;
        view2131493290TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onSpecailCompanyTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131493290TextWatcher);
        // The clear icon is stored as a field and also clears the name through a debounced
        // listener, so repeat taps that come before the listener's reset are ignored.
        view = Utils.findRequiredView(source, R.id.iv_clear_company, "field 'ivClearCompany' and method 'clearCompanyName'");
        target.ivClearCompany = Utils.castView(view, R.id.iv_clear_company, "field 'ivClearCompany'", ImageView.class);
        view2131493291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCompanyName();
            }
        });
        target.etSpecailDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_specail_duty_paragraph, "field 'etSpecailDutyParagraph'", EditText.class);
        target.etSpecailRegisterAddress = Utils.findRequiredViewAsType(source, R.id.et_specail_register_address, "field 'etSpecailRegisterAddress'", EditText.class);
        target.etSpecailRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_specail_register_phone, "field 'etSpecailRegisterPhone'", EditText.class);
        target.etSpecailRegisterBaqnk = Utils.findRequiredViewAsType(source, R.id.et_specail_register_bank, "field 'etSpecailRegisterBaqnk'", EditText.class);
        target.etSpecailBankNumber = Utils.findRequiredViewAsType(source, R.id.et_specail_bank_number, "field 'etSpecailBankNumber'", EditText.class);
        // The tips container and its text are plain fields. Only the ivTipsGone icon below carries
        // a listener, and it calls dismissTips.
        target.rrlDutyParagraphTips = Utils.findRequiredViewAsType(source, R.id.rrl_duty_paragraph_tips, "field 'rrlDutyParagraphTips'", RoundRelativeLayout.class);
        target.tvDutyParagraphTips = Utils.findRequiredViewAsType(source, R.id.tv_duty_paragraph_tips, "field 'tvDutyParagraphTips'", TextView.class);
        // Stored on the activity as ivTipsGone and also kept in view2131493182 so unbind can clear
        // its listener.
        view = Utils.findRequiredView(source, R.id.iv_tips_gone, "field 'ivTipsGone' and method 'dismissTips'");
        target.ivTipsGone = Utils.castView(view, R.id.iv_tips_gone, "field 'ivTipsGone'", ImageView.class);
        view2131493182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissTips();
            }
        });
        target.rlAgreement = Utils.findRequiredViewAsType(source, R.id.rl_agreement, "field 'rlAgreement'", RelativeLayout.class);
        target.tvSpecialInvoicePolicy = Utils.findRequiredViewAsType(source, R.id.tv_special_invoice_policy, "field 'tvSpecialInvoicePolicy'", TextView.class);
        // The policy icon is both a field and the click source for onPrivacyPolicyClick.
        view = Utils.findRequiredView(source, R.id.iv_special_invoice_policy, "field 'ivSpecialInvoicePolicy' and method 'onPrivacyPolicyClick'");
        target.ivSpecialInvoicePolicy = Utils.castView(view, R.id.iv_special_invoice_policy, "field 'ivSpecialInvoicePolicy'", ImageView.class);
        view2131493231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicyClick();
            }
        });
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvArrowText = Utils.findRequiredViewAsType(source, R.id.tv_arrow_text, "field 'tvArrowText'", TextView.class);
        target.llMoreOptionDetail = Utils.findRequiredViewAsType(source, R.id.ll_more_option_detail, "field 'llMoreOptionDetail'", LinearLayout.class);
        target.etRegisterAddress = Utils.findRequiredViewAsType(source, R.id.et_register_address, "field 'etRegisterAddress'", EditText.class);
        target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
        target.etRegisterBank = Utils.findRequiredViewAsType(source, R.id.et_register_bank, "field 'etRegisterBank'", EditText.class);
        target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", EditText.class);
        // Unlike the save view in the create screen, this one is also exposed as tvSave, and its
        // debounced click calls editInvoiceHead.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'editInvoiceHead'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131493319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editInvoiceHead();
            }
        });
        // The more-option row is bound for showMoreOption only, and no activity field refers to
        // it.
        view = Utils.findRequiredView(source, R.id.rl_more_option, "method 'showMoreOption'");
        view2131493312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMoreOption();
            }
        });
        // The delete view calls deleteInvoiceHead. Its listener is debounced, so a quick double
        // tap produces one call.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteInvoiceHead'");
        view2131493249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteInvoiceHead();
            }
        });
    }

    @Override
    public void unbind() {
        // Clears target first, so a second unbind finds null and throws rather than nulling fields
        // on a released activity.
        GlzInvoiceHeadEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, including the tips views and tvSave, so later
        // activity code sees null instead of stale views.
        target.tvTypePersonal = null;
        target.tvTypeCompany = null;
        target.llPersonal = null;
        target.etPersonalName = null;
        target.llCompany = null;
        target.tvCompanyName = null;
        target.etCompanyName = null;
        target.tvDutyParagraph = null;
        target.etDutyParagraph = null;
        target.llSpeailInvoice = null;
        target.tvTypeSpecail = null;
        target.tvSpecailCompanyName = null;
        target.etSpecailCompanyName = null;
        target.ivClearCompany = null;
        target.etSpecailDutyParagraph = null;
        target.etSpecailRegisterAddress = null;
        target.etSpecailRegisterPhone = null;
        target.etSpecailRegisterBaqnk = null;
        target.etSpecailBankNumber = null;
        target.rrlDutyParagraphTips = null;
        target.tvDutyParagraphTips = null;
        target.ivTipsGone = null;
        target.rlAgreement = null;
        target.tvSpecialInvoicePolicy = null;
        target.ivSpecialInvoicePolicy = null;
        target.ivArrow = null;
        target.tvArrowText = null;
        target.llMoreOptionDetail = null;
        target.etRegisterAddress = null;
        target.etRegisterPhone = null;
        target.etRegisterBank = null;
        target.etBankNumber = null;
        target.tvSave = null;

        ((TextView) view2131493067).removeTextChangedListener(view2131493067TextWatcher);
        // Once the watcher is removed, edits to the company field no longer reach
        // onCompanyTextChanged. Nulling both references then releases the watcher and, through it,
        // the captured target.
        view2131493067TextWatcher = null;
        view2131493067 = null;
        ((TextView) view2131493290).removeTextChangedListener(view2131493290TextWatcher);
        // Same release for the special company-name watcher.
        view2131493290TextWatcher = null;
        view2131493290 = null;
        // Clearing the six click listeners detaches the anonymous listeners that captured target,
        // so none of these views can call into the activity after unbind.
        view2131493291.setOnClickListener(null);
        view2131493291 = null;
        view2131493182.setOnClickListener(null);
        view2131493182 = null;
        view2131493231.setOnClickListener(null);
        view2131493231 = null;
        view2131493319.setOnClickListener(null);
        view2131493319 = null;
        view2131493312.setOnClickListener(null);
        view2131493312 = null;
        view2131493249.setOnClickListener(null);
        view2131493249 = null;
    }
}
