/*
 * Unbind-phone page that reuses GlzBaseChangePhoneFragment. It only selects its mode by returning
 * TYPE_PAGE_UNBIND_PHONE from getPageType, and newInstance attaches empty arguments.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;

/**
 * 解绑手机账号
 */

public class GlzUnbindPhoneFragment extends GlzBaseChangePhoneFragment implements IBaseChangePhoneFragment {
    public static GlzUnbindPhoneFragment newInstance() {
        Bundle bundle = new Bundle();
        GlzUnbindPhoneFragment fragment = new GlzUnbindPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getPageType() {
        return TYPE_PAGE_UNBIND_PHONE;
    }

}
