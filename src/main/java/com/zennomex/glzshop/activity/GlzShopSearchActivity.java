/*
 * Runs a search screen scoped to one shop. It is opened through startActivity with a shop and an
 * optional hint, and onBindView reads both back from the intent. It then prepares the search bar
 * and three lists: history, hot and associate suggestions. The presenter, made in createPresenter,
 * does the lookups and answers through the IGlzShopSearchActivity callbacks, because createView
 * hands it this activity. Every path that settles on a search text ends in
 * toGoodsListBySearchText, which opens the result screen for the same shop and closes this one.
 */
package com.zennomex.glzshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.callback.SimpleTextWatcher;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glz.category.adapter.SearchAssociateAdapter;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glzbaselibrary.adapter.SearchHotHistoryAdapter;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzshop.R;
import com.zennomex.glzshop.R2;
import com.zennomex.glzshop.presenter.GlzShopSearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class GlzShopSearchActivity extends BaseActivity<GlzShopSearchPresenter, IGlzShopSearchActivity> implements IGlzShopSearchActivity {
    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.header_search_bar)
    HeaderSearchBar headerSearchBar;
    @BindView(R2.id.rcv_associate)
    RecyclerView rcvAssociate;
    @BindView(R2.id.rlt_search_history)
    RelativeLayout rltSearchHistory;
    @BindView(R2.id.rcv_search_history)
    RecyclerView rcvSearchHistory;
    @BindView(R2.id.rl_hot_search)
    RelativeLayout rlHotSearch;
    @BindView(R2.id.rcv_hot_search)
    RecyclerView rcvHotSearch;
    /**
     * Intent key for the hint; startActivity writes it and onBindView reads it, just as both use
     * the literal "OnlineShop" for the shop, so each pair must stay identical.
     */
    private static final String EXTRA_SEARCH_HINT = "searchHint";

    /**
     * Packs the shop as a Parcelable and the hint as a String into one Bundle, then launches this
     * screen from the caller's context.
     */
    public static void startActivity(Context context, OnlineShop onlineShop, String searchHint) {
        Intent intent = new Intent(context, GlzShopSearchActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("OnlineShop", onlineShop);
        extras.putString(EXTRA_SEARCH_HINT, searchHint);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    private OnlineShop onlineShop;//商店信息
    private String searchHint;

    /**
     * Each adapter is built over one of these lists, and the item click listeners index back into
     * the same list by position, so list order must match what is shown.
     */
    private final ArrayList<String> hotSearchList =new ArrayList<>();
    private final ArrayList<String> searchHistoryList =new ArrayList<>();
    private final List<String> associateValues = new ArrayList<>();
    private SearchAssociateAdapter associateAdapter;
    private SearchHotHistoryAdapter historyAdapter;
    private SearchHotHistoryAdapter hotAdapter;
    FlexboxLayoutManager historyManager;
    private String associateName;
    /**
     * Sent with every associate request; nothing in this class changes them, so each lookup asks
     * for page 0 with 10 items.
     */
    private int page=0;
    private int size=10;

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_shop_search;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // getParcelableExtra returns null when no shop was passed, and that null is handed on
        // unchanged to the result screen.
        this.onlineShop = getIntent().getParcelableExtra("OnlineShop");
        this.searchHint=getIntent().getStringExtra(EXTRA_SEARCH_HINT);
        initView();
    }

    private void initView(){
        headerSearchBar.setOnRightSearchClickListener(onSearchClickListener);
        // An empty hint only shows "搜本店" as grey hint text; a real hint is filled in as editable
        // text, so tapping search right away sends it.
        if (StringUtils.isEmpty(searchHint)){
            headerSearchBar.setHint("搜本店");
        }else {
            headerSearchBar.setText(searchHint);
        }
        // Opens the keyboard on the edit field at once, so the user can type without tapping
        // first.
        showSoftInput(headerSearchBar.getEtSearch());
        historyAdapter = new SearchHotHistoryAdapter(this, searchHistoryList);
        historyAdapter.setOnItemClickListener(onHistoryItemClickListener);
        // ROW with WRAP lays tags out left to right and starts a new row when one is full.
        historyManager = new FlexboxLayoutManager(this);//历史搜索
        historyManager.setFlexDirection(FlexDirection.ROW);
        historyManager.setFlexWrap(FlexWrap.WRAP);
        rcvSearchHistory.setLayoutManager(historyManager);
        rcvSearchHistory.setAdapter(historyAdapter);
        hotAdapter = new SearchHotHistoryAdapter(this, hotSearchList);//热门搜索
        hotAdapter.setOnItemClickListener(onHotItemClickListener);
        FlexboxLayoutManager hotManager = new FlexboxLayoutManager(this);
        hotManager.setFlexDirection(FlexDirection.ROW);
        hotManager.setFlexWrap(FlexWrap.WRAP);
        rcvHotSearch.setLayoutManager(hotManager);
        rcvHotSearch.setAdapter(hotAdapter);
        //联想搜索
        associateAdapter = new SearchAssociateAdapter(this, associateValues);
        associateAdapter.setOnItemClickListener(onAssociateItemClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcvAssociate.setLayoutManager(manager);
        rcvAssociate.setAdapter(associateAdapter);
        // Both tag sections start hidden regardless of list contents.
        rltSearchHistory.setVisibility(View.GONE);
        rlHotSearch.setVisibility(View.GONE);
    }

    /**
     * Asks the presenter for history and hot terms; results come back through onGetSearchHistory
     * and onGetHotSearchGoods.
     */
    private void initData() {
        getPresenter().getHistorySearch();
        getPresenter().getHotSearchGoods();
    }

    /**
     * Only non-empty text is stored in associateName and sent for suggestions; clearing the field
     * triggers no request, so earlier suggestions stay as they were.
     */
    private final TextWatcher textWatcher=new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())){
                associateName=s.toString();
                getSearchAssociate(s.toString());
            }
        }
    };
    /**
     * A tapped suggestion is added to history through the presenter; unlike history and hot tags,
     * it does not open results.
     */
    private final OnItemClickListener onAssociateItemClickListener =new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            getPresenter().addHistorySearch(associateValues.get(position));
        }
    };

    /**
     * 获取联想搜索
     * @param associateName
     */
    private void getSearchAssociate(String associateName) {
        // The loading indicator is shown before the request goes to the presenter.
        showLoading();
        getPresenter().getSearchAssociate(page,size,associateName);
    }

    private final View.OnClickListener onSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empty text falls back to the hint the screen was opened with, never to the "搜本店"
            // placeholder.
            if (headerSearchBar.getText().equals("")||headerSearchBar.getText()==null){
                //执行默认推荐词
                toGoodsListBySearchText(searchHint);
            }else {
                toGoodsListBySearchText(headerSearchBar.getText());
            }
        }
    };

    private final OnItemClickListener onHistoryItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int i) {
            // History and hot tags search for the tapped text as-is, ignoring what is in the
            // search bar.
            toGoodsListBySearchText(searchHistoryList.get(i));
        }
    };

    private final OnItemClickListener onHotItemClickListener =new OnItemClickListener() {
        @Override
        public void onItemClick(int i) {
            toGoodsListBySearchText(hotSearchList.get(i));
        }
    };

    /**
     * Finishing after the launch removes this screen from the back stack, so going back from the
     * results skips the search page.
     */
    private void toGoodsListBySearchText(String searchText){
       GlzSearchResultActivity.startActivity(this,onlineShop,searchText);
        hideSoftInput(headerSearchBar);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // The keyboard is hidden after the default back handling.
        hideSoftInput(headerSearchBar);
    }

    @Override
    protected GlzShopSearchPresenter createPresenter() {
        return new GlzShopSearchPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected IGlzShopSearchActivity createView() {
        return this;
    }

    @Override
    public void onGetSearchAssociateSuccess(List<String> resultData) {
    }

    @Override
    public void onGetHotSearchGoods(List<String> resultData) {
    }

    @Override
    public void onGetSearchHistory(List<String> resultData) {
    }

    @Override
    public void onGetSearchAssociateError(String msg) {
    }


}
