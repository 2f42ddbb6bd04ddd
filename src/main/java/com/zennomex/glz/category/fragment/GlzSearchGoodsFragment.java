/*
 * Search-entry screen for goods. It shows hot searches and search history as wrapping chip lists,
 * and while the user types it swaps that panel for a list of associated terms fetched on each text
 * change. Presenter requests start in initData and come back through the ISearchGoodsFragment
 * callbacks, which refill the field lists in place and notify the adapters built in initView.
 * Every way of picking a term ends the same way: the search button, a history or hot chip, or an
 * associated term replaces this fragment with a GlzGoodsListFragment and asks the presenter to add
 * the term to history. The host activity must be a GlzGoodsSearchListActivity.
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zennomex.baselibrary.callback.SimpleTextWatcher;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.activity.GlzGoodsSearchListActivity;
import com.zennomex.glz.category.adapter.SearchAssociateAdapter;
import com.zennomex.glz.category.presenter.GlzSearchGoodsFragPresenter;
import com.zennomex.glzbaselibrary.adapter.SearchHotHistoryAdapter;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GlzSearchGoodsFragment extends BaseFragment<GlzSearchGoodsFragPresenter,
        ISearchGoodsFragment> implements ISearchGoodsFragment {
    /**
     * Argument key for the prefilled search text; the coupon and shop-code keys are written as
     * literals in the factory and readArguments.
     */
    private static final String EXTRA_ASSOCIATE_NAME = "associateName";
    FlexboxLayoutManager historyManager;
    /**
     * The hot, history and associate lists are final and refilled in place, because each one was
     * handed to its adapter in initView.
     */
    private final ArrayList<String> hotSearchList = new ArrayList<>();
    private final ArrayList<String> searchHistoryList = new ArrayList<>();
    /**
     * size and page go with every association request; page stays 0 in this class, so each request
     * asks for page 0 with size 10.
     */
    private final int size = 10;
    private int page = 0;
    private SearchAssociateAdapter associateAdapter;
    private String associateName;
    private SearchHotHistoryAdapter historyAdapter;
    private final List<String> associateValues = new ArrayList<>();
    private SearchHotHistoryAdapter hotAdapter;
    private String shopCode;
    @BindView(R2.id.header_search_bar)
    HeaderSearchBar headerSearchBar;
    @BindView(R2.id.rcv_hot_search)
    RecyclerView rcvHotSearch;
    @BindView(R2.id.rcv_search_history)
    RecyclerView rcvSearchHistory;
    @BindView(R2.id.rlt_search_history)
    RelativeLayout rltSearchHistory;
    @BindView(R2.id.rcv_associate)
    RecyclerView rcvAssociate;
    @BindView(R2.id.lyt_search)
    LinearLayout lytSearch;
    private CouponResponse couponResponse;

    /**
     * Non-empty text is stored as associateName, which onGetSearchAssociateSuccess later passes to
     * the adapter, and an association request is sent; clearing the box switches back to the
     * hot/history panel without a request.
     */
    private final TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                associateName = s.toString();
                getSearchAssociate(s.toString());
            } else {
                setSearchVisible(true);
            }
        }
    };

    private final View.OnClickListener onBackClickListener = v -> requireActivity().finish();
    /**
     * Searches the typed text, or the hint set in initView from getSearchHint() when nothing is
     * typed.
     */
    private final View.OnClickListener onSearchClickListener = v -> {
        if (!headerSearchBar.getText().equals("") && headerSearchBar.getText() != null) {
            toGoodsListBySearchText(headerSearchBar.getText().toString());
        } else {
            toGoodsListBySearchText(headerSearchBar.getHint());
        }
    };

    /**
     * The position indexes straight into the backing list, so that list must stay in the order the
     * adapter shows.
     */
    private final OnItemClickListener onHistoryItemClickListener = position -> toGoodsListBySearchText(searchHistoryList.get(position));

    private final OnItemClickListener onHotItemClickListener = position -> toGoodsListBySearchText(hotSearchList.get(position));

    /**
     * Same flow as toGoodsListBySearchText, but the term is the tapped associated value.
     */
    private final OnItemClickListener onAssociateItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            GlzGoodsSearchListActivity parentActivity = (GlzGoodsSearchListActivity) requireActivity();
            GlzGoodsListFragment fragment = GlzGoodsListFragment.newInstance(associateValues.get(position), null, couponResponse);
            // Going back from the goods list rebuilds a fresh search screen from the no-argument
            // factory, so associateName and couponResponse read back as null there.
            fragment.setOnBackClickListener(new GlzGoodsListFragment.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    replaceFragment(GlzSearchGoodsFragment.newInstance(), true);
                }
            });
            replaceFragment(fragment, true);
            getPresenter().addHistorySearch(associateValues.get(position));
        }
    };

    /**
     * The Bundle is empty, so requireArguments still succeeds but readArguments gets null for
     * every key.
     */
    public static GlzSearchGoodsFragment newInstance() {

        Bundle args = new Bundle();

        GlzSearchGoodsFragment fragment = new GlzSearchGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prefills the search box with associateName and carries couponInfo into every goods list
     * opened from this screen.
     */
    public static GlzSearchGoodsFragment newInstance(String associateName, CouponResponse couponInfo) {

        Bundle args = new Bundle();
        args.putString(EXTRA_ASSOCIATE_NAME, associateName);
        args.putSerializable("couponInfo", couponInfo);
        GlzSearchGoodsFragment fragment = new GlzSearchGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ISearchGoodsFragment createView() {
        return this;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_search_goods;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected GlzSearchGoodsFragPresenter createPresenter() {
        return new GlzSearchGoodsFragPresenter();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Arguments are read first because initView writes associateName into the search bar.
        // Adapters are built before initData starts the presenter calls, so the callbacks find
        // them.
        readArguments(requireArguments());
        initView();
        initData();
    }

    private void readArguments(Bundle arguments) {
        associateName = arguments.getString(EXTRA_ASSOCIATE_NAME);
        couponResponse = (CouponResponse) arguments.getSerializable("couponInfo");
        shopCode = arguments.getString("onlineShopCode");
    }

    private void initView() {
        headerSearchBar.setOnBackClickListener(onBackClickListener);
        headerSearchBar.setOnRightSearchClickListener(onSearchClickListener);
        headerSearchBar.setHintSearchEnable(true);
        // This watcher is removed again in onDestroyView.
        headerSearchBar.getEtSearch().addTextChangedListener(textWatcher);
        headerSearchBar.setText(associateName);
        // The cast throws ClassCastException unless the host is a GlzGoodsSearchListActivity.
        headerSearchBar.setHint(((GlzGoodsSearchListActivity) requireActivity()).getSearchHint());
        showSoftInput(headerSearchBar.getEtSearch());
        historyAdapter = new SearchHotHistoryAdapter(requireContext(), searchHistoryList);
        historyAdapter.setOnItemClickListener(onHistoryItemClickListener);
        // A Flexbox row with wrap lays chips left to right and starts a new line when a row is
        // full; the hot list uses the same setup.
        historyManager = new FlexboxLayoutManager(requireContext());
        historyManager.setFlexDirection(FlexDirection.ROW);
        historyManager.setFlexWrap(FlexWrap.WRAP);
        rcvSearchHistory.setLayoutManager(historyManager);
        rcvSearchHistory.setAdapter(historyAdapter);
        hotAdapter = new SearchHotHistoryAdapter(requireContext(), hotSearchList);
        hotAdapter.setOnItemClickListener(onHotItemClickListener);
        FlexboxLayoutManager hotManager = new FlexboxLayoutManager(requireContext());
        hotManager.setFlexDirection(FlexDirection.ROW);
        hotManager.setFlexWrap(FlexWrap.WRAP);
        rcvHotSearch.setLayoutManager(hotManager);
        rcvHotSearch.setAdapter(hotAdapter);
        associateAdapter = new SearchAssociateAdapter(getContext(), associateValues);
        associateAdapter.setOnItemClickListener(onAssociateItemClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcvAssociate.setLayoutManager(linearLayoutManager);
        rcvAssociate.setAdapter(associateAdapter);

    }

    private void initData() {
        // History and hot terms are requested only when Hippius.getNetAvailable() is true;
        // otherwise a toast is shown and both panels stay empty.
        if (Hippius.getNetAvailable()) {
            getPresenter().getHistorySearch();
            getPresenter().getHotSearchGoods();
        } else {
            showGeneralToast("网络不佳，请稍后重试");
        }
    }

    /**
     * true shows the hot/history panel and hides the associations, and false does the reverse.
     * Each early return checks only the view that would be shown. For example,
     * setSearchVisible(false) while rcvAssociate is already VISIBLE changes nothing.
     */
    private void setSearchVisible(boolean update) {
        if (update && lytSearch.getVisibility() == View.VISIBLE) return;
        if (!update && rcvAssociate.getVisibility() == View.VISIBLE) return;
        lytSearch.setVisibility(update ? View.VISIBLE : View.GONE);
        rcvAssociate.setVisibility(update ? View.GONE : View.VISIBLE);
    }

    /**
     * The parameter shadows the field; the typed text is sent with the fixed page and size.
     */
    private void getSearchAssociate(String associateName) {
        getPresenter().getSearchAssociate(page, size, associateName);
    }

    /**
     * The term is recorded after the fragment swap. For example, choosing "milk" opens the goods
     * list for "milk" with couponResponse, then adds "milk" to history through the presenter.
     */
    private void toGoodsListBySearchText(String searchText) {
        GlzGoodsSearchListActivity parentActivity = (GlzGoodsSearchListActivity) requireActivity();
        GlzGoodsListFragment fragment = GlzGoodsListFragment.newInstance(searchText, null, couponResponse);
        fragment.setOnBackClickListener(new GlzGoodsListFragment.OnBackClickListener() {
            @Override
            public void onBackClick() {
                replaceFragment(GlzSearchGoodsFragment.newInstance(), true);
            }
        });
        replaceFragment(fragment, true);
        getPresenter().addHistorySearch(searchText);
    }

    @Override
    public void onGetHotSearchGoods(List<String> hotSearchList) {
        // An empty result leaves the previous hot list and chips as they were.
        if (Utils.isArrayEmpty(hotSearchList)) return;
        updateHotSearch(hotSearchList);
    }

    /**
     * The parameter shadows the field and must be a different list, because this.hotSearchList is
     * cleared before addAll. The adapter null check covers results that arrive before initView.
     */
    private void updateHotSearch(List<String> hotSearchList) {
        this.hotSearchList.clear();
        this.hotSearchList.addAll(hotSearchList);
        if (hotAdapter != null) {
            hotAdapter.setMoreVisible(false);
            hotAdapter.setConstraintParams(hotSearchList, 3, 3);
            hotAdapter.notifyDataSetChanged(true);
        }
    }

    @Override
    public void onGetSearchHistory(List<String> searchHistory) {
        // Empty history hides the whole history block; a non-empty list refills searchHistoryList.
        // The argument must be non-null.
        if (searchHistory.isEmpty()) {
            rltSearchHistory.setVisibility(View.GONE);
        } else {
            searchHistoryList.clear();
            searchHistoryList.addAll(searchHistory);
            if (historyAdapter != null) {
                historyAdapter.setConstraintParams(searchHistory, 2, 7);
                historyAdapter.notifyDataSetChanged(false);
            }
        }
    }

    @Override
    public void onGetSearchAssociateSuccess(List<String> associateList) {
        // A successful lookup switches the screen to the association list before refilling it, and
        // passes the latest typed associateName to the adapter.
        dismissLoading();
        setSearchVisible(false);
        associateValues.clear();
        associateValues.addAll(associateList);
        if (associateAdapter != null) {
            associateAdapter.notifyDataSetChanged(associateName);
        }
    }

    @Override
    public void onGetSearchAssociateError(String errorMessage) {
        // On failure the hot/history panel is shown again, and associateValues keeps its old
        // contents.
        dismissLoading();
        setSearchVisible(true);
    }

    @OnClick(R2.id.iv_history_clear)
    void onClearHistory() {
        // The local list and the view are cleared before the presenter clears stored history, so
        // the block disappears however that call turns out.
        searchHistoryList.clear();
        rltSearchHistory.setVisibility(View.GONE);
        historyAdapter.notifyDataSetChanged();
        getPresenter().clearSearchHistory();
    }

    // Moves the currently shown hot words to the end so the next batch is displayed
    @OnClick(R2.id.tv_hot_change)
    void onHotChange() {
        // Trace: base data [a,b,c,d] with hotSearchList [a,b] becomes [c,d] after removeAll and
        // [c,d,a,b] after addAll. removeAll drops every copy equal to a shown term.
        List<String> changeList = new ArrayList<>(hotAdapter.getBaseData());
        changeList.removeAll(hotSearchList);
        changeList.addAll(hotSearchList);
        updateHotSearch(changeList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The watcher is a field that reaches the presenter and the views, so it is detached once
        // the view is gone.
        headerSearchBar.getEtSearch().removeTextChangedListener(textWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping focus and hiding the soft keyboard keeps the keyboard from staying open while
        // the screen is paused.
        headerSearchBar.clearFocus();
        hideSoftInput();
    }

    @Override
    public boolean onBackPressedSupport() {
        hideSoftInput();
        // Back closes the whole host activity instead of returning to an earlier screen, and true
        // marks the press as handled. requireNonNull throws if the fragment is detached.
        Objects.requireNonNull(getActivity()).finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
