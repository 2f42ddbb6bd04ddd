/*
 * Bind-new-phone step of the shared change-phone screen. newInstance stores the validate step's
 * key under lastCheckKey, which the base onBindView reads. getPageType returns the bind-new value,
 * so the base takes its bind branches.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zennomex.glzmine.R2;

public class GlzBindNewPhoneFragment extends GlzBaseChangePhoneFragment implements IBaseChangePhoneFragment {
    @BindView(R2.id.lyt_change_success)
    LinearLayout lytChangeSuccess;

    public static GlzBindNewPhoneFragment newInstance(String key) {
        Bundle args = new Bundle();
        GlzBindNewPhoneFragment fragment = new GlzBindNewPhoneFragment();
        args.putString("lastCheckKey", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

    }

    @Override
    protected int getPageType() {
        return TYPE_PAGE_BIND_NEW_PHONE;
    }
}
