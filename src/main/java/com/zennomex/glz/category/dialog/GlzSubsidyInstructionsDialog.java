/*
 * Shows a fixed-layout subsidy instructions dialog that can be closed by the close icon, by
 * touching outside it or by the back key. The factory stores only a height value, and setView
 * inflates the layout, binds the views, reads the optional title and url arguments and applies the
 * close behaviour.
 */
package com.zennomex.glz.category.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glz.category.R;

public class GlzSubsidyInstructionsDialog extends BaseDialogFragment {
    /**
     * Argument keys read by readArguments; newInstance does not put either of them.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String title;
    private String url;

    /**
     * 初始化弹窗
     */
    public static GlzSubsidyInstructionsDialog newInstance() {
        Bundle args = new Bundle();
        // Only "mHeight" is stored, with the value 0.75f; this class never reads it.
        args.putFloat("mHeight", 0.75f);
        GlzSubsidyInstructionsDialog fragment = new GlzSubsidyInstructionsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_subsidy_instructions, container, false);
        ButterKnife.bind(this, view);
        // The arguments are read after binding and before initView, which itself uses neither
        // title nor url.
        readArguments(requireArguments());
        initView();
        return view;
    }

    private void readArguments(Bundle args) {
        title = args.getString(EXTRA_TITLE);
        // Bundle.getString without a default returns null for a missing key.
        url = args.getString(EXTRA_URL);
    }

    private void initView() {
        requireDialog().setCanceledOnTouchOutside(true);
        requireDialog().setCancelable(true);
        ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getParentBackgroundColor() {
        // A white background, taken from the base library's colour resources.
        return Utils.getColor(com.zennomex.baselibrary.R.color.white);
    }
}
