/*
 * Shows the search screen for collected products or followed shops: a search bar above a wrapping
 * list of past queries kept in shared preferences. The arguments choose the page type and an
 * optional prefilled query. onBindView reads them, builds the views, then loads the stored history
 * into orderHistory. A query, whether typed and submitted or tapped in the history list, is first
 * saved to the front of the stored history, and then this screen is replaced by the result list
 * fragment for that query. Product and shop histories live under separate keys chosen by the page
 * type.
 */
package com.zennomex.glzmine.fragment;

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
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GlzFavorSearchHistoryFragment extends BaseFragment {

    private static final String EXTRA_QUERY_TEXT = "queryText";
    @BindView(R2.id.header_bar)
    CommentHeaderBar headerBar;
    @BindView(R2.id.header_search_bar)
    HeaderSearchBar headerSearchBar;
    @BindView(R2.id.rcv_search_history)
    RecyclerView rcvSearchHistory;
    @BindView(R2.id.rlt_search_history)
    RelativeLayout rltSearchHistory;

    /**
     * Decides the title, the hint and which preference key holds the history; it falls back to the
     * product type when the argument is absent.
     */
    private int pageType;
    private SearchHotHistoryAdapter historyAdapter;
    /**
     * In-memory history, newest first. The history click listener reads the tapped query from it
     * by position, so it has to stay in the order the adapter shows.
     */
    private final List<String> orderHistory = new ArrayList<>();
    private String queryText;
    private String mUserId;

    /**
     * Opens with an empty search box.
     */
    public static GlzFavorSearchHistoryFragment newInstance(int type) {
        return newInstance("", type);
    }

    public static GlzFavorSearchHistoryFragment newInstance(String queryText,int type) {
        Bundle args = new Bundle();
        args.putString(EXTRA_QUERY_TEXT, queryText);
        args.putInt("favorPageType", type);
        GlzFavorSearchHistoryFragment fragment = new GlzFavorSearchHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_favor_search_history;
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
        mUserId = SPConfig.getString("sp_userid", "");
        // requireArguments throws if the fragment was created without arguments, so instances
        // should come from newInstance.
        Bundle args = requireArguments();
        readArguments(args);
        // initView runs before initData so that historyAdapter exists when onGetSearchHistory
        // refreshes it.
        initView();
        initData();
    }

    private void readArguments(Bundle args) {
        queryText = args.getString(EXTRA_QUERY_TEXT, "");
        pageType = args.getInt("favorPageType",GlzConstants.FavorType.TYPE_PRODUCT);
    }

    private void initView() {
        headerBar.setTitle(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? Utils.getString(R.string.glz_mine_product_collect) :Utils.getString(R.string.glz_mine_shop_follow));
        headerSearchBar.setHint(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? Utils.getString(R.string.glz_search_product) :Utils.getString(R.string.glz_search_shop));
        headerSearchBar.setOnRightSearchClickListener(onSearchClickListener);
        headerSearchBar.setTvSearchEnabled(!TextUtils.isEmpty(headerSearchBar.getText()));
        // The watcher is attached before the query is filled in, so if setText writes into this
        // edit text, a prefilled query also enables the search button.
        headerSearchBar.getEtSearch().addTextChangedListener(searchTextWatcher);
        headerSearchBar.setText(queryText);
        showSoftInput(headerSearchBar.getEtSearch());
        historyAdapter = new SearchHotHistoryAdapter(getContext(), orderHistory);
        historyAdapter.setOnItemClickListener(onItemHistoryClickListener);

        // A row-direction, wrapping flexbox lets the history items flow onto as many lines as they
        // need.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        rcvSearchHistory.setLayoutManager(manager);
        rcvSearchHistory.setAdapter(historyAdapter);
    }

    private void initData() {
        getHistorySearch();
    }

    private void loadFavorListFragment(String queryText) {
        addHistorySearch(queryText);
        // The query is saved before switching, so the stored history already holds it when the
        // result list opens.
        replaceFragment(GlzFavorSearchListFragment.newInstance(queryText, pageType), false);
    }

    private final TextWatcher searchTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // An empty field disables the search button, while whitespace still counts as text.
            headerSearchBar.setTvSearchEnabled(s.length() > 0);
        }
    };

    private final View.OnClickListener onSearchClickListener = v -> {
        String queryText = headerSearchBar.getText();
        loadFavorListFragment(queryText);
    };

    private final OnItemClickListener onItemHistoryClickListener = position -> {
        // The position comes from the adapter and indexes the same list that onGetSearchHistory
        // filled.
        String queryText = orderHistory.get(position);
        loadFavorListFragment(queryText);
    };

    @OnClick(R2.id.iv_history_clear)
    void onHistoryClear() {
        // Clears both the in-memory list and the stored string, and hides the container that would
        // otherwise show an empty list.
        orderHistory.clear();
        rltSearchHistory.setVisibility(View.GONE);
        historyAdapter.notifyDataSetChanged();
        clearSearchHistory();
    }

    public void getHistorySearch() {
        ArrayList<String> keyList = getHistory();
        onGetSearchHistory(keyList);
    }

    public void onGetSearchHistory(List<String> historyList) {
        // The container is hidden when there is no history.
        rltSearchHistory.setVisibility(Utils.isArrayEmpty(historyList) ? View.GONE : View.VISIBLE);
        orderHistory.clear();
        orderHistory.addAll(historyList);
        // Guards calls made before initView has created the adapter.
        if (historyAdapter != null) {
            historyAdapter.setConstraintParams(historyList, 2, 7);
            historyAdapter.notifyDataSetChanged(false);
        }
    }

    public ArrayList<String> getHistory() {
        ArrayList<String> arrayList = new ArrayList<>();
        //获取SP中的key
        String historySearch = SPConfig.getString(getFavorConfigKey(), "");
        //转化为list
        String[] history = historySearch.split(",");
        // Splitting an empty stored string yields one empty element, and that case returns an
        // empty list: "" gives [] while "a,b" gives [a, b].
        if (history.length > 0 && history[0].length() > 0) {
            Collections.addAll(arrayList, history);
        }
        return arrayList;
    }

    public void clearSearchHistory() {
        SPConfig.putString(getFavorConfigKey(), "");
    }

    /**
     * Stores history as one comma-joined string, newest first. For example, stored "a,b,c" plus
     * key "b" gives "b,a,c". The count is not capped.
     */
    public void addHistorySearch(String key) {
        // A blank key, or one holding a comma (the separator), is not saved, but a whitespace-only
        // query still enables the button and still opens the result list.
        if (key.trim().isEmpty() || key.contains(",")) {
            return;
        }
        String history = SPConfig.getString(getFavorConfigKey(), "");
        if (!TextUtils.isEmpty(history)) {
            String[] historyArray = history.split(",");
            ArrayList<String> arrayList = new ArrayList<>();
            Collections.addAll(arrayList, historyArray);
            // Removing the key first keeps each query stored once, because remove(Object) drops
            // its first match. A new key "x" with stored "a,b" gives "x,a,b".
            arrayList.remove(key);
            arrayList.add(0, key);
            history = listToString(arrayList);
        } else {
            // With no stored history the key alone becomes the stored string, so "" plus "shoe"
            // gives "shoe".
            history = history + key;
        }
        SPConfig.putString(getFavorConfigKey(), history);
    }

    // Joins the entries with commas, keeping spaces inside each entry
    private String listToString(ArrayList<String> list) {
        return TextUtils.join(",", list);
    }

    /**
     * Separate keys keep product and shop histories apart. Any type other than the product type
     * uses the shop key.
     */
    private String getFavorConfigKey() {
        return GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? "sp_favor_product_history_search_key" : "sp_favor_shop_history_search_key";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher that initView added to the edit text.
        headerSearchBar.getEtSearch().removeTextChangedListener(searchTextWatcher);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

}
