/*
 * Asks for an employee code in a dialog that neither the back key nor an outside touch can cancel,
 * so only the two buttons close it. Cancel dismisses the dialog and finishes the host activity.
 * Confirm passes a non-empty code to the OnConfirmClickListener or shows a toast. The caller can
 * then show a message with showErrorMessage while the dialog stays open.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;

/**
 * 员工工号
 */
public class GlzEmplyeeNumDialog extends Dialog {
    @BindView(R2.id.et_emplyee_code)
    EditText etEmplyeeCode;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    private OnConfirmClickListener onConfirmClickListener;
    @BindView(R2.id.tv_error_message)
    TextView tvErrorMessage;
    private Activity activity;

    public GlzEmplyeeNumDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    public static GlzEmplyeeNumDialog newInstance(Activity context) {

        GlzEmplyeeNumDialog dialog = new GlzEmplyeeNumDialog(context);
        Bundle args = new Bundle();

        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glz_dialog_emplyee_num);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setCancelable(false);//返回键不取消
        setCanceledOnTouchOutside(false);//点击区域外不取消
    }


    /**
     * Finishing the activity after dismissing means cancel also closes the screen that opened the
     * dialog.
     */
    @OnClick(R2.id.tv_cancel)
    void onClose() {
        dismiss();
        activity.finish();
    }

    /**
     * Does nothing without a listener. An empty code gets a toast and no callback, and a valid
     * code leaves the dialog open.
     */
    @OnClick(R2.id.tv_confirm)
    void onConfirm() {

        if (onConfirmClickListener != null) {
            if (TextUtils.isEmpty(etEmplyeeCode.getText().toString()))
                CommonToast.showGeneral("请输入员工工号");
            else
                onConfirmClickListener.onConfirm(etEmplyeeCode.getText().toString());
        }
    }

    /**
     * Call only after the dialog has been shown, since tvErrorMessage is bound in onCreate.
     * Nothing here hides the message again, so it stays until replaced.
     */
    public void showErrorMessage(String message) {
        tvErrorMessage.setText(message);
        tvErrorMessage.setVisibility(View.VISIBLE);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirm(String emplyeeCode);
    }
}
