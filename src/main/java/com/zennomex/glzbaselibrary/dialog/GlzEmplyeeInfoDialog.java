/*
 * Asks for an employee code and name, and passes both strings to an OnConfirmClickListener when
 * confirm is tapped and neither field is empty. onCreate sets the layout and binds the views. The
 * confirm handler toasts for the first empty field, checking the code before the name. Cancel only
 * dismisses; no callback reports it.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
public class GlzEmplyeeInfoDialog extends Dialog {
    @BindView(R2.id.et_emplyee_code)
    EditText etEmplyeeCode;
    @BindView(R2.id.et_emplyee_name)
    EditText etEmplyeeName;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    Activity activity;
    private OnConfirmClickListener onConfirmClickListener;
    public GlzEmplyeeInfoDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * Returns a dialog made by the constructor with nothing further configured.
     */
    public static GlzEmplyeeInfoDialog newInstance(Activity context) {

        GlzEmplyeeInfoDialog dialog = new GlzEmplyeeInfoDialog(context);
        Bundle args = new Bundle();

        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before ButterKnife.bind so the two fields and both buttons can be found.
        setContentView(R.layout.glz_dialog_emplyee_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

    }

    @OnClick(R2.id.tv_cancel)
    void onClose() {
        dismiss();
    }

    /**
     * Does nothing without a listener. Otherwise the code is checked before the name, and after a
     * successful callback the dialog is left open.
     */
    @OnClick(R2.id.tv_confirm)
    void onConfirm() {

        if (onConfirmClickListener != null) {
            if (TextUtils.isEmpty(etEmplyeeCode.getText().toString()))
                CommonToast.showGeneral("请输入员工工号");
            else if(TextUtils.isEmpty(etEmplyeeName.getText().toString()))
                CommonToast.showGeneral("请输入员工姓名");
            else
                onConfirmClickListener.onConfirm(etEmplyeeCode.getText().toString(), etEmplyeeName.getText().toString());
        }
    }


    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Gets the raw code and name on confirm; this interface has no close callback.
     */
    public interface OnConfirmClickListener {
        void onConfirm(String emplyeeCode, String emplyeeName);
    }
}
