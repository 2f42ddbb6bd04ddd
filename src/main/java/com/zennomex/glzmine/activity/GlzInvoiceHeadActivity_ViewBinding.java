/*
 * Binds the views of the GlzInvoiceHeadActivity layout to the activity's fields and sends their
 * events to its methods, then undoes all of it in unbind. The constructor looks up each view under
 * a given root, checks it against the field's declared type and stores it on the target. The two
 * company-name edit fields get TextWatchers that forward only afterTextChanged, and four views get
 * debounced click listeners. The private view and watcher fields keep every view that got a
 * listener, so unbind can detach exactly those listeners. Binding has to run once the layout
 * holding every id below is attached under the root, and unbind can run only once per instance.
 */
package com.zennomex.glzmine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;

public class GlzInvoiceHeadActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private GlzInvoiceHeadActivity target;

    /**
     * Company-name edit field and its watcher, kept together so unbind can remove this exact
     * watcher instance; a newly built watcher would not match and would stay attached.
     */
    private View view2131493067;
    private TextWatcher view2131493067TextWatcher;
    /**
     * Special company-name edit field and its watcher, kept for the same paired removal in unbind.
     */
    private View view2131493290;
    private TextWatcher view2131493290TextWatcher;
    /**
     * Views that carry click listeners, kept only so unbind can clear those listeners. The last
     * two are never stored on the activity, so these fields are the only references to them.
     */
    private View view2131493291;
    private View view2131493231;
    private View view2131493312;
    private View view2131493317;

    /**
     * Binds from an activity by using its window's decor view as the lookup root, so each id below
     * must exist somewhere in that window.
     */
    public GlzInvoiceHeadActivity_ViewBinding(GlzInvoiceHeadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException, naming the quoted field or method, when
     * the id is absent under source. The AsType and castView variants also throw when the widget
     * type differs. A layout change that drops or retypes one of these views therefore fails here,
     * at bind time, instead of later through a null field.
     */
    public GlzInvoiceHeadActivity_ViewBinding(final GlzInvoiceHeadActivity target, View source) {
        this.target = target;

        View view;
        target.chbar = Utils.findRequiredViewAsType(source, R.id.chbar, "field 'chbar'", CommentHeaderBar.class);
        target.rgInvoice = Utils.findRequiredViewAsType(source, R.id.rg_invoice, "field 'rgInvoice'", RadioGroup.class);
        target.rbNomal = Utils.findRequiredViewAsType(source, R.id.rb_nomal, "field 'rbNomal'", RadioButton.class);
        target.rbSpecial = Utils.findRequiredViewAsType(source, R.id.rb_special, "field 'rbSpecial'", RadioButton.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
        target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
        target.layoutInvoiceHeaderSpecial = Utils.findRequiredViewAsType(source, R.id.layout_invoice_header_special, "field 'layoutInvoiceHeaderSpecial'", LinearLayout.class);
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
        target.tvTypePersonal = Utils.findRequiredViewAsType(source, R.id.tv_type_personal, "field 'tvTypePersonal'", TextView.class);
        target.etPersonalName = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'etPersonalName'", EditText.class);
        target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
        target.tvTypeCompany = Utils.findRequiredViewAsType(source, R.id.tv_type_company, "field 'tvTypeCompany'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        // Looked up once as a plain View because it serves both the etCompanyName field and the
        // text callback. The description names both uses, so a lookup failure points at either
        // one.
        view = Utils.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName' and method 'onCompanyTextChanged'");
        target.etCompanyName = Utils.castView(view, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        view2131493067 = view;
        // Only afterTextChanged forwards, and it passes the whole Editable, so
        // onCompanyTextChanged sees the full text after each change. For example, typing one
        // character into an empty field calls it once with a one-character Editable.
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
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvArrowText = Utils.findRequiredViewAsType(source, R.id.tv_arrow_text, "field 'tvArrowText'", TextView.class);
        target.llMoreOptionDetail = Utils.findRequiredViewAsType(source, R.id.ll_more_option_detail, "field 'llMoreOptionDetail'", LinearLayout.class);
        target.etRegisterAddress = Utils.findRequiredViewAsType(source, R.id.et_register_address, "field 'etRegisterAddress'", EditText.class);
        target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
        target.etRegisterBank = Utils.findRequiredViewAsType(source, R.id.et_register_bank, "field 'etRegisterBank'", EditText.class);
        target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", EditText.class);
        target.tvSpecailCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_specail_company_name, "field 'tvSpecailCompanyName'", TextView.class);
        // Same pattern as the company-name field: one lookup feeds both etSpecailCompanyName and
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
        // The clear icon is both an ImageView field and a click target. DebouncingOnClickListener
        // drops clicks that arrive before its posted reset has run, so a quick double tap calls
        // clearCompanyName once.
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
        target.rlAgreement = Utils.findRequiredViewAsType(source, R.id.rl_agreement, "field 'rlAgreement'", RelativeLayout.class);
        target.tvSpecialInvoicePolicy = Utils.findRequiredViewAsType(source, R.id.tv_special_invoice_policy, "field 'tvSpecialInvoicePolicy'", TextView.class);
        // The policy icon is stored on the activity and also routes its debounced clicks to
        // onPrivacyPolicyClick.
        view = Utils.findRequiredView(source, R.id.iv_special_invoice_policy, "field 'ivSpecialInvoicePolicy' and method 'onPrivacyPolicyClick'");
        target.ivSpecialInvoicePolicy = Utils.castView(view, R.id.iv_special_invoice_policy, "field 'ivSpecialInvoicePolicy'", ImageView.class);
        view2131493231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicyClick();
            }
        });
        // Bound for its click only. No activity field refers to this row, so showMoreOption gets
        // no reference to it from here.
        view = Utils.findRequiredView(source, R.id.rl_more_option, "method 'showMoreOption'");
        view2131493312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMoreOption();
            }
        });
        // The save view is bound only for saveInvoiceHead, with no activity field. A missing
        // tv_save id throws here, before any click can happen.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveInvoiceHead'");
        view2131493317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveInvoiceHead();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target and then clears it before doing anything else, so a second call finds null
        // and throws instead of working on an already released activity.
        GlzInvoiceHeadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the views. Activity code that
        // touches these fields after unbind gets null.
        target.chbar = null;
        target.rgInvoice = null;
        target.rbNomal = null;
        target.rbSpecial = null;
        target.rgType = null;
        target.rbPersonal = null;
        target.rbCompany = null;
        target.layoutInvoiceHeaderSpecial = null;
        target.llNormal = null;
        target.llPersonal = null;
        target.tvTypePersonal = null;
        target.etPersonalName = null;
        target.llCompany = null;
        target.tvTypeCompany = null;
        target.tvCompanyName = null;
        target.etCompanyName = null;
        target.tvDutyParagraph = null;
        target.etDutyParagraph = null;
        target.ivArrow = null;
        target.tvArrowText = null;
        target.llMoreOptionDetail = null;
        target.etRegisterAddress = null;
        target.etRegisterPhone = null;
        target.etRegisterBank = null;
        target.etBankNumber = null;
        target.tvSpecailCompanyName = null;
        target.etSpecailCompanyName = null;
        target.ivClearCompany = null;
        target.etSpecailDutyParagraph = null;
        target.etSpecailRegisterAddress = null;
        target.etSpecailRegisterPhone = null;
        target.etSpecailRegisterBaqnk = null;
        target.etSpecailBankNumber = null;
        target.rlAgreement = null;
        target.tvSpecialInvoicePolicy = null;
        target.ivSpecialInvoicePolicy = null;

        ((TextView) view2131493067).removeTextChangedListener(view2131493067TextWatcher);
        // With its watcher removed, the company field no longer calls onCompanyTextChanged.
        // Dropping both references then releases the watcher, which reaches the activity through
        // the captured target.
        view2131493067TextWatcher = null;
        view2131493067 = null;
        ((TextView) view2131493290).removeTextChangedListener(view2131493290TextWatcher);
        // Same release for the special company-name watcher, so later edits or restored text in
        // that field do not call into the unbound activity.
        view2131493290TextWatcher = null;
        view2131493290 = null;
        // Clearing each click listener detaches an anonymous listener that captured target, so
        // these views stop reaching the activity after unbind.
        view2131493291.setOnClickListener(null);
        view2131493291 = null;
        view2131493231.setOnClickListener(null);
        view2131493231 = null;
        view2131493312.setOnClickListener(null);
        view2131493312 = null;
        view2131493317.setOnClickListener(null);
        view2131493317 = null;
    }
}
