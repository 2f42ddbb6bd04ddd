/*
 * Declares a fragment on BaseFragment whose presenter and view types are parameterized by
 * IshareListFragment, which it also implements, and gives callers the static newInstance factory
 * to create it instead of calling the constructor.
 */
package com.zennomex.glzshoppingcart.fragment;

import android.os.Bundle;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;

public class GlzShareListFragment extends BaseFragment<BasePresenter<IshareListFragment>,IshareListFragment> implements IshareListFragment {

    public static GlzShareListFragment newInstance() {
        GlzShareListFragment fragment = new GlzShareListFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IshareListFragment createView() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
