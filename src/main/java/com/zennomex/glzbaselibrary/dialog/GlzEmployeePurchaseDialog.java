/*
 * Collects an employee code, name and four-character ID suffix, and hands them to an
 * OnConfirmClickListener. onCreate sets the layout, binds the views and installs three text
 * watchers. The watchers keep the confirm button enabled only while all three fields meet their
 * length rules. Confirm re-checks the fields for emptiness, then either toasts or calls the
 * listener. Cancel dismisses and then reports onClose.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;

/**
 * 填写员工信息
 */
public class GlzEmployeePurchaseDialog extends Dialog {
    @BindView(R2.id.et_emplyee_code)
    EditText etEmplyeeCode;
    @BindView(R2.id.et_emplyee_name)
    EditText etEmplyeeName;
    @BindView(R2.id.et_emplyee_id)
    EditText etEmplyeeId;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    Activity activity;
    private OnConfirmClickListener onConfirmClickListener;

    public GlzEmployeePurchaseDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * Returns a dialog built by the constructor; nothing else is configured here.
     */
    public static GlzEmployeePurchaseDialog newInstance(Activity context) {

        GlzEmployeePurchaseDialog dialog = new GlzEmployeePurchaseDialog(context);
        Bundle args = new Bundle();

        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the views exist to be found. Binding
        // must precede initView because the watchers use the bound fields.
        setContentView(R.layout.glz_dialog_emplyee_purchase);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Upper-cases only the ID field in place and then re-evaluates the confirm button.
        etEmplyeeId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().toUpperCase();

                // Rewrites only when the case actually changes. setText fires this watcher again,
                // and the nested pass finds the text equal and stops. So typing "12x" becomes
                // "12X" after one nested call instead of looping.
                if (!s.toString().equals(str)) {
                    etEmplyeeId.setText(str);
                    // Puts the cursor back at the end of the replaced text so typing continues
                    // after the last character.
                    etEmplyeeId.setSelection(str.length());
                }

                // Enables confirm when the ID is exactly 4 characters, the name is non-empty and
                // the code has 1 to 10 characters. For example, ID "123X", name "A" and an
                // 11-character code leave it disabled at half alpha. Until the first edit, nothing
                // here touches the button.
                if (etEmplyeeId.getText().toString().length() == 4 && etEmplyeeName.getText().toString().length() > 0 && etEmplyeeCode.getText().toString().length() > 0
                 && etEmplyeeCode.getText().toString().length() <=10 ) {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setAlpha(1f);
                } else {
                    tvConfirm.setEnabled(false);
                    tvConfirm.setAlpha(0.5f);
                }
            }
        });

        // Same enable rule, re-run when the name changes so the button follows whichever field was
        // edited last.
        etEmplyeeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etEmplyeeId.getText().toString().length() == 4 && etEmplyeeName.getText().toString().length() > 0 && etEmplyeeCode.getText().toString().length() > 0
                 && etEmplyeeCode.getText().toString().length() <=10 ) {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setAlpha(1f);
                } else {
                    tvConfirm.setEnabled(false);
                    tvConfirm.setAlpha(0.5f);
                }
            }
        });

        // Same rule again, so the code's 10-character limit is applied as the code is typed.
        etEmplyeeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etEmplyeeId.getText().toString().length() == 4 && etEmplyeeName.getText().toString().length() > 0 && etEmplyeeCode.getText().toString().length() > 0
                 && etEmplyeeCode.getText().toString().length() <=10 ) {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setAlpha(1f);
                } else {
                    tvConfirm.setEnabled(false);
                    tvConfirm.setAlpha(0.5f);
                }
            }
        });
    }

    /**
     * Dismisses before notifying, so the listener's onClose runs with the dialog already closed.
     */
    @OnClick(R2.id.tv_cancel)
    void onClose() {
        dismiss();
        if (onConfirmClickListener != null)
            onConfirmClickListener.onClose();
    }

    /**
     * With no listener set, a tap does nothing. Otherwise it checks emptiness in the order code,
     * name, ID and toasts the first empty one. Length rules live only in the watchers, and the
     * dialog stays open after the callback.
     */
    @OnClick(R2.id.tv_confirm)
    void onConfirm() {

        if (onConfirmClickListener != null) {
            if (TextUtils.isEmpty(etEmplyeeCode.getText().toString()))
                CommonToast.showGeneral("请输入员工工号");
            else if (TextUtils.isEmpty(etEmplyeeName.getText().toString()))
                CommonToast.showGeneral("请输入员工姓名");
            else if (TextUtils.isEmpty(etEmplyeeId.getText().toString()))
                CommonToast.showGeneral("请输入身份证后4位");
            else
                onConfirmClickListener.onConfirm(etEmplyeeCode.getText().toString(), etEmplyeeName.getText().toString(), etEmplyeeId.getText().toString());
        }
    }


    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Gets the raw text of the three fields on confirm, and onClose after cancel has dismissed the
     * dialog.
     */
    public interface OnConfirmClickListener {
        void onConfirm(String emplyeeCode, String emplyeeName, String emplyeeId);
        void onClose();
    }
}
