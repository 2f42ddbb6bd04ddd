/*
 * Fragment with no presenter that shows one centred line of dark grey text on white, built in code
 * rather than from a layout resource.
 */
package com.zennomex.baselibrary.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown in place of a page that could not be found (route or provider missing).
 */
public class ErrorFragment extends BaseFragment<BasePresenter<IBaseFragment>, IBaseFragment> {

    public static ErrorFragment newInstance() {
        return new ErrorFragment();
    }

    @Override
    protected Object setLayout() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.DKGRAY);
        textView.setText("页面不存在");
        return textView;
    }

    /**
     * Nothing to bind: the text is set when the view is built.
     */
    @Override
    protected void onBindView(Bundle bundle) {
    }

    @Override
    protected BasePresenter<IBaseFragment> createPresenter() {
        // Static text needs no presenter or view interface, so both factories return null.
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
