/*
 * Offers a two-choice gender picker: tapping the man or woman view reports a code to the
 * registered listener and then dismisses, while cancel only dismisses. The code is 1 for the man
 * view and 0 for the woman view, so a listener that receives select(1) was triggered by tv_man.
 * With no listener set, a choice still closes the dialog.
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

public class GlzPartnerGenderDialog extends BaseDialogFragment {

    private OnGenderSelectListener onGenderSelectListener;

    public static GlzPartnerGenderDialog newInstance() {
        Bundle args = new Bundle();

        GlzPartnerGenderDialog fragment = new GlzPartnerGenderDialog();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_partner_gender, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R2.id.tv_man)
    void onSelectMan() {
        // The listener is called before dismiss is requested, so it runs while the dialog is still
        // showing.
        if (onGenderSelectListener != null) onGenderSelectListener.select(1);
        onCancel();
    }

    @OnClick(R2.id.tv_woman)
    void onSelectWoman() {
        if (onGenderSelectListener != null) onGenderSelectListener.select(0);
        onCancel();
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        dismiss();
    }

    public GlzPartnerGenderDialog.OnGenderSelectListener getOnGenderSelectListener() {
        return onGenderSelectListener;
    }

    public void setOnGenderSelectListener(GlzPartnerGenderDialog.OnGenderSelectListener onGenderSelectListener) {
        this.onGenderSelectListener = onGenderSelectListener;
    }

    public interface OnGenderSelectListener {
        void select(int gender);
    }

    @Override
    protected boolean isFixedHeight() {
        return false;
    }

}
