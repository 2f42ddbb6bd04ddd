/*
 * Edits an existing invoice title (personal, ordinary company or special electronic company)
 * received through an Intent extra, fills the matching form section, then validates the input and
 * writes it back into the same InvoiceHeadInfo before handing it to the presenter. Typing in
 * either company-name field starts a presenter fuzzy search, whose results return through
 * fuzzySearch and fill a dropdown that autofills related fields. The isWithIn30day flag, computed
 * once in onBindView, drives the tax-number lock, the delete block and the back-press prompt for
 * special invoices. Each presenter callback dismisses the loading indicator shown before its
 * request and closes the screen on success.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.flyco.roundview.RoundRelativeLayout;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;
import com.zennomex.glzmine.dialog.GlzSpecialInvoiceTipsDialog;
import com.zennomex.glzmine.dto.InvoiceHeadResponse;
import com.zennomex.glzmine.presenter.GlzInvoiceHeadPresenter;
import com.zennomex.glzmine.util.TimeUtils;
import com.zennomex.glzmine.view.CompanyListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑发票抬头界面实现类
 */
public class GlzInvoiceHeadEditActivity extends BaseActivity<GlzInvoiceHeadPresenter, IInvoiceHeaderActivity> implements IInvoiceHeaderActivity {
    @BindView(R2.id.tvTypePersonal)
    TextView tvTypePersonal;
    @BindView(R2.id.tvTypeCompany)
    TextView tvTypeCompany;
    @BindView(R2.id.llPersonal)
    LinearLayout llPersonal;
    @BindView(R2.id.etPersonalName)
    EditText etPersonalName;
    @BindView(R2.id.llCompany)
    LinearLayout llCompany;
    @BindView(R2.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R2.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R2.id.etDutyParagraph)
    EditText etDutyParagraph;
    @BindView(R2.id.tvDutyParagraph)
    TextView tvDutyParagraph;
    @BindView(R2.id.etRegisterAddress)
    EditText etRegisterAddress;
    @BindView(R2.id.etRegisterPhone)
    EditText etRegisterPhone;
    @BindView(R2.id.etRegisterBank)
    EditText etRegisterBank;
    @BindView(R2.id.etBankNumber)
    EditText etBankNumber;
    @BindView(R2.id.ivArrow)
    ImageView ivArrow;
    @BindView(R2.id.tvArrowText)
    TextView tvArrowText;
    @BindView(R2.id.tvTypeSpecail)
    TextView tvTypeSpecail;
    @BindView(R2.id.llSpeailInvoice)
    LinearLayout llSpeailInvoice;
    @BindView(R2.id.etSpecailCompanyName)
    EditText etSpecailCompanyName;
    @BindView(R2.id.tvSpecailCompanyName)
    TextView tvSpecailCompanyName;
    @BindView(R2.id.etSpecailDutyParagraph)
    EditText etSpecailDutyParagraph;
    @BindView(R2.id.etSpecailRegisterAddress)
    EditText etSpecailRegisterAddress;
    @BindView(R2.id.etSpecailRegisterPhone)
    EditText etSpecailRegisterPhone;
    @BindView(R2.id.etSpecailRegisterBaqnk)
    EditText etSpecailRegisterBaqnk;
    @BindView(R2.id.etSpecailBankNumber)
    EditText etSpecailBankNumber;
    @BindView(R2.id.llMoreOptionDetail)
    LinearLayout llMoreOptionDetail;
    @BindView(R2.id.ivSpecialInvoicePolicy)
    ImageView ivSpecialInvoicePolicy;
    @BindView(R2.id.tvSpecialInvoicePolicy)
    TextView tvSpecialInvoicePolicy;
    @BindView(R2.id.ivClearCompany)
    ImageView ivClearCompany;
    @BindView(R2.id.rrlDutyParagraphTips)
    RoundRelativeLayout rrlDutyParagraphTips;
    @BindView(R2.id.tvDutyParagraphTips)
    TextView tvDutyParagraphTips;
    @BindView(R2.id.ivTipsGone)
    ImageView ivTipsGone;
    @BindView(R2.id.rlAgreement)
    RelativeLayout rlAgreement;
    @BindView(R2.id.tv_save)
    TextView tvSave;

    /**
     * Dropdown for the ordinary company-name field. showCompanyPwd creates it lazily; it is set
     * back to null when the field is emptied, so the next search builds a fresh one.
     */
    private CompanyListPopupWindow companyPwdNormal;
    /**
     * Same lazy dropdown for the special-invoice company-name field, reset the same way in
     * onSpecailCompanyTextChanged.
     */
    private CompanyListPopupWindow companyPwdSpecial;
    /**
     * The record being edited. initView reads it to fill the form, isValueChange compares the
     * fields against it, and editInvoiceHead overwrites its fields with the validated input before
     * sending it.
     */
    private InvoiceHeadInfo invoiceHeadInfo;
    /**
     * True once the user has accepted the special-invoice agreement, either by toggling the
     * checkbox or by confirming the dialog from the policy link; only the special-invoice save
     * path checks it.
     */
    private boolean agreePrivacy;
    /**
     * Stays false unless the record has a non-empty last update time that TimeUtils.isWithin30Days
     * accepts. It is checked only together with the special electronic invoice format code.
     */
    private boolean isWithIn30day;

    /**
     * Passes the record as a Serializable under the key "InvoiceHeadInfo", the same key onBindView
     * reads back.
     */
    public static void startActivity(Context context, InvoiceHeadInfo invoiceHeadInfo) {
        Intent intent = new Intent(context, GlzInvoiceHeadEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("InvoiceHeadInfo", invoiceHeadInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_invoice_head_edit;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Must run before initView, because initView and every later handler use invoiceHeadInfo
        // and isWithIn30day. The next line dereferences the record, so callers must supply the
        // extra.
        invoiceHeadInfo =(InvoiceHeadInfo) getIntent().getSerializableExtra("InvoiceHeadInfo");
        if(!StringUtils.isEmpty(invoiceHeadInfo.getLastUpdateTime())){
            isWithIn30day = TimeUtils.isWithin30Days(invoiceHeadInfo.getLastUpdateTime());
        }
        initView();
    }

    private void initView() {
        // The company-name field must be able to take focus, because onCompanyTextChanged only
        // searches while the field is focused. A click requests focus so that typing after a
        // dropdown pick, which clears focus, searches again.
        etCompanyName.setFocusableInTouchMode(true);
        etCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCompanyName.requestFocus();
            }
        });
        String companyStr = tvCompanyName.getText().toString();
        // Colours only the last character of the label, the range from length - 1 to length, in
        // glz_red1; the tax-number label below gets the same treatment.
        SpannableStringBuilder companyColor = GlzUtils.getSpColor(companyStr, companyStr.length() - 1, companyStr.length(), R.color.glz_red1);
        tvCompanyName.setText(companyColor);

        String paragraphStr = tvDutyParagraph.getText().toString();
        SpannableStringBuilder paragraphColor = GlzUtils.getSpColor(paragraphStr, paragraphStr.length() - 1, paragraphStr.length(), R.color.glz_red1);
        tvDutyParagraph.setText(paragraphColor);
        if (invoiceHeadInfo != null) {
            // Heading for personal and ordinary company titles, built from "普通发票抬头-" plus the type
            // meaning; the special branch builds its own heading with "专用发票抬头-".
            String tips1 = "普通发票抬头-".concat(invoiceHeadInfo.getInvoiceTitleTypeMeaning());
            //PERSONAL 个人 COMPANY 企业
            if ("PERSONAL".equals(invoiceHeadInfo.getInvoiceTitleTypeCode())) {
                // Personal titles show only the name section; the company, special and agreement
                // sections are hidden.
                llPersonal.setVisibility(View.VISIBLE);
                llCompany.setVisibility(View.GONE);
                rlAgreement.setVisibility(View.GONE);
                llSpeailInvoice.setVisibility(View.GONE);
                etPersonalName.setText(invoiceHeadInfo.getInvoiceName());
                tvTypePersonal.setText(tips1);
                tvTypePersonal.setVisibility(View.VISIBLE);
            } else if ("COMPANY".equals(invoiceHeadInfo.getInvoiceTitleTypeCode())) {
                llPersonal.setVisibility(View.GONE);
                // Company titles split on the format code: special electronic invoices use the
                // special section and show the agreement row, and every other format uses the
                // ordinary company section.
                if ("SPECIAL_ELECTRONIC_INVOICE".equals(invoiceHeadInfo.getInvoiceFormatCode())) {
                    String tips = "专用发票抬头-".concat(invoiceHeadInfo.getInvoiceTitleTypeMeaning());
                    llSpeailInvoice.setVisibility(View.VISIBLE);
                    tvTypeSpecail.setVisibility(View.VISIBLE);
                    rlAgreement.setVisibility(View.VISIBLE);
                    llCompany.setVisibility(View.GONE);
                    etSpecailCompanyName.setText(invoiceHeadInfo.getInvoiceName());
                    etSpecailDutyParagraph.setText(invoiceHeadInfo.getInvoiceCode());
                    // Within the 30-day window the tax-number field is disabled and greyed on
                    // every API level. The banner showing the date from TimeUtils.addThirtyDays
                    // appears only on API 26 (O) and above.
                    if(this.isWithIn30day){
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                            rrlDutyParagraphTips.setVisibility(View.VISIBLE);
                            tvDutyParagraphTips.setText(String.format("用税号30天内不可变更，请于%s修改"
                                    , TimeUtils.addThirtyDays(invoiceHeadInfo.getLastUpdateTime())));
                        }
                        etSpecailDutyParagraph.setEnabled(false);
                        etSpecailDutyParagraph.setTextColor(Color.parseColor("#BAC0D1"));
                    }
                    etSpecailRegisterAddress.setText(invoiceHeadInfo.getCompanyAddress());
                    etSpecailRegisterPhone.setText(invoiceHeadInfo.getCompanyTelephone());
                    etSpecailRegisterBaqnk.setText(invoiceHeadInfo.getInvoiceBank());
                    etSpecailBankNumber.setText(invoiceHeadInfo.getInvoiceBankAccount());
                    // The special heading is written into tvTypeCompany; tvTypeSpecail is only
                    // made visible here.
                    tvTypeCompany.setText(tips);
                    tvTypeCompany.setVisibility(View.VISIBLE);
                    // The clear button is shown up front because the name field has just been
                    // pre-filled.
                    ivClearCompany.setVisibility(View.VISIBLE);
                } else {
                    llCompany.setVisibility(View.VISIBLE);
                    llSpeailInvoice.setVisibility(View.GONE);
                    rlAgreement.setVisibility(View.GONE);
                    etCompanyName.setText(invoiceHeadInfo.getInvoiceName());
                    etDutyParagraph.setText(invoiceHeadInfo.getInvoiceCode());
                    etRegisterAddress.setText(invoiceHeadInfo.getCompanyAddress());
                    etRegisterPhone.setText(invoiceHeadInfo.getCompanyTelephone());
                    etRegisterBank.setText(invoiceHeadInfo.getInvoiceBank());
                    etBankNumber.setText(invoiceHeadInfo.getInvoiceBankAccount());
                    tvTypeCompany.setText(tips1);
                    tvTypeCompany.setVisibility(View.VISIBLE);
                }
            }
        }
        // Set for every title type. The LinkMovementMethod is what lets the ClickableSpan from
        // getPolicyStr receive taps.
        tvSpecialInvoicePolicy.setText(getPolicyStr());
        tvSpecialInvoicePolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @OnClick(R2.id.ivTipsGone)
    void dismissTips(){
        // Hides only the banner; the tax-number field stays disabled.
        rrlDutyParagraphTips.setVisibility(View.GONE);
    }

    @OnClick(R2.id.ivSpecialInvoicePolicy)
    void onPrivacyPolicyClick() {
        // Flips the checkbox's selected state, and agreePrivacy follows it, so a second tap
        // withdraws the agreement.
        ivSpecialInvoicePolicy.setSelected(!ivSpecialInvoicePolicy.isSelected());
        agreePrivacy = ivSpecialInvoicePolicy.isSelected();
    }

    @OnClick(2131428700)
    void showMoreOption(){
        if(llMoreOptionDetail.getVisibility() == View.GONE){
            llMoreOptionDetail.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.mipmap.glz_icon_arrow_up_grey);
            tvArrowText.setText("收起");
        }else {
            llMoreOptionDetail.setVisibility(View.GONE);
            ivArrow.setImageResource(R.mipmap.glz_icon_arrow_down_grey);
            tvArrowText.setText("展开");
        }
    }

    @OnClick(R2.id.tvDeleteInvoiceHead)
    void deleteInvoiceHead(){
        // A special invoice still inside its 30-day window cannot be deleted and only gets a
        // toast; every other case asks for confirmation first.
        if(("SPECIAL_ELECTRONIC_INVOICE".equals(invoiceHeadInfo.getInvoiceFormatCode())) && isWithIn30day){
            showGeneralToast("保存30天后才可删除发票抬头");
        }else {
            showDeleteDialog(invoiceHeadInfo);
        }
    }

    @OnClick(R2.id.ivClearCompany)
    void clearCompanyName(){
        // Clearing fires onSpecailCompanyTextChanged, which hides this button and dismisses the
        // dropdown only if the field has focus.
        etSpecailCompanyName.setText("");
    }

    @OnTextChanged(value = R2.id.etCompanyName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCompanyTextChanged(Editable s) {
        // Only text typed while the field is focused starts a search; text set by initView or a
        // dropdown pick does not. Results arrive later through fuzzySearch, and emptied text
        // discards the dropdown.
        if (etCompanyName.isFocused()) {
            String companyName = s.toString();
            if (!StringUtils.isEmpty(companyName)) {
                getPresenter().fuzzySearch(companyName);
            } else {
                if (companyPwdNormal != null && companyPwdNormal.isShowing()) {
                    companyPwdNormal.dismiss();
                    companyPwdNormal = null;
                }
            }
        }
    }

    @OnTextChanged(value = R2.id.etSpecailCompanyName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSpecailCompanyTextChanged(Editable s) {
        // Same as the ordinary name watcher, but it also shows the clear button while the text is
        // non-empty and hides it when empty.
        if (etSpecailCompanyName.isFocused()) {
            String companyName = s.toString();
            if (!StringUtils.isEmpty(companyName)) {
                ivClearCompany.setVisibility(View.VISIBLE);
                getPresenter().fuzzySearch(companyName);
            } else {
                ivClearCompany.setVisibility(View.GONE);
                if (companyPwdSpecial != null && companyPwdSpecial.isShowing()) {
                    companyPwdSpecial.dismiss();
                    companyPwdSpecial = null;
                }
            }
        }
    }

    @OnClick(R2.id.tvSave)
    void editInvoiceHead() {
        String companyName;
        String invoiceCode;
        String address;
        String phone;
        String bank;
        String bankNumber;
        String personalName;
        // Input is checked according to the title type and format code; any failed check shows a
        // toast and returns before the record is touched or a request is sent.
        if("COMPANY".equals(invoiceHeadInfo.getInvoiceTitleTypeCode())){
            if("SPECIAL_ELECTRONIC_INVOICE".equals(invoiceHeadInfo.getInvoiceFormatCode())){
                companyName = etSpecailCompanyName.getText().toString();
                invoiceCode = etSpecailDutyParagraph.getText().toString();
                address = etSpecailRegisterAddress.getText().toString();
                phone = etSpecailRegisterPhone.getText().toString();
                bank = etSpecailRegisterBaqnk.getText().toString();
                bankNumber = etSpecailBankNumber.getText().toString();
                // Special invoices require all six fields. They are checked in form order, so only
                // the first problem is reported.
                if (StringUtils.isEmpty(companyName)) {
                    showGeneralToast("请填写单位名称");
                    return;
                }

                if (StringUtils.isEmpty(invoiceCode)) {
                    showGeneralToast("请填写纳税人识别号");
                    return;
                }

                // The format check runs after the emptiness check, so blank input gets the "please
                // fill in" message rather than the "enter correctly" message.
                if(!GlzUtils.isDutyParagraph(invoiceCode)){
                    showGeneralToast("请正确输入纳税人识别号");
                    return;
                }

                if (StringUtils.isEmpty(address)) {
                    showGeneralToast("请填写单位地址");
                    return;
                }

                if (StringUtils.isEmpty(phone)) {
                    showGeneralToast("请填写注册电话");
                    return;
                }

                if (StringUtils.isEmpty(bank)) {
                    showGeneralToast("请填写开户银行");
                    return;
                }

                if (StringUtils.isEmpty(bankNumber)) {
                    showGeneralToast("请填写银行账号");
                    return;
                }

                // The agreement is checked last, so the user is asked to accept only after every
                // field is valid.
                if (!agreePrivacy) {
                    showGeneralToast("请先阅读并同意《专用发票抬头确认书》");
                    return;
                }
                // The record is written only after every check has passed, so a rejected save
                // leaves invoiceHeadInfo as it was.
                invoiceHeadInfo.setCompanyAddress(address);
                invoiceHeadInfo.setCompanyTelephone(phone);
                invoiceHeadInfo.setInvoiceBank(bank);
                invoiceHeadInfo.setInvoiceBankAccount(bankNumber);
                invoiceHeadInfo.setInvoiceName(companyName);
                invoiceHeadInfo.setInvoiceCode(invoiceCode);
            }else {
                // Ordinary company titles require only the name and a tax number that passes
                // GlzUtils.isDutyParagraph.
                companyName = etCompanyName.getText().toString();
                invoiceCode = etDutyParagraph.getText().toString();
                if (StringUtils.isEmpty(companyName)) {
                    showGeneralToast("请填写单位名称");
                    return;
                }

                if (StringUtils.isEmpty(invoiceCode)) {
                    showGeneralToast("请填写纳税人识别号");
                    return;
                }

                if(!GlzUtils.isDutyParagraph(invoiceCode)){
                    showGeneralToast("请正确输入纳税人识别号");
                    return;
                }

                // The optional fields are read only after validation and are copied as typed, even
                // when empty.
                address = etRegisterAddress.getText().toString();
                phone = etRegisterPhone.getText().toString();
                bank = etRegisterBank.getText().toString();
                bankNumber = etBankNumber.getText().toString();

                invoiceHeadInfo.setCompanyAddress(address);
                invoiceHeadInfo.setCompanyTelephone(phone);
                invoiceHeadInfo.setInvoiceBank(bank);
                invoiceHeadInfo.setInvoiceBankAccount(bankNumber);

                invoiceHeadInfo.setInvoiceName(companyName);
                invoiceHeadInfo.setInvoiceCode(invoiceCode);
            }
        }else if("PERSONAL".equals(invoiceHeadInfo.getInvoiceTitleTypeCode())){
            // Personal titles carry no tax number, and a blank name is saved as "个人".
            invoiceCode = "";
            personalName = etPersonalName.getText().toString();
            if(StringUtils.isEmpty(personalName)){
                personalName ="个人";
            }
            invoiceHeadInfo.setInvoiceName(personalName);
            invoiceHeadInfo.setInvoiceCode(invoiceCode);
        }else {
            // Any other title type is sent with an empty name and code.
            invoiceHeadInfo.setInvoiceName("");
            invoiceHeadInfo.setInvoiceCode("");
        }
        // The loading indicator shown here is dismissed in the editInvoiceHead(boolean, String,
        // InvoiceHeadInfo) callback.
        showLoading();
        getPresenter().editInvoiceHead(invoiceHeadInfo);
    }

    /**
     * 判断返回关闭页面时输入数据是否有变化
     */
    private boolean isValueChange() {
        // Starts from the ordinary company fields; the special branch below replaces all six
        // values before comparing. The method returns true on the first difference found and false
        // otherwise.
        String personalName = etPersonalName.getText().toString();
        String companyName = etCompanyName.getText().toString();
        String invoiceCode = etDutyParagraph.getText().toString();
        String address = etRegisterAddress.getText().toString();
        String phone = etRegisterPhone.getText().toString();
        String bank = etRegisterBank.getText().toString();
        String bankNumber = etBankNumber.getText().toString();
        //以下判断逻辑成立，则弹框提示 不成立则直接关闭页面
        if ("PERSONAL".equals(invoiceHeadInfo.getInvoiceTitleTypeCode())) {
            //PERSONAL 个人

            if (!invoiceHeadInfo.getInvoiceName().equals(personalName)){
                return true;
            }
        } else if ("COMPANY".equals(invoiceHeadInfo.getInvoiceTitleTypeCode())) {
            //COMPANY 企业
            if ("SPECIAL_ELECTRONIC_INVOICE".equals(invoiceHeadInfo.getInvoiceFormatCode())) {
                companyName = etSpecailCompanyName.getText().toString();
                invoiceCode = etSpecailDutyParagraph.getText().toString();
                address = etSpecailRegisterAddress.getText().toString();
                phone = etSpecailRegisterPhone.getText().toString();
                bank = etSpecailRegisterBaqnk.getText().toString();
                bankNumber = etSpecailBankNumber.getText().toString();
            }
            // Stored values go through GlzUtils.formatString before the comparison with the field
            // text. TextUtils.equals accepts two nulls as equal and compares the six fields in
            // order.
            if (TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getInvoiceName()), companyName)
                    && TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getInvoiceCode()), invoiceCode)
                    && TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getCompanyAddress()), address)
                    && TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getCompanyTelephone()), phone)
                    && TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getInvoiceBank()), bank)
                    && TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getInvoiceBankAccount()), bankNumber)) {
            } else
                return true;
        } else {
                // For any other title type, the name comes from the special name field while the
                // other five values come from the ordinary company fields.
                String specialCompanyName = etSpecailCompanyName.getText().toString();
                invoiceCode = etDutyParagraph.getText().toString();
                address = etRegisterAddress.getText().toString();
                phone = etRegisterPhone.getText().toString();
                bank = etRegisterBank.getText().toString();
                bankNumber = etBankNumber.getText().toString();

            if (TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getInvoiceName()), specialCompanyName)
                    && TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getInvoiceCode()), invoiceCode)
                    && TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getCompanyAddress()), address)
                    && TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getCompanyTelephone()), phone)
                    && TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getInvoiceBank()), bank)
                    && TextUtils.equals(GlzUtils.formatString(invoiceHeadInfo.getInvoiceBankAccount()), bankNumber)) {
            } else
                return true;
        }

        // No difference was found, so onBackPressedSupport closes the page without asking.
        return false;
    }

    /**
     * 显示模糊查找的单位名称数据
     *
     * @param dataList
     */
    private void showCompanyPwd(List<InvoiceHeadInfo> dataList) {
        // The format code decides which field's dropdown is used. Each dropdown starts with an
        // empty list and is anchored below its label, shifted left by dp_12.
        if("SPECIAL_ELECTRONIC_INVOICE".equals(invoiceHeadInfo.getInvoiceFormatCode())){
            if (companyPwdSpecial == null) {
                companyPwdSpecial = new CompanyListPopupWindow(this, new ArrayList<>(), new CompanyListPopupWindow.OnSelectedListener() {
                    @Override
                    public void onSelected(InvoiceHeadInfo item) {
                        // Focus is cleared before setText so that the text watcher does not start
                        // another search for the chosen name.
                        etSpecailCompanyName.clearFocus();
                        etSpecailCompanyName.setText(item.getInvoiceName());
                        //30天内不可修改税号，则不需要自动填充
                        if(!isWithIn30day){
                            etSpecailDutyParagraph.setText(item.getInvoiceCode());
                        }
                        etSpecailRegisterAddress.setText(item.getCompanyAddress());
                    }
                });
            }
            // An empty or null result list leaves any existing dropdown as it is and does not show
            // it.
            if (!Utils.isArrayEmpty(dataList)) {
                companyPwdSpecial.updateList(dataList);
                companyPwdSpecial.showAsDropDown(tvSpecailCompanyName, -Utils.getDimen(R.dimen.dp_12), 0);
            }
        }else {
            if (companyPwdNormal == null) {
                companyPwdNormal = new CompanyListPopupWindow(this, new ArrayList<>(), new CompanyListPopupWindow.OnSelectedListener() {
                    @Override
                    public void onSelected(InvoiceHeadInfo item) {
                        etCompanyName.clearFocus();
                        etCompanyName.setText(item.getInvoiceName());
                        // Outside the special format, a pick always fills the tax number and
                        // address as well as the name.
                        etDutyParagraph.setText(item.getInvoiceCode());
                        etRegisterAddress.setText(item.getCompanyAddress());
                    }
                });
            }
            if (!Utils.isArrayEmpty(dataList)) {
                companyPwdNormal.updateList(dataList);
                companyPwdNormal.showAsDropDown(tvCompanyName, -Utils.getDimen(R.dimen.dp_12), 0);
            }
        }

    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(InvoiceHeadInfo info) {
        // OK dismisses the dialog, shows loading and asks the presenter to delete; the result
        // comes back through deleteInvoiceHead(boolean, String).
        new CommonTipDialog.Builder()
                .setTitleTip("确认删除该发票抬头？")
                .setOkText(Utils.getString(R.string.base_ok))
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoading();
                        getPresenter().deleteInvoiceHead(info);
                    }
                }).setCancelText(Utils.getString(R.string.base_cancel))
                .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).build(GlzInvoiceHeadEditActivity.this).show();
    }

    /**
     * 显示对话框提示：是否保存变更
     */
    private void showTipDialog() {
        // Cancel discards the edits and closes the page. OK runs editInvoiceHead, which may stop
        // at a validation toast and leave the page open.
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
                }).setOnOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                editInvoiceHead();
            }
        }).build(GlzInvoiceHeadEditActivity.this).show();
    }

    /**
     * Prompts only when isValueChange finds an edit and the record is not a special invoice inside
     * its 30-day window; for example, an edited special title last saved 10 days ago closes
     * without asking. The format code is dereferenced directly here.
     */
    @Override
    public void onBackPressedSupport() {
        //判断输入是否改变
        if (isValueChange() && !(invoiceHeadInfo.getInvoiceFormatCode().equals("SPECIAL_ELECTRONIC_INVOICE") && isWithIn30day)) {
            showTipDialog();
        } else {
            //专用发票且保存未满30天时不提示，直接关闭页面
            finish();
        }
    }

    /**
     * On success the page closes; on failure the presenter's message is shown and the page stays
     * open.
     */
    @Override
    public void deleteInvoiceHead(boolean result, String msg) {
        dismissLoading();
        if(result){
            finish();
        }else {
            Toast(msg);
        }
    }

    @Override
    public void addInvoiceHead(boolean result, String msg, InvoiceHeadResponse response) {

    }

    /**
     * The record parameter hides the field of the same name and is not read; success closes the
     * page and failure shows a failure toast.
     */
    @Override
    public void editInvoiceHead(boolean result, String msg, InvoiceHeadInfo invoiceHeadInfo) {
        dismissLoading();
        if (result) {
            finish();
        } else {
            showFailedToast(msg);
        }

    }

    /**
     * Failed searches are ignored, so a dropdown that is already showing keeps its old results.
     */
    @Override
    public void fuzzySearch(boolean result, String msg, List<InvoiceHeadInfo> tipsList) {
        if (result) {
            showCompanyPwd(tipsList);
        }
    }

    @Override
    protected GlzInvoiceHeadPresenter createPresenter() {
        return new GlzInvoiceHeadPresenter();
    }

    @Override
    protected IInvoiceHeaderActivity createView() {
        return this;
    }

    private SpannableString getPolicyStr() {
        // The clickable part is the last 11 characters, "《专用发票抬头确认书》". The whole text is 18
        // characters long, so both spans cover the range 7 to 18.
        SpannableString spStr = new SpannableString("我已阅读并同意《专用发票抬头确认书》");
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                GlzSpecialInvoiceTipsDialog dialog = GlzSpecialInvoiceTipsDialog.newInstance();
                dialog.setOnConfirmClickListener(new GlzSpecialInvoiceTipsDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming the dialog always sets the agreement and ticks the checkbox;
                        // unlike the checkbox tap, this path never unsets it.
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
                // Keeps the span's default link styling but removes the underline; the next span
                // supplies the blue colour over the same range.
                ds.setUnderlineText(false);
            }
        }, spStr.length() - 11, spStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_blue1)), spStr.length() - 11, spStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spStr;
    }
}
