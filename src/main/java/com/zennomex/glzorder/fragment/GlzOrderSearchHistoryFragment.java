/*
 * Shows the order search screen: a search bar prefilled with the passed query and a wrapping list
 * of past keywords read through SPConfig. The history is kept as one comma-joined string under
 * sp_order_history_search_key. getHistory splits it into orderHistory, which the adapter displays,
 * and addHistorySearch moves a keyword to the front before saving it again. Submitting from the
 * bar and tapping a history item both go through loadOrderListFragment, which records the keyword
 * and then replaces this fragment with GlzOrderSearchListFragment. onBindView runs initView before
 * initData so that the adapter exists when the history is loaded.
 */
package com.zennomex.glzorder.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zennomex.baselibrary.callback.SimpleTextWatcher;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.adapter.SearchHotHistoryAdapter;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @des 搜索页面
 */

public class GlzOrderSearchHistoryFragment extends BaseFragment {
    /**
     * Bundle key used by both newInstance overloads and by readArguments.
     * GlzOrderSearchListFragment uses the same string, so a query moves between the two screens
     * under one name.
     */
    private static final String EXTRA_QUERY_TEXT = "queryText";

    @BindView(R2.id.header_search_bar)
    HeaderSearchBar headerSearchBar;
    @BindView(R2.id.rlt_search_history)
    RelativeLayout rltSearchHistory;
    @BindView(R2.id.rcv_search_history)
    RecyclerView rcvSearchHistory;

    /**
     * Created in initView around orderHistory itself, so changes to that list appear after a
     * notify call.
     */
    private SearchHotHistoryAdapter historyAdapter;

    private String mUserId;
    private String queryText;

    /**
     * The adapter holds this exact instance, so it is only ever cleared and refilled, never
     * replaced.
     */
    private final List<String> orderHistory = new ArrayList<>();

    /**
     * Keeps the search button enabled only while the box holds at least one character.
     */
    private final TextWatcher searchTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            headerSearchBar.setTvSearchEnabled(s.length() > 0);
        }
    };

    public static GlzOrderSearchHistoryFragment newInstance() {
        // Opens the screen with an empty query, so the search button starts disabled.
        return newInstance("");
    }

    public static GlzOrderSearchHistoryFragment newInstance(String queryText) {
        Bundle args = new Bundle();
        args.putString(EXTRA_QUERY_TEXT, queryText);
        GlzOrderSearchHistoryFragment fragment = new GlzOrderSearchHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_order_search_history;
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
        mUserId = SPConfig.getString("sp_userid","");
        // requireArguments throws if the fragment was created without arguments, so instances
        // should come from newInstance.
        readArguments(requireArguments());
        // initView must run first: it creates historyAdapter, and onGetSearchHistory needs the
        // adapter to refresh the list.
        initView();
        initData();
    }

    private void readArguments(Bundle arguments){
        // Falls back to an empty query when the key is absent.
        queryText = arguments.getString(EXTRA_QUERY_TEXT, "");
    }

    private void initView() {
        //设置输入框
        headerSearchBar.setOnRightSearchClickListener(onSearchClickListener);
        headerSearchBar.setText(queryText);
        // The watcher is attached only after setText, so the prefilled text does not trigger it.
        // The first enabled state is therefore computed here by hand.
        headerSearchBar.setTvSearchEnabled(!TextUtils.isEmpty(headerSearchBar.getText()));
        headerSearchBar.getEtSearch().addTextChangedListener(searchTextWatcher);
        showSoftInput(headerSearchBar.getEtSearch());
        //设置拼接布局
        historyAdapter = new SearchHotHistoryAdapter(getContext(), orderHistory);
        historyAdapter.setOnItemClickListener(onItemHistoryClickListener);

        // ROW with WRAP lays keywords out left to right and starts a new line when a row is full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        rcvSearchHistory.setLayoutManager(flexboxLayoutManager);
        rcvSearchHistory.setAdapter(historyAdapter);
    }

    /**
     * Saves the keyword to history before leaving. Keywords that are blank after trimming, or that
     * hold a comma (the separator of the stored history), still open the result list but are not
     * stored.
     */
    private final View.OnClickListener onSearchClickListener = view ->
            loadOrderListFragment(headerSearchBar.getText());

    private final OnItemClickListener onItemHistoryClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // position indexes orderHistory, which is the list the adapter shows.
            loadOrderListFragment(orderHistory.get(position));
        }
    };

    /**
     * Typed and tapped keywords share this path. The keyword is saved first, or skipped by
     * addHistorySearch's rules, and then this screen is replaced by the result list for the same
     * text. The result list can send the user back here.
     */
    private void loadOrderListFragment(String searchText){
        addHistorySearch(searchText);
        replaceFragment(GlzOrderSearchListFragment.newInstance(searchText), false);
    }

    private void initData() {
        getHistorySearch();
    }

    @OnClick(R2.id.iv_history_clear)
    void onHistoryClear(){
        // Clears the in-memory list, hides the history block and refreshes it, then wipes the
        // stored string so the next getHistory returns nothing.
        orderHistory.clear();
        rltSearchHistory.setVisibility(View.GONE);
        historyAdapter.notifyDataSetChanged();
        clearSearchHistory();
    }

    public void getHistorySearch() {
        onGetSearchHistory(getHistory());
    }

    /**
     * Example: the stored string "b,a" gives [b, a]. An empty stored string splits into one empty
     * element, which the check below treats as no history, so the list stays empty.
     */
    public ArrayList<String> getHistory(){
        ArrayList<String> searchHistoryKeys = new ArrayList<>();
        String searchKey = SPConfig.getString("sp_order_history_search_key", "");
        String[] historySearch = searchKey.split(",");
        if (historySearch.length > 0 && historySearch[0].length() > 0) {
            Collections.addAll(searchHistoryKeys, historySearch);
        }
        return searchHistoryKeys;
    }

    public void onGetSearchHistory(List<String> searchHistory) {
        // The whole history section is hidden when there are no keywords.
        rltSearchHistory.setVisibility(Utils.isArrayEmpty(searchHistory)?View.GONE:View.VISIBLE);
        orderHistory.clear();
        orderHistory.addAll(searchHistory);
        // historyAdapter exists only after initView; a call before that updates just the list and
        // the section's visibility.
        if(null!=historyAdapter){
            historyAdapter.setConstraintParams(searchHistory,2,7);
            historyAdapter.notifyDataSetChanged(false);
        }
    }

    public void clearSearchHistory() {
        // getHistory reads this empty string as no history.
        SPConfig.putString("sp_order_history_search_key","");
    }

    /**
     * Example: with "b,a" stored, searching "a" splits into [b, a], removes "a" to leave [b],
     * inserts at the front to get [a, b], and saves "a,b". Only the blank test uses trim; the
     * keyword itself is saved as typed.
     */
    public void addHistorySearch(String searchKey) {
        if (searchKey.trim().isEmpty() || searchKey.contains(","))
            return;
        String searchKeysString = SPConfig.getString("sp_order_history_search_key", "");
        if (!TextUtils.isEmpty(searchKeysString)) {
            String[] splitString = searchKeysString.split(",");
            ArrayList<String> keys = new ArrayList<>();
            Collections.addAll(keys, splitString);
            //一项不能在历史记录中多次出现
            keys.remove(searchKey);
            // 加入最新搜索的关键字
            keys.add(0, searchKey);
            searchKeysString = listToString(keys);
        } else {
            // The stored string is empty here, so the result is just searchKey.
            searchKeysString = searchKeysString + searchKey;
        }
        SPConfig.putString("sp_order_history_search_key",searchKeysString);
    }

    private String listToString(ArrayList<String> list) {
        // Reverses the split in getHistory; the round trip holds because keywords containing a
        // comma are rejected before saving.
        return TextUtils.join(",", list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher added in initView.
        headerSearchBar.getEtSearch().removeTextChangedListener(searchTextWatcher);
    }
}
