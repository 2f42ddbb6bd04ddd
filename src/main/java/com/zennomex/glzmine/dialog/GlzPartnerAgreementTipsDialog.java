/*
 * Shows a dialog that cannot be cancelled and that embeds a GlzCustomFragment loaded with a url,
 * plus a policy toggle image and confirm, cancel and close buttons. newInstance packs the url into
 * the arguments. setView binds the views, reads the url back and only then embeds the fragment,
 * because the fragment is built from that url. The policy image's selected state acts as the
 * checkbox that onConfirm checks before it notifies the registered listener.
 */
package com.zennomex.glzmine.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzhome.activity.GlzCustomFragment;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

public class GlzPartnerAgreementTipsDialog extends BaseDialogFragment {

    private static final String EXTRA_URL = "url";

    @BindView(R2.id.iv_partner_policy)
    ImageView ivPartnerPolicy;

    private OnConfirmClickListener onConfirmClickListener;

    private String url = "";

    /**
     * Besides the url, the Bundle carries 0.75 under the mHeight key, a value this class itself
     * never reads.
     */
    public static GlzPartnerAgreementTipsDialog newInstance(String url) {
        Bundle args = new Bundle();
        args.putFloat("mHeight", 0.75f);
        args.putString(EXTRA_URL, url);
        GlzPartnerAgreementTipsDialog fragment = new GlzPartnerAgreementTipsDialog();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_partner_agreement_update_tips, container);
        ButterKnife.bind(this, view);
        readArguments(requireArguments());
        loadRootFragment();
        // With cancelable turned off, back presses and outside touches leave the dialog open, so
        // only the close and cancel buttons dismiss it.
        setCancelable(false);
        return view;
    }

    private void readArguments(Bundle arguments) {
        // A missing url entry yields null, which replaces the empty default.
        String orgArgument = arguments.getString(EXTRA_URL);
        this.url = orgArgument;
    }

    private void loadRootFragment() {
        GlzCustomFragment glzCustomFragment = GlzCustomFragment.newInstance(this.url,
                "", "", "", "");
        // The embedded page shows without its header bar and with refresh and load-more turned
        // off.
        glzCustomFragment.removeHeaderBar(true);
        glzCustomFragment.refreshLoadMoreEnable(false);
        loadRootFragment(com.zennomex.glzhome.R.id.flt_container, glzCustomFragment);
    }

    @OnClick(R2.id.iv_close)
    void onClose() {
        dismiss();
    }

    @OnClick(R2.id.iv_partner_policy)
    void onPrivacyPolicyClick() {
        // Each tap flips the selected state, so the image works as a checkbox.
        ivPartnerPolicy.setSelected(!ivPartnerPolicy.isSelected());
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirm() {
        // Confirm is refused with a toast until the policy image is selected; when the check
        // passes, this method does not dismiss the dialog.
        if (!ivPartnerPolicy.isSelected()) {
            showGeneralToast(Utils.getString(R.string.glz_login_select_protocal_tip));
            return;
        }
        if (onConfirmClickListener != null) onConfirmClickListener.onConfirm();
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        dismiss();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {

        void onConfirm();

        void onCancel();
    }

    @Override
    protected boolean isFixedHeight() {
        return false;
    }
}
