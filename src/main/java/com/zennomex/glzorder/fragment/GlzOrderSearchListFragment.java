/*
 * Shows search results for one keyword: a search bar holding the query, and in flt_container a
 * GlzOrderListFragment of the search page type loaded with that query. Tapping the bar replaces
 * this screen with GlzOrderSearchHistoryFragment and passes the bar's text, so editing resumes
 * from the same query. A CountDownUtils timer runs only while this screen is resumed.
 */
package com.zennomex.glzorder.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzbaselibrary.utils.countdown.CountDownUtils;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;

/**
 * @des 搜索词列表页面
 */

public class GlzOrderSearchListFragment extends BaseFragment {
    /**
     * Same key string as GlzOrderSearchHistoryFragment uses for its query.
     */
    private static final String EXTRA_QUERY_TEXT = "queryText";

    @BindView(R2.id.header_search_bar)
    HeaderSearchBar headerSearchBar;

    /**
     * Read once in onBindView and passed to both the bar and the child list.
     */
    private String queryText;

    public static GlzOrderSearchListFragment newInstance(String queryText) {
        Bundle args = new Bundle();
        args.putString(EXTRA_QUERY_TEXT, queryText);
        GlzOrderSearchListFragment fragment = new GlzOrderSearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_order_search_list;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readArguments(requireArguments());
        initView();
    }

    private void readArguments(Bundle arguments){
        // Empty when the key is absent.
        queryText = arguments.getString(EXTRA_QUERY_TEXT, "");
    }

    private void initView() {
        headerSearchBar.setText(queryText);
        // The bar reacts to container clicks, so here it acts as a button that returns to the
        // editing screen rather than a field to type in.
        headerSearchBar.setOnContainerClickListener(onClickListener);
        //加载搜索结果订单列表页面
        loadRootFragment(R.id.flt_container, GlzOrderListFragment
                .newInstance(GlzOrderListFragment.TYPE_PAGE_ORDER_SEARCH, queryText));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started on every resume and stopped on every pause, so it runs only while this screen is
        // in front. The value 1000 is passed through as is.
        CountDownUtils.startTimer(1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        CountDownUtils.stopTimer();
    }

    /**
     * The bar starts with queryText, so the history screen reopens with the current keyword.
     */
    private final View.OnClickListener onClickListener = view ->
            replaceFragment(GlzOrderSearchHistoryFragment.newInstance(headerSearchBar.getText()), false);



}
