/*
 * The caller sets the current nickname and a confirm listener before the dialog is shown. setView
 * puts the nickname in the field and wires cancel and confirm. Cancel dismisses the dialog, but
 * confirm does not, so the listener or the caller closes it after a valid nickname.
 */
package com.zennomex.glzmine.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzmine.R;

/**
 * 修改昵称：输入框带出当前昵称，确认时回传去掉首尾空格后的昵称，空昵称不回传
 */
public class GlzNicknameUpdateDialog extends BaseDialogFragment {

    /**
     * Must be set before the view is built, because setView reads it once; a later setNickname
     * does not change the shown text.
     */
    private String nickname;
    private OnConfirmClickListener onConfirmClickListener;

    public static GlzNicknameUpdateDialog newInstance() {
        GlzNicknameUpdateDialog fragment = new GlzNicknameUpdateDialog();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_nickname_update, container);
        EditText etNickname = view.findViewById(R.id.et_nickname);
        etNickname.setText(nickname);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Trimmed before the check, so "  " counts as empty and nothing is sent, while " ab "
            // is passed as "ab".
            String text = etNickname.getText().toString().trim();
            // Both conditions must hold; an empty text or a missing listener leaves the dialog
            // open with no call.
            if (!TextUtils.isEmpty(text) && onConfirmClickListener != null) {
                onConfirmClickListener.onConfirm(text);
            }
        });
        return view;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirm(String nickname);
    }

    @Override
    protected boolean isFixedHeight() {
        return false;
    }
}
