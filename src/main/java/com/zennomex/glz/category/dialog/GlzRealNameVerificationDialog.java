/*
 * A dialog fragment that collects a real name and an ID number, checks them through
 * GlzBaseCommonPresenter, and answers in onValidateIdCardInfo. Drafts of both fields are kept in
 * SPConfig, restored when the dialog opens, and saved again on close or on success. Submitting
 * needs the privacy checkbox to be selected. Otherwise GlzProtocolAgreementTipsDialog is shown,
 * and if the user agrees there, the box is selected and validation runs. The cateCode, addCode and
 * province arguments are only passed on to GlzReceiveSubsidyDialog, which opens after a close or a
 * successful check.
 */
package com.zennomex.glz.category.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.flyco.roundview.RoundTextView;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glzbaselibrary.dto.ValidateIdCardInfoResponse;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

/**
 * 实名认证
 */
public class GlzRealNameVerificationDialog extends BaseDialogFragment implements GlzBaseCommonPresenter.OnCommonCallback {
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.real_name_et)
    EditText realNameEt;
    @BindView(R2.id.id_card_et)
    EditText idCardEt;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.iv_privacy_policy)
    ImageView ivPrivacyPolicy;
    @BindView(R2.id.tv_privacy_policy)
    RoundTextView tvPrivacyPolicy;

    /**
     * The presenter is created with this fragment as its callback, so validation results arrive in
     * onValidateIdCardInfo.
     */
    private final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);

    /**
     * name and idCard hold the normalised values last computed by onPhonePwdChanged, and these are
     * what get submitted.
     */
    String name = "";
    String idCard = "";
    String cateCode = "";

    /**
     * These values are not used here except to be forwarded to GlzReceiveSubsidyDialog.
     */
    private String addCode = "";
    private String proviceName = "";


    public GlzRealNameVerificationDialog() {

    }

    /**
     * The three strings travel in the arguments Bundle, so they survive recreation through the
     * no-argument constructor.
     */
    public static GlzRealNameVerificationDialog newInstance(String cateCode, String addCode, String provinceName) {
        Bundle args = new Bundle();
        args.putFloat("mHeight", 0.48f);
        args.putString("cateCode", cateCode);
        args.putString("addCode", addCode);
        args.putString("province", provinceName);
        GlzRealNameVerificationDialog fragment = new GlzRealNameVerificationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_realname_verification, container, false);
        ButterKnife.bind(this, view);
        // requireArguments throws if the fragment was built without arguments, so instances must
        // come from newInstance.
        readArguments(requireArguments());
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the input fields
        // stay visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        realNameEt.setFocusable(true);
        realNameEt.requestFocus();
        // showSoftInput is ignored for a view in an unfocused window, so the request waits 200 ms
        // for the resumed dialog.
        realNameEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(realNameEt, InputMethodManager.SHOW_IMPLICIT);
                }

            }
        }, 200);

    }

    private void readArguments(Bundle arguments) {
        // A missing key falls back to "", so the forwarded values are never null.
        cateCode = arguments.getString("cateCode", "");
        addCode = arguments.getString("addCode", "");
        proviceName = arguments.getString("province", "");
    }


    private void initView() {
        requireDialog().setCanceledOnTouchOutside(true);
        requireDialog().setCancelable(true);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed drafts are saved before dismissing, so the next opening of this dialog
                // restores them.
                SPConfig.putString("sp_real_name_name", realNameEt.getText().toString().trim());
                SPConfig.putString("sp_real_name_id_card", idCardEt.getText().toString().trim());
                dismiss();
                GlzReceiveSubsidyDialog.newInstance(cateCode, addCode, proviceName, false).show(requireFragmentManager(), "receiveSubsidy");
            }
        });

        // The ButterKnife watchers were attached during bind, so these setText calls already run
        // onPhonePwdChanged and set the submit state. The upper-casing watcher below is attached
        // later, so it does not fire for a restored value.
        name = SPConfig.getString("sp_real_name_name", "");
        if (!StringUtils.isEmpty(name)) {
            realNameEt.setText(name);
        }

        idCard = SPConfig.getString("sp_real_name_id_card", "");
        if (!StringUtils.isEmpty(idCard)) {
            idCardEt.setText(idCard);
        }

        idCardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewriting the text fires afterTextChanged again. On that second pass the text is
                // already upper case, so the loop stops. For example, an ID ending in "x" becomes
                // one ending in "X", and the cursor is moved to the end.
                String upperCase = s.toString().toUpperCase(); //转大写
                if (!s.toString().equals(upperCase)) {
                    idCardEt.setText(upperCase);
                    idCardEt.setSelection(upperCase.length());
                }

            }
        });

    }

    /**
     * Called for edits in either field. The button turns off when either value is empty, and turns
     * on when both are filled and the raw ID text has exactly 18 characters. In every other case
     * the current state is kept.
     */
    @OnTextChanged(value = {R2.id.real_name_et, R2.id.id_card_et},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhonePwdChanged(Editable s) {
        // Only spaces are removed from the name, and the ID is upper-cased. The field text itself
        // is left unchanged.
        name = realNameEt.getText().toString().replace(" ", "");
        idCard = idCardEt.getText().toString().toUpperCase();
        if ((TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) && tvSubmit.isEnabled()) {
            tvSubmit.setEnabled(false);
        } else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard) && !tvSubmit.isEnabled() && idCardEt.getText().toString().length() == 18) {
            tvSubmit.setEnabled(true);

        }
    }


    @OnClick(R2.id.tv_privacy_policy)
    void toPrivacyPolicyClick() {
        GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"privacy\"}", "隐私协议");
    }

    @OnClick(R2.id.iv_privacy_policy)
    void onPrivacyPolicyClick() {
        // The icon's selected state acts as the agreement checkbox, and checkPolicy reads it.
        ivPrivacyPolicy.setSelected(!ivPrivacyPolicy.isSelected());
    }


    @OnClick(R2.id.tv_submit)
    void onSubmitClick() {
        if (checkPolicy()) {
            commonPresenter.validateIdCardInfo(name, idCard);
        } else {
            // If the user declines in the tips dialog, the box is cleared. If they agree, the box
            // is selected and the same name and ID are submitted straight away.
            GlzProtocolAgreementTipsDialog glzProtocolAgreementTipsDialog = new GlzProtocolAgreementTipsDialog(getActivity(), new GlzProtocolAgreementTipsDialog.OnAgreementListener() {
                @Override
                public void onAgreementCallBack(boolean isAgreement) {
                    ivPrivacyPolicy.setSelected(isAgreement);
                    if (isAgreement)
                        commonPresenter.validateIdCardInfo(name, idCard);
                }
            });
            glzProtocolAgreementTipsDialog.show();
        }
    }

    @Override
    public void onValidateIdCardInfo(boolean success, String errorMsg, ValidateIdCardInfoResponse response) {
        // Success needs the flag, a non-null response and err_code "200". Otherwise the server's
        // err_msg (or, with no answer, errorMsg) is shown and the dialog stays open.
        if (success && response != null && response.getErrorRes() != null && "200".equals(response.getErrorRes().getErr_code())) {
            CommonToast.showGeneral("认证成功");
            // The drafts saved here are the trimmed field text. The user info, by contrast, gets
            // name with spaces removed and idCard upper-cased.
            SPConfig.putString("sp_real_name_name", realNameEt.getText().toString().trim());
            SPConfig.putString("sp_real_name_id_card", idCardEt.getText().toString().trim());
            GlzUserInfo glzUserInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
            glzUserInfo.setRealName(name);
            glzUserInfo.setIdCard(idCard);
            Hippius.putConfig("glz_userinfo", glzUserInfo);
            dismiss();
            // The subsidy dialog opens with the same arguments and the same false flag as the
            // close-icon path.
            GlzReceiveSubsidyDialog.newInstance(cateCode, addCode, proviceName, false).show(requireFragmentManager(), "receiveSubsidy");
        } else {
            CommonToast.showGeneral(response != null && response.getErrorRes() != null ? response.getErrorRes().getErr_msg() : errorMsg);
        }
    }


    private boolean checkPolicy() {
        return ivPrivacyPolicy.isSelected();
    }

    @Override
    protected int getParentBackgroundColor() {
        return Utils.getColor(com.zennomex.baselibrary.R.color.white);
    }


}
