/*
 * Shows a tips dialog with a close button that dismisses it and a confirm button that only
 * notifies the registered listener. The dialog takes no arguments and keeps its only state in that
 * listener, so tapping confirm with no listener set does nothing.
 */
package com.zennomex.glzmine.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

import java.util.regex.Pattern;

public class GlzSpecialInvoiceTipsDialog extends BaseDialogFragment {

    private OnConfirmClickListener onConfirmClickListener;

    private final Pattern nicknamePattern = Pattern.compile("^[\\u4e00-\\u9fa50-9a-zA-Z_\\-]{4,12}$");

    public static GlzSpecialInvoiceTipsDialog newInstance() {
        Bundle args = new Bundle();
        GlzSpecialInvoiceTipsDialog fragment = new GlzSpecialInvoiceTipsDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null container, inflate attaches the layout to it and returns the container,
        // whose child views bind still finds.
        View view = inflater.inflate(R.layout.glz_dialog_specia_invoice_tips, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R2.id.iv_close)
    void onClose() {
        dismiss();
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirm() {
        // This method does not dismiss the dialog, so it stays open after confirm.
        if (onConfirmClickListener != null) onConfirmClickListener.onConfirm();
    }


    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirm();
    }

    @Override
    protected boolean isFixedHeight() {
        return false;
    }
}
