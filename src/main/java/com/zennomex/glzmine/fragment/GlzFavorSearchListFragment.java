/*
 * Lists the signed-in user's favorited products or followed shops that match a search text, and
 * lets the user open, add to cart or unfavorite each row. onBindView reads the arguments, builds
 * the views and requests the first page, then subscribes to UserQuantityEvent so that any such
 * event reloads from page 0. The presenter answers through the IFavorFragment callbacks, which
 * merge pages into favorInfoList; that list is shared with FavorAdapter. An unfavorite sends
 * delete requests for the adapter's selected rows. On success it waits one second, then posts
 * UserQuantityEvent, which also reaches this fragment and triggers the refresh. Tapping the search
 * bar swaps in the search history fragment.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.adapter.FavorAdapter;
import com.zennomex.glz.category.bean.FavorInfo;
import com.zennomex.glz.category.bean.FavorProduct;
import com.zennomex.glz.category.bean.FavorShop;
import com.zennomex.glz.category.dto.GoodsCollect;
import com.zennomex.glz.category.dto.ShopCollectRequest;
import com.zennomex.glz.category.fragment.IFavorFragment;
import com.zennomex.glz.category.presenter.GlzFavorPresenter;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.rxbus.UserQuantityEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class GlzFavorSearchListFragment extends BaseGoodsDetailFragment implements IFavorFragment {
    private static final String EXTRA_QUERY_TEXT = "queryText";
    @BindView(R2.id.header_bar)
    CommentHeaderBar headerBar;
    @BindView(R2.id.header_search_bar)
    HeaderSearchBar headerSearchBar;
    @BindView(R2.id.srl_favor)
    SmartRefreshLayout srlFavor;
    @BindView(R2.id.rcv_favor)
    RecyclerView rcvFavor;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.rlt_empty_view)
    RelativeLayout rltEmptyView;
    private String queryText;
    /**
     * Decides product versus shop mode for titles, empty tips, which load and delete calls are
     * made, and what an item click opens.
     */
    private int pageType;

    /**
     * The caller passes both values through the arguments bundle so they survive fragment
     * re-creation; readArguments reads them back under the same keys.
     */
    public static GlzFavorSearchListFragment newInstance(String query, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_QUERY_TEXT, query);
        bundle.putInt("favorPageType", pageType);
        GlzFavorSearchListFragment fragment = new GlzFavorSearchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same list instance the adapter was built with, so the adapter shows this list's contents as
     * it is cleared and appended to.
     */
    List<FavorInfo> favorInfoList = new ArrayList<>();
    /**
     * Zero-based page index; refresh resets it, loadMore advances it and a failed load-more steps
     * it back.
     */
    private int page = 0;
    /**
     * Page size, and also the threshold for more pages: a reply of 1000 items enables load-more,
     * while 400 items marks the end.
     */
    private final int size = 1000;
    LinearLayoutManager layoutManager;
    FavorAdapter favorAdapter;

    /**
     * The order matters: initView puts queryText into the search bar, and getData reads the query
     * back from that bar, so arguments must be read first and views built before the first
     * request.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        Bundle bundle = requireArguments();
        readArguments(bundle);
        initView();
        getData();
        addNotification();
    }

    private void addNotification() {
        compositeDisposable.add(RxBus.get().register(UserQuantityEvent.class, AndroidSchedulers.mainThread(), this::onUserQuantityChange));
    }

    /**
     * The event carries no data that is used here; it simply restarts paging at page 0 with the
     * current search text.
     */
    private void onUserQuantityChange(UserQuantityEvent userQuantityEvent) {
        refresh();
    }

    private void readArguments(Bundle bundle) {
        queryText = bundle.getString(EXTRA_QUERY_TEXT, "");
        // If the key is missing, product mode is assumed.
        pageType = bundle.getInt("favorPageType", GlzConstants.FavorType.TYPE_PRODUCT);
    }

    private void initView() {
        headerBar.setTitle(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? Utils.getString(R.string.glz_category_product_collect) : Utils.getString(R.string.glz_category_shop_follow));
        headerSearchBar.setText(queryText);
        headerSearchBar.setOnContainerClickListener(onClickListener);
        String emptyTip = GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? Utils.getString(com.zennomex.glz.category.R.string.glz_category_no_product_collect_tip) : Utils.getString(com.zennomex.glz.category.R.string.glz_category_no_shop_follow_tip);
        emptyView.setContent(emptyTip);

        favorAdapter = new FavorAdapter(getContext(), favorInfoList);
        favorAdapter.setOnItemOperateClickListener(onItemOperateClickListener);
        favorAdapter.setOnSelectedChangeListener(onSelectedChangeListener);
        layoutManager = new LinearLayoutManager(getContext());

        // Zero change duration stops the default cross-fade when a row is rebound, e.g. after a
        // selection change; requireNonNull throws if the RecyclerView has no item animator.
        Objects.requireNonNull(rcvFavor.getItemAnimator()).setChangeDuration(0);
        rcvFavor.setLayoutManager(layoutManager);
        rcvFavor.setAdapter(favorAdapter);
        srlFavor.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);

        emptyView.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.restartHomeActivity("glzHome");
            }
        });
    }

    /**
     * On every selection change the empty overlay is re-evaluated against the loaded list, so it
     * shows once the list holds no items.
     */
    private final FavorAdapter.OnSelectedChangeListener onSelectedChangeListener = new FavorAdapter.OnSelectedChangeListener() {
        @Override
        public void onSelectedChange(Set<Integer> selectedPosition) {
            rltEmptyView.setVisibility(Utils.isArrayEmpty(favorInfoList) ? View.VISIBLE : View.GONE);
        }
    };

    private void getData() {
        if (GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType)) {
            getFavorProduct();
        } else {
            getFavorShop();
        }
    }

    private void getFavorProduct() {
        showLoading();
        // The query is taken from the search bar's current text, not from the queryText field.
        getPresenter().getFavorProductList(pageType, page, size, headerSearchBar.getText());
    }

    private void getFavorShop() {
        showLoading();
        getPresenter().getFavorShop(pageType, page, size, headerSearchBar.getText());
    }

    private void refresh() {
        page = 0;
        getData();
    }

    private void loadMore() {
        ++page;
        getData();
    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            loadMore();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            refresh();
        }
    };

    /**
     * Positions index straight into favorInfoList, so they must match the adapter's current rows.
     */
    private final FavorAdapter.OnItemOperateClickListener onItemOperateClickListener = new FavorAdapter.OnItemOperateClickListener() {
        @Override
        public void onAddCartClick(int position) {
            FavorProduct product = favorInfoList.get(position).getFavorProduct();
            // Adds a quantity of one for the product's SKU in its shop.
            addCartWithoutStockCheck(product.getPlatformProductCode(), product.getShopCode(), product.getPlatformSkuCode(),1);
        }

        @Override
        public void onItemClick(int position) {
            // When allowClick returns false the tap is dropped, so rapid repeat taps don't start
            // navigation twice.
            if (!AntiRepeatClickUtil.allowClick()) {
                return;
            }
            FavorInfo favorInfo = favorInfoList.get(position);
            if (GlzConstants.FavorType.TYPE_SHOP.equals(pageType)) {
                GlzUtils.navToShopActivity(favorInfo.getFavorShop().getOnlineShopCode(), null, "",null);
            } else {
                FavorProduct favorProduct = favorInfo.getFavorProduct();
                GlzUtils.navToGoodsDetailWithCheckShelf(favorProduct.getPlatformProductCode(),favorProduct.getPlatformSkuCode());
            }
        }

        @Override
        public void onCancelFavorClick(int position) {
            // The tapped row is marked selected first, because both delete helpers build their
            // requests from the adapter's selected set, not from this position alone.
            favorAdapter.setSelectedPosition(position);
            if (GlzConstants.FavorType.TYPE_SHOP.equals(pageType)) {
                deleteFavorShop();
            } else {
                deleteFavorProduct();
            }
        }

        // Each selected position inside the list bounds with a non-null shop becomes one request;
        // others are skipped, and the request list is sent even when it ends up empty.
        private void deleteFavorShop() {
            List<ShopCollectRequest> requests = new ArrayList<>();
            for (Integer selectedPosition : favorAdapter.getSelectedPosition()) {
                if (selectedPosition < favorInfoList.size()) {
                    FavorShop favorShop = favorInfoList.get(selectedPosition).getFavorShop();
                    if (favorShop != null) {
                        requests.add(favorShop2ShopCollectRequest(favorShop));
                    }
                }
            }
            showLoading();
            getPresenter().deleteFavorShop(requests);
        }

        private ShopCollectRequest favorShop2ShopCollectRequest(FavorShop favorShop) {
            ShopCollectRequest request = new ShopCollectRequest();
            request.setOnlineShopCode(favorShop.getOnlineShopCode());
            return request;
        }

        // Same filtering as deleteFavorShop: positions past the list end and entries without a
        // product are skipped.
        private void deleteFavorProduct() {
            List<GoodsCollect> requests = new ArrayList<>();
            for (Integer selectedPosition : favorAdapter.getSelectedPosition()) {
                if (selectedPosition < favorInfoList.size()) {
                    FavorProduct favorProduct = favorInfoList.get(selectedPosition).getFavorProduct();
                    if (favorProduct == null) {
                        continue;
                    }
                    requests.add(favorProduct2GoodsCollect(favorProduct));
                }
            }
            showLoading();
            getPresenter().deleteFavorProduct(requests);
        }

        private GoodsCollect favorProduct2GoodsCollect(FavorProduct favorProduct) {
            GoodsCollect goodsCollect = new GoodsCollect();
            goodsCollect.setCatalogCode(favorProduct.getCatalogCode());
            goodsCollect.setCatalogVersionCode(favorProduct.getCatalogVersionCode());
            goodsCollect.setShopCode(favorProduct.getShopCode());
            goodsCollect.setOnlineShopId(favorProduct.getOnlineShopId());
            goodsCollect.setPlatformSkuCode(favorProduct.getPlatformSkuCode());
            goodsCollect.setTenantId(favorProduct.getTenantId());
            return goodsCollect;
        }
    };

    private final View.OnClickListener onClickListener = v -> replaceFragment(GlzFavorSearchHistoryFragment.newInstance(headerSearchBar.getText(), pageType), false);

    /**
     * The page count shown comes from favorInfos.size() against size. For page 0 the old list is
     * cleared before appending, while later pages are appended. The adapter is told whether more
     * pages remain.
     */
    @Override
    public void onGetFavorInfoSuccess(int pageType, List<FavorInfo> favorInfos) {
        dismissLoading();
        boolean canLoadMore = favorInfos.size() >= size;
        GlzUtils.finishLoadRefresh(srlFavor, true, canLoadMore);
        // The overlay appears when this page is empty and is either the first page or the list
        // already shown is empty. In that case the method returns without clearing the list.
        rltEmptyView.setVisibility(Utils.isArrayEmpty(favorInfos) && (page == 0 || Utils.isArrayEmpty(favorInfoList)) ? View.VISIBLE : View.GONE);
        if (rltEmptyView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (page == 0) {
            favorInfoList.clear();
        }
        if (Utils.isArrayEmpty(favorInfos)) {
            return;
        }
        this.favorInfoList.addAll(favorInfos);
        if (favorAdapter != null) {
            favorAdapter.setNoMoreChanged(!canLoadMore);
        }
    }

    @Override
    public void onGetFavorInfoError(String error) {
        dismissLoading();
        // The load is finished as failed but load-more stays enabled, so the user can retry.
        GlzUtils.finishLoadRefresh(srlFavor, false, true);
        // A failed load-more steps the page back so the same page is requested again.
        if (page > 0) {
            --page;
        }
        rltEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the main looper, so the delayed runnable touches views and the adapter on the UI
     * thread.
     */
    private final Handler deleteHandle = new Handler(Looper.getMainLooper());
    private final Runnable deleteRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other pending posts of this same runnable, so two delete successes within
            // one second lead to a single run.
            deleteHandle.removeCallbacks(this);
            RxBus.get().post(new UserQuantityEvent());
            // Removes the selected rows from the adapter after the event is posted; the refresh
            // that the event triggers then reloads the list from page 0.
            favorAdapter.removeAllSelectedItem();
        }
    };

    @Override
    public void onDeleteFavorSuccess() {
        dismissLoading();
        showSuccessToast(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? Utils.getString(com.zennomex.glz.category.R.string.base_un_collect_success) : Utils.getString(com.zennomex.glz.category.R.string.glz_cancel_follow_success));
        // The one-second delay lets the success toast show before the rows disappear and the list
        // reloads.
        deleteHandle.postDelayed(deleteRunnable, 1000);
    }

    @Override
    public void onDeleteFavorError(String error) {
        dismissLoading();
        showSuccessToast(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? Utils.getString(com.zennomex.glz.category.R.string.base_un_collect_fail) : Utils.getString(com.zennomex.glz.category.R.string.glz_cancel_follow_failed));
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_favor_search_list;
    }

    /**
     * The cast holds because createPresenter below always returns a GlzFavorPresenter.
     */
    @Override
    protected GlzFavorPresenter getPresenter() {
        return (GlzFavorPresenter) super.getPresenter();
    }

    @Override
    protected BaseGoodsDetailPresenter createPresenter() {
        return new GlzFavorPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * Returning this makes the presenter deliver its results to the IFavorFragment callbacks
     * above.
     */
    @Override
    protected IFavorFragment createView() {
        return this;
    }
}
