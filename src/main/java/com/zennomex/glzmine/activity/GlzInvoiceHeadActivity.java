/*
 * Screen for adding one invoice head, either a normal head (personal or company) or a special
 * company head, and sending it to the presenter for saving. Two radio groups choose the form:
 * rgInvoice switches between the normal and special layouts, and rgType switches the normal layout
 * between personal and company fields. The listeners keep each button's selected flag in step with
 * its checked state, and saveInvoiceHead branches on those selected flags. Typing a company name
 * asks the presenter for a fuzzy search, and its results fill a dropdown that can copy a stored
 * head into the form. A successful save through the presenter callback closes the screen.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;
import com.zennomex.glzmine.dialog.GlzSpecialInvoiceTipsDialog;
import com.zennomex.glzmine.dto.InvoiceHeadRequest;
import com.zennomex.glzmine.dto.InvoiceHeadResponse;
import com.zennomex.glzmine.presenter.GlzInvoiceHeadPresenter;
import com.zennomex.glzmine.view.CompanyListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class GlzInvoiceHeadActivity extends BaseActivity<GlzInvoiceHeadPresenter,IInvoiceHeaderActivity> implements IInvoiceHeaderActivity{
    @BindView(R2.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R2.id.layout_invoice_header_special)
    LinearLayout layoutInvoiceHeaderSpecial;
    @BindView(R2.id.iv_specical_invoice_policy)
    ImageView ivSpecialInvoicePolicy;
    @BindView(R2.id.tv_special_invoice_policy)
    TextView tvSpecialInvoicePolicy;
    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.rb_nomal)
    RadioButton rbNomal;
    @BindView(R2.id.rb_special)
    RadioButton rbSpecial;
    @BindView(R2.id.rg_type)
    RadioGroup rgType;
    @BindView(R2.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R2.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R2.id.tv_type_personal)
    TextView tvTypePersonal;
    @BindView(R2.id.rb_company)
    RadioButton rbCompany;
    @BindView(R2.id.tv_type_company)
    TextView tvTypeCompany;
    @BindView(R2.id.ll_company)
    LinearLayout llCompany;
    @BindView(R2.id.tv_com_paragraph)
    TextView tvDutyParagraph;
    @BindView(R2.id.ll_more_option_detail)
    LinearLayout llMoreOptionDetail;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.tv_arrow_text)
    TextView tvArrowText;
    @BindView(R2.id.rg_invoice)
    RadioGroup rgInvoice;
    @BindView(R2.id.tv_com_name)
    TextView tvCompanyName;
    @BindView(R2.id.et_com_name)
    EditText etCompanyName;
    @BindView(R2.id.et_personal_name)
    EditText etPersonalName;
    @BindView(R2.id.et_com_paragraph)
    EditText etDutyParagraph;
    @BindView(R2.id.et_register_address)
    EditText etRegisterAddress;
    @BindView(R2.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R2.id.et_register_bank)
    EditText etRegisterBank;
    @BindView(R2.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R2.id.rl_agreement)
    RelativeLayout rlAgreement;
    @BindView(R2.id.et_specail_com_name)
    EditText etSpecailCompanyName;
    @BindView(R2.id.et_specail_com_paragraph)
    EditText etSpecailDutyParagraph;
    @BindView(R2.id.et_specail_register_address)
    EditText etSpecailRegisterAddress;
    @BindView(R2.id.et_specail_register_phone)
    EditText etSpecailRegisterPhone;
    @BindView(R2.id.et_specail_register_baqnk)
    EditText etSpecailRegisterBaqnk;
    @BindView(R2.id.et_specail_bank_number)
    EditText etSpecailBankNumber;
    @BindView(R2.id.tv_specail_com_name)
    TextView tvSpecailCompanyName;
    @BindView(R2.id.iv_clear)
    ImageView ivClearCompany;
    /**
     * Intent extra key holding whether a special head already exists; read once in initData.
     */
    public static final String HAS_SPECAIL_HEAD = "HAS_SPECAIL_HEAD";
    /**
     * Dropdowns are built lazily on the first search result and reused. They are set to null when
     * their name field is cleared, so the next result builds a fresh one.
     */
    private CompanyListPopupWindow companyPwdNormal;
    private CompanyListPopupWindow companyPwdSpecial;
    /**
     * Mirrors the selected state of ivSpecialInvoicePolicy. Only the special branch of
     * saveInvoiceHead requires it.
     */
    private boolean agreePrivacy;
    /**
     * Overwritten by each branch of saveInvoiceHead just before it builds the request.
     */
    private String invoiceFormatCode="ELECTRONIC_INVOICE";//发票形式
    /**
     * Holds PERSONAL or COMPANY and is changed only by the rgType listener. It picks which
     * normal-form fields are validated and which isValueChange inspects.
     */
    private String invoiceType="PERSONAL";//发票抬头类型
    private boolean hasSpecailHead = false;

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_invoice_header;
    }

    @Override
    public void onBackPressedSupport() {
        // Any typed value on the normal form asks first, through showTipDialog, whether to save or
        // discard. An empty form closes at once.
        if (isValueChange()) {
            showTipDialog();
        } else {
            finish();
        }
    }

    /**
     * Callers pass true when a special head already exists, which blocks switching to the special
     * form in initView.
     */
    public static void startActivity(Context context,boolean hasSpecailHead) {
        Intent intent = new Intent(context, GlzInvoiceHeadActivity.class);
        intent.putExtra(HAS_SPECAIL_HEAD,hasSpecailHead);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // initData must run first because initView reads hasSpecailHead to decide the initial look
        // of the special button.
        initData();
        initView();
    }

    private void initData() {
        hasSpecailHead = getIntent().getBooleanExtra(HAS_SPECAIL_HEAD,false);

    }

    private void initView() {
        tvTypePersonal.setVisibility(View.GONE);
        tvTypeCompany.setVisibility(View.GONE);
        // Makes the name field take focus on a click. The text watcher only searches while the
        // field is focused.
        etCompanyName.setFocusableInTouchMode(true);
        etCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCompanyName.requestFocus();
            }
        });
        // When a special head already exists, the special button is shown greyed and never marked
        // selected.
        if(hasSpecailHead){
            rbSpecial.setSelected(false);
            rbSpecial.setTextColor(getResources().getColor(R.color.glz_grey4));
        }
        // The normal form is the default. Its selected flag must be set here because
        // saveInvoiceHead checks isSelected, not isChecked.
        rbNomal.setSelected(true);
        rgInvoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For the normal choice, the special button's flags and colour are reset, and the
                // special layout and agreement row are hidden.
                if (checkedId == R.id.rb_nomal) {
                    rbNomal.setSelected(checkedId == rbNomal.getId());
                    rbSpecial.setChecked(false);
                    rbSpecial.setSelected(false);
                    rbSpecial.setTextColor(getResources().getColor(R.color.glz_black1));
                    layoutInvoiceHeaderSpecial.setVisibility(View.GONE);
                    rlAgreement.setVisibility(View.GONE);
                    llNormal.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_special) {
                    // When a special head already exists, the check is undone by re-checking the
                    // normal button, which fires this listener again through the normal branch. A
                    // toast is shown and the special layout never appears.
                    if(hasSpecailHead){
                        rbSpecial.setSelected(false);
                        rbSpecial.setChecked(false);
                        rbNomal.setChecked(true);
                        rbSpecial.setTextColor(getResources().getColor(R.color.glz_grey4));
                        showGeneralToast("专用发票抬头最多添加1条");
                        return;
                    }
                    // Clears both flags on the normal button so saveInvoiceHead takes the special
                    // branch only.
                    rbNomal.setSelected(false);
                    rbNomal.setChecked(false);
                    rbSpecial.setSelected(checkedId == rbSpecial.getId());
                    rbSpecial.setTextColor(getResources().getColor(R.color.glz_blue1));
                    layoutInvoiceHeaderSpecial.setVisibility(View.VISIBLE);
                    rlAgreement.setVisibility(View.VISIBLE);
                    llNormal.setVisibility(View.GONE);
                }
            }
        });
        rbPersonal.setSelected(true);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both flags are recomputed from checkedId, so exactly the checked button ends up
                // selected.
                rbCompany.setSelected(checkedId == rbCompany.getId());
                rbPersonal.setSelected(checkedId == rbPersonal.getId());
                if (checkedId == R.id.rb_personal) {
                    llPersonal.setVisibility(View.VISIBLE);
                    llCompany.setVisibility(View.GONE);
                    // The normal form's save and leave-check logic both read this value.
                    invoiceType = "PERSONAL";
                } else if (checkedId == R.id.rb_company) {
                    llPersonal.setVisibility(View.GONE);
                    llCompany.setVisibility(View.VISIBLE);
                    invoiceType = "COMPANY";
                }
            }
        });
        // Colours only the last character of each label red, spanning from length-1 to length. For
        // a five-character label the span covers index 4 to 5. This assumes the label text is not
        // empty.
        String tvComNameStr = tvCompanyName.getText().toString();
        SpannableStringBuilder builder = GlzUtils.getSpColor(tvComNameStr, tvComNameStr.length()-1, tvComNameStr.length(), R.color.glz_red1);
        tvCompanyName.setText(builder);
        String tvComParagraphStr = tvDutyParagraph.getText().toString();
        SpannableStringBuilder builderParagraph = GlzUtils.getSpColor(tvComParagraphStr, tvComParagraphStr.length()-1, tvComParagraphStr.length(), R.color.glz_red1);
        tvDutyParagraph.setText(builderParagraph);
        tvSpecialInvoicePolicy.setText(getPolicyStr());
        // Without a LinkMovementMethod, the ClickableSpan set up in getPolicyStr would not receive
        // taps.
        tvSpecialInvoicePolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R2.id.iv_clear)
    void clearCompanyName() {
        // Clearing the text fires onCompanyTextChanged. While the field is focused, that hides
        // this icon and dismisses the normal dropdown.
        etCompanyName.setText("");
    }

    @OnClick(R2.id.iv_specical_invoice_policy)
    void onPrivacyPolicyClick() {
        // Toggles the agreement mark, and agreePrivacy follows the new state. A second tap
        // withdraws consent.
        ivSpecialInvoicePolicy.setSelected(!ivSpecialInvoicePolicy.isSelected());
        agreePrivacy = ivSpecialInvoicePolicy.isSelected();
    }

    @OnClick(R2.id.ll_more_option)
    void showMoreOption() {

        // Toggles the optional company fields (address, phone, bank, account) and flips the arrow
        // icon and label to match.
        if (llMoreOptionDetail.getVisibility() == View.GONE) {
            llMoreOptionDetail.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.mipmap.glz_icon_arrow_up_grey);
            tvArrowText.setText("收起");
        } else {
            llMoreOptionDetail.setVisibility(View.GONE);
            ivArrow.setImageResource(R.mipmap.glz_icon_arrow_down_grey);
            tvArrowText.setText("展开");
        }
    }

    @OnTextChanged(value = R2.id.et_com_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCompanyTextChanged(Editable editable) {
        // The focus check stops the setText calls made when a dropdown item is picked from
        // starting a new search. The pick listener clears focus before filling the field.
        if (etCompanyName.isFocused()) {
            String companyName = editable.toString();
            if (!StringUtils.isEmpty(companyName)) {
                ivClearCompany.setVisibility(View.VISIBLE);
                // The search result comes back through fuzzySearch(boolean, String, List) and is
                // routed by showCompanyPwd to the dropdown of the form that is currently selected.
                getPresenter().fuzzySearch(companyName);
            } else {
                ivClearCompany.setVisibility(View.GONE);
                // An empty name closes the dropdown and drops it, so a stale list is not shown
                // later.
                if (companyPwdNormal != null && companyPwdNormal.isShowing()) {
                    companyPwdNormal.dismiss();
                    companyPwdNormal = null;
                }
            }
        }
    }
    @OnTextChanged(value = R2.id.et_specail_com_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSpecailCompanyTextChanged(Editable editable) {
        // Special-form twin of onCompanyTextChanged. It has no clear icon to toggle.
        if (etSpecailCompanyName.isFocused()) {
            String companyName = editable.toString();
            if (!StringUtils.isEmpty(companyName)) {
                getPresenter().fuzzySearch(companyName);
            } else {
                if (companyPwdSpecial != null && companyPwdSpecial.isShowing()) {
                    companyPwdSpecial.dismiss();
                    companyPwdSpecial = null;
                }
            }
        }
    }

    /**
     * Also called from the save choice of showTipDialog. Any validation failure shows a toast and
     * returns before the loading indicator appears, so no request is sent.
     */
    @OnClick(R2.id.tv_confirm)
    void saveInvoiceHead(){
        // Branches on the selected flags kept by the rgInvoice listener. If neither button is
        // selected, nothing is sent.
        if(rbSpecial.isSelected()){

            // A special invoice is always a company head, so the request is sent with COMPANY
            // here and the shared invoiceType field is left as it is.
            invoiceFormatCode = "SPECIAL_ELECTRONIC_INVOICE";
            String specialInvoiceType = "COMPANY";
            InvoiceHeadRequest request = new InvoiceHeadRequest();
            String nameSpecailStr = etSpecailCompanyName.getText().toString();
            String paragraphSpecailStr = etSpecailDutyParagraph.getText().toString();
            String addressSpecailStr = etSpecailRegisterAddress.getText().toString();
            String phoneSpecailStr = etSpecailRegisterPhone.getText().toString();
            String bankSpecailStr = etSpecailRegisterBaqnk.getText().toString();
            String numberSpecailStr = etSpecailBankNumber.getText().toString();
            // All six special fields are required and are checked top to bottom, so only the first
            // missing or invalid one is reported. The tax id must also pass
            // GlzUtils.isDutyParagraph.
            if (StringUtils.isEmpty(nameSpecailStr)) {
                showGeneralToast("请填写单位名称");
                return;
            }

            if (StringUtils.isEmpty(paragraphSpecailStr)) {
                showGeneralToast("请填写纳税人识别号");
                return;
            }

            if (!GlzUtils.isDutyParagraph(paragraphSpecailStr)) {
                showGeneralToast("请正确输入纳税人识别号");
                return;
            }
            if (StringUtils.isEmpty(addressSpecailStr)) {
                showGeneralToast("请填写单位地址");
                return;
            }
            if (StringUtils.isEmpty(phoneSpecailStr)) {
                showGeneralToast("请填写注册电话");
                return;
            }
            if (StringUtils.isEmpty(bankSpecailStr)) {
                showGeneralToast("请填写开户银行");
                return;
            }
            if (StringUtils.isEmpty(numberSpecailStr)) {
                showGeneralToast("请填写银行账号");
                return;
            }

            // Agreement is checked last. It can be given by tapping the icon or by confirming the
            // dialog opened from the policy link.
            if (!agreePrivacy) {
                showGeneralToast("请先阅读并同意《专用发票抬头确认书》");
                return;
            }

            request.setInvoiceName(nameSpecailStr);
            request.setInvoiceCode(paragraphSpecailStr);
            request.setCompanyAddress(addressSpecailStr);
            request.setCompanyTelephone(phoneSpecailStr);
            request.setInvoiceBank(bankSpecailStr);
            request.setInvoiceBankAccount(numberSpecailStr);
            request.setInvoiceFormatCode(invoiceFormatCode);
            request.setInvoiceTitleTypeCode(specialInvoiceType);
            // The loading indicator is dismissed in addInvoiceHead(boolean, String,
            // InvoiceHeadResponse) whatever the outcome.
            showLoading();
            getPresenter().addInvoiceHead(request);

        }else if(rbNomal.isSelected()){

            invoiceFormatCode = "ELECTRONIC_INVOICE";

            InvoiceHeadRequest request = new InvoiceHeadRequest();

            // Both start empty, so a personal head is sent with an empty invoice code.
            String name = "";
            String paragraph = "";
            if (invoiceType.equals("PERSONAL")) {
                name = etPersonalName.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    showGeneralToast("请填写个人名称");
                    return;
                }
            } else if (invoiceType.equals("COMPANY")) {
                name = etCompanyName.getText().toString();
                paragraph = etDutyParagraph.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    showGeneralToast("请填写单位名称");
                    return;
                }

                if (StringUtils.isEmpty(paragraph)) {
                    showGeneralToast("请填写纳税人识别号");
                    return;
                }
                if (!GlzUtils.isDutyParagraph(paragraph)) {
                    showGeneralToast("请正确输入纳税人识别号");
                    return;
                }

                String addressStr = etRegisterAddress.getText().toString();
                String phoneStr = etRegisterPhone.getText().toString();
                String bankStr = etRegisterBank.getText().toString();
                String numberStr = etBankNumber.getText().toString();

                request.setCompanyAddress(addressStr);
                request.setCompanyTelephone(phoneStr);
                request.setInvoiceBank(bankStr);
                request.setInvoiceBankAccount(numberStr);

            }
            request.setInvoiceFormatCode(invoiceFormatCode);
            // The title type comes from the rgType selection, unlike the special branch, which
            // always sends COMPANY.
            request.setInvoiceTitleTypeCode(invoiceType);
            request.setInvoiceName(name);
            request.setInvoiceCode(paragraph);
            showLoading();
            getPresenter().addInvoiceHead(request);
        }
    }

    @Override
    protected GlzInvoiceHeadPresenter createPresenter() {
        return new GlzInvoiceHeadPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected IInvoiceHeaderActivity createView() {
        return this;
    }

    @Override
    public void addInvoiceHead(boolean result, String message, InvoiceHeadResponse invoiceHeadResponse) {
        dismissLoading();
        // On success the screen closes. On failure the form stays filled and the server message is
        // shown.
        if(result){
            finish();
        }else{
            showFailedToast(message);
        }
    }

    /**
     * This screen only adds heads, so the delete and edit callbacks of the view interface do
     * nothing here.
     */
    @Override
    public void deleteInvoiceHead(boolean result, String message) {

    }

    @Override
    public void editInvoiceHead(boolean result, String message, InvoiceHeadInfo invoiceHeadInfo) {

    }

    @Override
    public void fuzzySearch(boolean result, String message, List<InvoiceHeadInfo> invoiceHeadInfos) {
        // A failed search shows nothing and leaves any open dropdown as it was.
        if (result) {
            showCompanyPwd(invoiceHeadInfos);
        }
    }

    /**
     * Only the normal-form fields are read, and only those of the current head type. For example,
     * with PERSONAL chosen and only a company name typed, the result is false and back closes
     * without asking. Any other type value yields false.
     */
    private boolean isValueChange() {
        String personalStr = etPersonalName.getText().toString();
        String nameStr = etCompanyName.getText().toString();
        String paragraphStr = etDutyParagraph.getText().toString();
        String addressStr = etRegisterAddress.getText().toString();
        String phoneStr = etRegisterPhone.getText().toString();
        String bankStr = etRegisterBank.getText().toString();
        String numberStr = etBankNumber.getText().toString();
        if(invoiceType.equals("PERSONAL")){
            return !StringUtils.isEmpty(personalStr);
        }else if(invoiceType.equals("COMPANY")){
            return (!StringUtils.isEmpty(nameStr) || !StringUtils.isEmpty(paragraphStr) || !StringUtils.isEmpty(addressStr)
            || !StringUtils.isEmpty(phoneStr) || !StringUtils.isEmpty(bankStr) || !StringUtils.isEmpty(numberStr));
        }
        return false;
    }

    /**
     * Picks the dropdown by which invoice form is selected. Both text watchers share one presenter
     * search, so this choice decides where results appear.
     */
    private void showCompanyPwd(List<InvoiceHeadInfo> invoiceHeadInfos) {
        //使用特殊发票。
        if (rbSpecial.isSelected()) {
            if (companyPwdSpecial == null) {
                // The popup starts with an empty list and receives results through updateList.
                companyPwdSpecial = new CompanyListPopupWindow(this, new ArrayList<InvoiceHeadInfo>(), new CompanyListPopupWindow.OnSelectedListener() {
                    @Override
                    public void onSelected(InvoiceHeadInfo info) {
                        // Focus is cleared first so the following setText calls do not trigger
                        // another fuzzy search.
                        etSpecailCompanyName.clearFocus();
                        etSpecailCompanyName.setText(info.getInvoiceName());
                        etSpecailDutyParagraph.setText(info.getInvoiceCode());
                        etSpecailRegisterAddress.setText(info.getCompanyAddress());
                        // Blank phone, bank or account values on the chosen head are written as
                        // empty strings.
                        etSpecailRegisterPhone.setText(StringUtils.isEmpty(info.getCompanyTelephone()) ? "" : info.getCompanyTelephone());
                        etSpecailRegisterBaqnk.setText(StringUtils.isEmpty(info.getInvoiceBank()) ? "" : info.getInvoiceBank());
                        etSpecailBankNumber.setText(StringUtils.isEmpty(info.getInvoiceBankAccount()) ? "" : info.getInvoiceBankAccount());

                    }
                });
            }

            // An empty result list leaves the popup hidden, or as it already was. It does not
            // clear it.
            if (!Utils.isArrayEmpty(invoiceHeadInfos)) {
                companyPwdSpecial.updateList(invoiceHeadInfos);
                // Anchored under the name label and shifted left by dp_12.
                companyPwdSpecial.showAsDropDown(tvSpecailCompanyName, -Utils.getDimen(R.dimen.dp_12), 0);
            }
        } else {
            if (companyPwdNormal == null) {
                companyPwdNormal = new CompanyListPopupWindow(this, new ArrayList<InvoiceHeadInfo>(), new CompanyListPopupWindow.OnSelectedListener() {
                    @Override
                    public void onSelected(InvoiceHeadInfo info) {
                        // The normal pick copies only name, tax id and address. Phone and bank
                        // fields are left as typed.
                        etCompanyName.clearFocus();
                        etCompanyName.setText(info.getInvoiceName());
                        etDutyParagraph.setText(info.getInvoiceCode());
                        etRegisterAddress.setText(info.getCompanyAddress());
                    }
                });
            }

            if (!Utils.isArrayEmpty(invoiceHeadInfos)) {
                companyPwdNormal.updateList(invoiceHeadInfos);
                companyPwdNormal.showAsDropDown(tvCompanyName, -Utils.getDimen(R.dimen.dp_12), 0);
            }
        }


    }

    private void showTipDialog() {
        // Cancel discards the input and closes the screen. OK runs saveInvoiceHead, which closes
        // only after the presenter reports success and keeps the screen open if validation fails.
        new CommonTipDialog.Builder()
                .setTitleTip(Utils.getString(R.string.glz_save_address_tip))
                .setContentTip(null)
                .setOkText(Utils.getString(R.string.base_ok))
                .setCancelText(Utils.getString(R.string.base_cancel))
                .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveInvoiceHead();
                    }
                }).build(this).show();
    }

    private SpannableString getPolicyStr() {
        // The last 11 characters of this 18-character text are the bracketed document title. Both
        // spans cover indices 7 to 18, so only the title is blue and clickable.
        SpannableString str = new SpannableString("我已阅读并同意《专用发票抬头确认书》");
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Confirming the dialog sets the agreement without the user tapping the icon.
                // Closing the dialog without confirming leaves it unchanged.
                GlzSpecialInvoiceTipsDialog dialog = GlzSpecialInvoiceTipsDialog.newInstance();
                dialog.setOnConfirmClickListener(new GlzSpecialInvoiceTipsDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        agreePrivacy = true;
                        ivSpecialInvoicePolicy.setSelected(agreePrivacy);
                        dialog.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), "specialInvoiceTips");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline, leaving only the blue colour from the second
                // span.
                ds.setUnderlineText(false);
            }
        }, str.length()-11, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_blue1)),
                str.length()-11,str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return str;
    }
}
