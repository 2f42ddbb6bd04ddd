/*
 * Shows the user's favorited products or followed shops in a pull-to-refresh list, choosing
 * between them by the page type in its arguments. Loads go through getFavor, which checks
 * connectivity and asks the presenter for one page. The presenter answers through
 * onGetFavorInfoSuccess or onGetFavorInfoError, which merge rows into favorInfoList and set the
 * empty, top-bar and paging state. A manage mode lets rows be selected and removed after a confirm
 * dialog, while a per-row cancel removes one row at once. After a successful removal, a delayed
 * task drops the selected rows and posts UserQuantityEvent, which this fragment also listens for
 * and answers by reloading from page 0.
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.adapter.FavorAdapter;
import com.zennomex.glz.category.bean.FavorInfo;
import com.zennomex.glz.category.bean.FavorProduct;
import com.zennomex.glz.category.bean.FavorShop;
import com.zennomex.glz.category.dto.GoodsCollect;
import com.zennomex.glz.category.dto.ShopCollectRequest;
import com.zennomex.glz.category.presenter.GlzFavorPresenter;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.rxbus.UserQuantityEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GlzFavorFragment extends BaseGoodsDetailFragment
        implements IFavorFragment {

    @BindView(R2.id.header_bar)
    CommentHeaderBar headerBar;
    @BindView(R2.id.header_search_bar)
    HeaderSearchBar headerSearchBar;
    @BindView(R2.id.tv_manage)
    TextView tvManage;
    @BindView(R2.id.rlt_bottom_bar)
    RelativeLayout rltBottomBar;
    @BindView(R2.id.srl_favor)
    SmartRefreshLayout srlFavor;
    @BindView(R2.id.rcv_favor)
    RecyclerView rcvFavor;
    @BindView(R2.id.tv_num_record)
    TextView tvNumRecord;
    @BindView(R2.id.iv_all_select)
    ImageView ivAllSelect;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.rlt_empty_view)
    RelativeLayout rltEmptyView;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.rlt_top_bar)
    RelativeLayout rltTopBar;
    @BindView(R2.id.rlt_ev_net)
    RelativeLayout rltEvNet;
    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;

    /**
     * Dialog kinds passed to showTipDialog. They are boxed Integers, so equals compares them with
     * the int argument by value.
     */
    private final Integer TYPE_DIALOG_DELETE_PRODUCT = 0;
    private final Integer TYPE_DIALOG_DELETE_SHOP = 1;

    /**
     * Page size requested on every load. A page that returns at least this many rows, say 1000 of
     * 1000, counts as having a next page; 999 rows ends paging.
     */
    private final int size = 1000;
    /**
     * Zero-based index of the last requested page. refresh resets it to 0 and loadMore advances it
     * before the request. Each failure path steps it back once, so a retry asks for the same page:
     * 2 becomes 3 on load-more and returns to 2 on error.
     */
    private int page = 0;
    LinearLayoutManager layoutManager;
    FavorAdapter favorAdapter;

    // 当前的商品或者店铺的列表
    List<FavorInfo> favorInfoList = new ArrayList<>();
    // 页面类型：收藏商品或关注店铺
    private int pageType;
    /**
     * Built on the first delete and reused; only its title is replaced for each showing.
     */
    private CommonTipDialog.Builder tipDialog;

    public GlzFavorFragment() {
    }

    /**
     * The "favorPageType" key must match the one readArguments reads. A missing value falls back
     * to the product page.
     */
    public static GlzFavorFragment newInstance(int pageType) {
        GlzFavorFragment fragment = new GlzFavorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("favorPageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Arguments are read first because initView and the loaders all branch on pageType. The
        // adapter is created in initView, so it exists before initData's response arrives.
        readArguments(requireArguments());
        initView();
        initData();
        addNotification();
    }

    private void addNotification() {
        // The subscription is held in compositeDisposable. Each UserQuantityEvent, including the
        // one this fragment posts after a delete, reloads from page 0.
        compositeDisposable.add(
                RxBus.get().register(UserQuantityEvent.class, AndroidSchedulers.mainThread(), this::onUserQuantityChange)
        );
    }

    private void onUserQuantityChange(UserQuantityEvent userQuantityEvent) {
        refresh();
    }

    private void readArguments(Bundle bundle) {
        pageType = bundle.getInt("favorPageType", GlzConstants.FavorType.TYPE_PRODUCT.intValue());
    }

    private void initView() {
        // The title, empty-view text, search hint and delete label each pick the product string
        // when pageType is the product type, and the shop string otherwise.
        headerBar.setTitle(Utils.getString(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ?
                R.string.glz_category_product_collect : R.string.glz_category_shop_follow));
        String noGoodsTip = Utils.getString(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ?
                R.string.glz_category_no_product_collect_tip : R.string.glz_category_no_shop_follow_tip);
        emptyView.setContent(noGoodsTip);
        headerSearchBar.setHint(Utils.getString(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ?
                R.string.glz_category_input_product_name_tip : R.string.glz_category_input_shop_name_tip));
        headerSearchBar.setOnContainerClickListener(onSearchClickListener);
        tvDelete.setText(getString(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? R.string.glz_cancel_collect : R.string.glz_cancel_follow));
        // The adapter is given favorInfoList, and the selection positions it reports are later
        // used as indices into this same list.
        favorAdapter = new FavorAdapter(getContext(), favorInfoList);
        favorAdapter.setOnSelectedChangeListener(onSelectedChangeListener);
        favorAdapter.setOnItemOperateClickListener(onItemOperateClickListener);
        layoutManager = new LinearLayoutManager(getContext());
        // With no item animator, row changes and removals are applied without animation.
        rcvFavor.setItemAnimator(null);
        rcvFavor.setLayoutManager(layoutManager);
        rcvFavor.setAdapter(favorAdapter);
        // The empty view's button leaves this screen for the home activity, while the network
        // panel's button retries by reloading page 0.
        emptyView.setButtonClickListener(v -> Utils.restartHomeActivity("glzHome"));
        srlFavor.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        evNet.setButtonClickListener(v -> refresh());
    }

    private void initData() {
        // Shows the loading indicator for the first load; the success, error and offline paths
        // each dismiss it.
        showLoading();
        getFavor();
    }

    private void getFavor() {
        // Any page type other than product is loaded as shops.
        if (GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType)) {
            getFavorProduct();
        } else {
            getFavorShop();
        }
    }

    /**
     * When offline, no request is made. The network-error panel replaces the empty view and
     * pull-to-refresh and load-more end as failed. A page advanced by loadMore is stepped back.
     */
    private void getFavorProduct() {
        if (Hippius.getNetAvailable()) {
            rltEvNet.setVisibility(View.GONE);
            getPresenter().getFavorProductList(pageType, page, size, "");
        } else {
            dismissLoading();
            rltEmptyView.setVisibility(View.GONE);
            rltEvNet.setVisibility(View.VISIBLE);
            srlFavor.finishRefresh(false);
            srlFavor.finishLoadMore(false);
            if (page > 0) page -= 1;
            showGeneralToast("网络不佳，请稍后重试");
        }
    }

    /**
     * Same online and offline handling as getFavorProduct, but asks the presenter for followed
     * shops.
     */
    private void getFavorShop() {
        if (Hippius.getNetAvailable()) {
            rltEvNet.setVisibility(View.GONE);
            getPresenter().getFavorShop(pageType, page, size, "");
        } else {
            dismissLoading();
            rltEmptyView.setVisibility(View.GONE);
            rltEvNet.setVisibility(View.VISIBLE);
            srlFavor.finishRefresh(false);
            srlFavor.finishLoadMore(false);
            if (page > 0) page -= 1;
            showGeneralToast("网络不佳，请稍后重试");
        }
    }

    private void refresh() {
        // Page 0 makes onGetFavorInfoSuccess clear the current rows before adding the new ones.
        page = 0;
        getFavor();
    }

    private void loadMore() {
        // Advanced before the request, so the response is merged as a later page; failures undo
        // this step.
        page += 1;
        getFavor();
    }

    @OnClick(R2.id.tv_manage)
    void onManageClick() {
        // Toggles manage mode. While managing, refresh and load-more are off and the bottom delete
        // bar shows. Leaving the mode turns refresh and load-more back on.
        tvManage.setSelected(!tvManage.isSelected());
        // Every line below reads the new selected state, so the toggle must come first.
        tvManage.setText(tvManage.isSelected() ? getString(R.string.base_done) : getString(R.string.glz_manage));
        srlFavor.setEnableLoadMore(!tvManage.isSelected());
        srlFavor.setEnableRefresh(!tvManage.isSelected());
        rltBottomBar.setVisibility(tvManage.isSelected() ? View.VISIBLE : View.GONE);
        resetAdapter();
    }

    private void resetAdapter() {
        // Entering or leaving manage mode starts with the all-select icon off, and the adapter is
        // told the current mode through its notifyDataSetChanged overload.
        ivAllSelect.setSelected(false);
        favorAdapter.notifyDataSetChanged(tvManage.isSelected());
    }

    @OnClick(R2.id.iv_all_select)
    void onAllSelectClick() {
        // The icon is not flipped here; onSelectedChange sets it from the resulting selection
        // count.
        if (ivAllSelect.isSelected()) {
            favorAdapter.selectedClear();
        } else {
            favorAdapter.allSelect();
        }

    }

    @OnClick(R2.id.tv_delete)
    void onDeleteClick() {
        showTipDialog(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? TYPE_DIALOG_DELETE_PRODUCT : TYPE_DIALOG_DELETE_SHOP);
    }

    private void showTipDialog(int operateStatus) {
        // The dismiss-then-delete handlers are set once. The delete they trigger reads pageType
        // and the adapter's selection when OK is clicked, not when the builder is made.
        if (tipDialog == null) {
            tipDialog = new CommonTipDialog.Builder()
                    .setOkText(Utils.getString(R.string.base_ok))
                    .setCancelText(Utils.getString(R.string.base_cancel))
                    .setOnCancelClickListener(((dialog, which) -> {
                        dialog.dismiss();
                    }))
                    .setOnOkClickListener(((dialog, which) -> {
                        dialog.dismiss();
                        deleteFavor();
                    }));
        }
        if (TYPE_DIALOG_DELETE_PRODUCT.equals(operateStatus)) {
            tipDialog.setTitleTip(Utils.getString(R.string.glz_category_cancel_collect_product_tip));
        } else if (TYPE_DIALOG_DELETE_SHOP.equals(operateStatus)) {
            // The shop tip is formatted with the number of selected rows, so 3 selected shops fill
            // the placeholder with 3. The product tip takes no count.
            tipDialog.setTitleTip(String.format(Utils.getString(R.string.glz_category_cancel_collect_shop_tip), favorAdapter.getSelectedPosition().size()));
        }
        tipDialog.build(getContext()).show();
    }

    private void deleteFavor() {
        if (GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType)) {
            deleteFavorProduct();
        } else {
            deleteFavorShop();
        }
    }

    private void deleteFavorShop() {
        List<ShopCollectRequest> selectedFavorShop = new ArrayList<>();
        // Selected positions are indices into favorInfoList. Positions past its end and rows
        // without shop data are skipped, so the request can hold fewer entries than the selection.
        for (Integer selectedPosition : favorAdapter.getSelectedPosition()) {
            if (selectedPosition < favorInfoList.size()) {
                FavorShop favorShop = favorInfoList.get(selectedPosition).getFavorShop();
                if (favorShop == null) continue;
                selectedFavorShop.add(favorShop2ShopCollectRequest(favorShop));
            }
        }
        showLoading();
        // The result comes back through onDeleteFavorSuccess or onDeleteFavorError, and each of
        // them dismisses the loading indicator.
        getPresenter().deleteFavorShop(selectedFavorShop);
    }

    private ShopCollectRequest favorShop2ShopCollectRequest(FavorShop favorShop) {
        ShopCollectRequest shopCollectRequest = new ShopCollectRequest();
        // Only the online shop code is copied into the request.
        shopCollectRequest.setOnlineShopCode(favorShop.getOnlineShopCode());
        return shopCollectRequest;
    }

    private void deleteFavorProduct() {
        List<GoodsCollect> selectedFavorProduct = new ArrayList<>();
        // Same filtering as deleteFavorShop: positions past the list and rows without product data
        // are skipped.
        for (Integer selectedPosition : favorAdapter.getSelectedPosition()) {
            if (selectedPosition < favorInfoList.size()) {
                FavorProduct favorProduct = favorInfoList.get(selectedPosition).getFavorProduct();
                if (favorProduct == null) continue;
                selectedFavorProduct.add(favorProduct2GoodsCollect(favorProduct));
            }
        }
        showLoading();
        getPresenter().deleteFavorProduct(selectedFavorProduct);
    }

    private GoodsCollect favorProduct2GoodsCollect(FavorProduct favorProduct) {
        // Copies six identifying fields of the product into the removal entry.
        GoodsCollect goodsCollect = new GoodsCollect();
        goodsCollect.setCatalogCode(favorProduct.getCatalogCode());
        goodsCollect.setCatalogVersionCode(favorProduct.getCatalogVersionCode());
        goodsCollect.setShopCode(favorProduct.getShopCode());
        goodsCollect.setOnlineShopId(favorProduct.getOnlineShopId());
        goodsCollect.setPlatformSkuCode(favorProduct.getPlatformSkuCode());
        goodsCollect.setTenantId(favorProduct.getTenantId());
        return goodsCollect;
    }

    @Override
    public void onGetFavorInfoSuccess(int totalItemSize, List<FavorInfo> favorInfoList) {
        dismissLoading();
        // Clearing on page 0 comes before the emptiness test below. As a result, a refresh that
        // returns no rows shows the empty view even if rows were listed before.
        if (page == 0) this.favorInfoList.clear();
        boolean hasNextPageFavor = favorInfoList.size() >= size;
        GlzUtils.finishLoadRefresh(srlFavor, true, hasNextPageFavor);
        // The empty panel shows only when this response and the kept rows are both empty. Hiding
        // it shows the top bar and search bar, and showing it hides them.
        rltEmptyView.setVisibility(Utils.isArrayEmpty(favorInfoList) && Utils.isArrayEmpty(this.favorInfoList) ? View.VISIBLE : View.GONE);
        rltTopBar.setVisibility(rltEmptyView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        headerSearchBar.setVisibility(rltEmptyView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The record count comes from the server's total, not from the number of rows loaded so
        // far.
        tvNumRecord.setText(String.format(getString(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? R.string.glz_total_product_num : R.string.glz_total_shop_num), totalItemSize));
        // New rows are appended after the empty check. A later page with no rows keeps the earlier
        // rows, and the empty view stays hidden.
        if (!Utils.isArrayEmpty(favorInfoList)) this.favorInfoList.addAll(favorInfoList);
        if (favorAdapter != null) favorAdapter.setNoMoreChanged(!hasNextPageFavor);
    }

    @Override
    public void onGetFavorInfoError(String message) {
        dismissLoading();
        // On a failed load the empty view is shown only if no rows are listed.
        GlzUtils.finishLoadRefresh(srlFavor, false, true);
        // Steps back the page that loadMore advanced, so the next load-more asks for it again.
        if (page > 0) page -= 1;
        rltEmptyView.setVisibility(Utils.isArrayEmpty(favorInfoList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteFavorSuccess() {
        dismissLoading();
        showSuccessToast(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? Utils.getString(R.string.base_un_collect_success) : Utils.getString(R.string.glz_cancel_follow_success));
        // Removal from the list and the reload event are delayed by 1000 ms, after the success
        // toast. The failure path changes neither the list nor the selection.
        deleteHandle.postDelayed(deleteRunnable, 1000);
    }

    @Override
    public void onDeleteFavorError(String message) {
        dismissLoading();
        showGeneralToast(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? Utils.getString(R.string.base_un_collect_fail) : Utils.getString(R.string.glz_cancel_follow_failed));
    }

    @Override
    public void onDestroyView() {
        // A pending removal is cancelled, so deleteRunnable never touches the adapter after the
        // view is gone.
        deleteHandle.removeCallbacks(deleteRunnable);
        super.onDestroyView();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_favor;
    }

    @Override
    protected GlzFavorPresenter getPresenter() {
        // The cast holds because createPresenter always returns a GlzFavorPresenter.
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

    @Override
    protected IFavorFragment createView() {
        // The fragment itself is the view the presenter reports to, through the onGetFavor and
        // onDeleteFavor callbacks above.
        return this;
    }

    private final View.OnClickListener onSearchClickListener = v -> {
        // The search screen gets the same page type under the same key.
        ARouter.getInstance()
                .build("/glzFavorSearch/GlzFavorSearchActivity")
                .withInt("favorPageType", pageType)
                .navigation();
    };

    private final FavorAdapter.OnItemOperateClickListener onItemOperateClickListener = new FavorAdapter.OnItemOperateClickListener() {
        @Override
        public void onCancelFavorClick(int itemPosition) {
            // Marks that row as selected and sends the removal at once, with no confirm dialog.
            // The removal then covers every selected position.
            favorAdapter.setSelectedPosition(itemPosition);
            // Here only the shop type removes shops and every other type removes products, while
            // getFavor branches on the product type instead.
            if (GlzConstants.FavorType.TYPE_SHOP.equals(pageType)) {
                deleteFavorShop();
            } else {
                deleteFavorProduct();
            }
        }

        @Override
        public void onAddCartClick(int itemPosition) {
            // Reads the row's product data directly, then adds one unit without a stock check.
            FavorProduct favorProduct = favorInfoList.get(itemPosition).getFavorProduct();
            addCartWithoutStockCheck(
                    favorProduct.getPlatformProductCode(),
                    favorProduct.getShopCode(),
                    favorProduct.getPlatformSkuCode(),
                    1);
        }

        @Override
        public void onItemClick(int itemPosition) {
            // Shop rows open the shop by its online code. Product rows go through
            // navToGoodsDetailWithCheckShelf with the product and SKU codes.
            FavorInfo favorInfo = favorInfoList.get(itemPosition);
            if (GlzConstants.FavorType.TYPE_SHOP.equals(pageType)) {
                GlzUtils.navToShopActivity(favorInfo.getFavorShop().getOnlineShopCode(), null, "", null);
            } else {
                FavorProduct favorProduct = favorInfo.getFavorProduct();
                GlzUtils.navToGoodsDetailWithCheckShelf(favorProduct.getPlatformProductCode(), favorProduct.getPlatformSkuCode());
            }
        }
    };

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

    private final FavorAdapter.OnSelectedChangeListener onSelectedChangeListener = new FavorAdapter.OnSelectedChangeListener() {
        @Override
        public void onSelectedChange(Set<Integer> selectedChange) {
            // All-select lights when the selection size equals the row count, for example 5 of 5.
            // With no rows and no selection, 0 equals 0, so it lights too.
            ivAllSelect.setSelected(selectedChange.size() == favorInfoList.size());
            // The delete button is enabled only when something is selected. Its label gains the
            // count, so three selected rows give the cancel text followed by (3).
            tvDelete.setEnabled(!selectedChange.isEmpty());
            StringBuilder deleteText = new StringBuilder(GlzConstants.FavorType.TYPE_PRODUCT.equals(pageType) ? getString(R.string.glz_cancel_collect) : getString(R.string.glz_cancel_follow));
            if (!selectedChange.isEmpty()) {
                deleteText.append("(")
                        .append(selectedChange.size())
                        .append(")");
            }
            tvDelete.setText(deleteText);
            // The empty panel is re-checked from the current row list on each selection change.
            rltEmptyView.setVisibility(Utils.isArrayEmpty(favorInfoList) ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Main-looper handler, so deleteRunnable runs on the UI thread.
     */
    private final Handler deleteHandle = new Handler(Looper.getMainLooper());
    private final Runnable deleteRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing its own pending posts means two deletes within one second trigger only one
            // removal and one reload.
            deleteHandle.removeCallbacks(this);
            // Selected rows are dropped locally first; the event then reloads page 0 from the
            // server.
            favorAdapter.removeAllSelectedItem();
            RxBus.get().post(new UserQuantityEvent());
        }
    };
}
