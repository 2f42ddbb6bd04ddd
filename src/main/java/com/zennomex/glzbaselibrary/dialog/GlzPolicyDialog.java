/*
 * Dialog fragment that inflates a container layout and fills flt_container with a new
 * GlzPrivacyPolicyFragment. initData reads the "site_info" entry from the Hippius config and
 * returns early when it is absent.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.fragment.GlzPrivacyPolicyFragment;

public class GlzPolicyDialog extends BaseDialogFragment {

    private String pageRoute;
    private String title;
    /**
     * The arguments Bundle is empty, so the dialog carries no parameters.
     */
    public static GlzPolicyDialog newInstance() {

        Bundle args = new Bundle();
        GlzPolicyDialog fragment = new GlzPolicyDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.glz_dialog_privacy_policy, container);
        // The child fragment is loaded before setView returns the inflated view.
        initView();
        initData();
        return rootView;
    }

    private void initData() {
        SiteInfo site = (SiteInfo)Hippius.getConfig("site_info");
        // If no site info is configured, nothing further happens.
        if(site == null) return;
        site.getCmsDecorationUrl();
    }

    private void initView() {
        // Each call places a fresh policy fragment into flt_container through the base class's
        // loadRootFragment.
        loadRootFragment(R.id.flt_container, GlzPrivacyPolicyFragment.newInstance());
    }
}
