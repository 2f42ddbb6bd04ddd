/*
 * Shows one tab of goods in a two-column staggered grid, fetches its pages from the tab-detail API
 * and adds goods to the cart from the grid. newInstance stores the tab code, tenant id, page type
 * and no-more-tip flag as arguments, onBindView reads them back and builds the list, and initData
 * makes the first request. getTabInfo sends each request, and its reply passes through
 * onTabInfoSuccess into loadData, which appends to mDatas and recomputes loadEnable; the scroll
 * listener then asks for the next page. maxScore, isLoadingMore and loadEnable are the paging
 * state these steps share, and RxBus events bring refresh requests in and send scroll and
 * return-to-top state out.
 */
package com.zennomex.glzhome.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.contact.adpter.OnAddCartClickListener;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glz.category.adapter.GoodsListAdapter;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.rxbus.DataChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.ReturnToTopEvent;
import com.zennomex.glzbaselibrary.rxbus.ScrollDataChangeEvent;
import com.zennomex.glzbaselibrary.utils.AnimManager;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.R2;
import com.zennomex.glzhome.bean.TabResponse;
import com.zennomex.glzhome.net.ApiService;
import com.zennomex.glzhome.presenter.ITabDetailsFragment;
import com.zennomex.glzhome.view.customrecyclerview.ChildRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * createView returns this, so callbacks of ITabDetailsFragment such as onAddCart arrive on this
 * instance.
 */
public class TabDetailFragment extends BaseGoodsDetailFragment implements ITabDetailsFragment {

    @BindView(R2.id.rv_goods)
    public ChildRecyclerView rvGoods;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;
    @BindView(R2.id.rl_no_more)
    RelativeLayout rlNoMore;
    @BindView(R2.id.load_more_loading_view)
    LinearLayout loadMoreLoadingView;
    @BindView(R2.id.progressView)
    ProgressView progressView;
    public GoodsListAdapter adapter;

    private int clickPosition = 0;
    /**
     * Set on each add-to-cart tap together with itemTv; onAddCart reads both after the request
     * returns, so it depends on a tap having come before it.
     */
    private GoodsData clickGoods;
    public List<GoodsData> mDatas = new ArrayList<>();

    /**
     * True while more pages may exist; loadData recomputes it from the list size and
     * response.getCount(), and the scroll listener checks it before requesting more.
     */
    public boolean loadEnable = true;

    private boolean showNoMoreTip = true;

    public static final String CODE = "code";
    public static final String TENANTID = "tenantId";
    public String mCode;
    public String mTenantId;
    public static final String SHOWNOMORETIP = "showNoMoreTip";
    public static final String PAGETYPE = "pageType";
    /**
     * Offset of the next page, sent as the maxScore parameter; it starts at 0, grows by size per
     * page (0, 20, 40 with size 20) and goes back to 0 on refresh. loadData treats 0 as a first
     * page and clears the list.
     */
    public int maxScore = 0;

    private RoundRelativeLayout cartRrl;
    /**
     * Page size sent with each request, and the step by which maxScore moves.
     */
    public int size = 20;
    /**
     * Holds the DataChangeEvent subscription so onDestroyView can end it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Makes initData fetch only once per fragment instance.
     */
    private boolean isFirstInit = true;
    private TextView itemTv;
    private AnimManager animManager;
    private int pageType;
    private boolean isShop = false;

    private boolean isScrolledToBottom = false;

    /**
     * Keeps one bottom reach from sending several requests; cleared on success, on error and on
     * refresh.
     */
    private boolean isLoadingMore = false;

    /**
     * Sum of vertical scroll deltas since creation, used only when pageType is 0 to tell when the
     * list is more than one screen down.
     */
    private int totalDy = 0;


    /**
     * Target of the add-to-cart animation, set from outside; while it is null no animation is
     * shown.
     */
    public void setCartRrl(RoundRelativeLayout cartRrl) {
        this.cartRrl = cartRrl;
    }

    /**
     * The keys written here are the ones onBindView reads back, so both sides must stay in step.
     */
    public static BaseFragment newInstance(int pageType, String mCode, String mTenantId, boolean showNoMoreTip) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOWNOMORETIP, showNoMoreTip);
        bundle.putString(CODE, mCode);
        bundle.putString(TENANTID, mTenantId);
        bundle.putInt(PAGETYPE, pageType);
        TabDetailFragment fragment = new TabDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setIsShop(boolean isShop) {
        this.isShop = isShop;
    }

    public boolean getIsScrollToBottom() {
        return isScrolledToBottom;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_tab_detail_view;
    }

    @Override
    protected BaseGoodsDetailPresenter createPresenter() {
        return new BaseGoodsDetailPresenter();
    }

    @Override
    protected ITabDetailsFragment createView() {
        return this;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Arguments must have been set by newInstance before the view is bound.
        showNoMoreTip = getArguments().getBoolean(SHOWNOMORETIP);
        mCode = getArguments().getString(CODE);
        mTenantId = getArguments().getString(TENANTID);
        pageType = getArguments().getInt(PAGETYPE);
        initView();
    }

    public void initData() {
        // Later calls do nothing; reloading goes through onDataChange instead.
        if(isFirstInit){
            getTabInfo(mCode, mTenantId, String.valueOf(maxScore));
            isFirstInit = false;
        }
    }

    @Override
    protected BaseGoodsDetailPresenter getPresenter() {
        return super.getPresenter();
    }

    @Override
    public void onDestroyView() {
        // Ends the event subscription before the views go away, so onDataChange is not called on
        // views that are gone.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    private void initView() {
        // Any DataChangeEvent whose code equals this tab's mCode reloads the tab from the first
        // page.
        compositeDisposable.add(RxBus.get().registerSticky(DataChangeEvent.class,
                AndroidSchedulers.mainThread(), event -> onDataChange(event)));
        adapter = new GoodsListAdapter(getActivity(), pageType, mDatas);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The size check ignores positions outside mDatas, and allowClick drops rapid
                // repeat taps.
                if (mDatas.size() > position && AntiRepeatClickUtil.allowClick()) {
                    GlzUtils.navToGoodsDetailActivity(mDatas.get(position));
                }
            }
        });


        // Only pageType 1 gets an add-to-cart handler.
        if (pageType == 1) {
            adapter.setOnAddCartClickListener(new OnAddCartClickListener() {

                @Override
                public void onItemClick(int position, TextView itemView, ImageView itemIv) {
                    if (!AntiRepeatClickUtil.allowClick()) {
                        return;
                    }
                    // Shows the cart view the animation will fly to if it was hidden.
                    if (cartRrl != null && cartRrl.getVisibility() == View.GONE) {
                        cartRrl.setVisibility(View.VISIBLE);
                    }

                    clickPosition = position;
                    itemTv = itemView;
                    GoodsData goodsData = mDatas.get(position);
                    clickGoods = goodsData;
                    // Pick the SKU with the lowest unit price
                    String skuCode = "";
                    int minIndex = 0;
                    // The strict comparison keeps the earliest of equal prices: unit prices 5, 3,
                    // 3 give minIndex 1. With an empty SKU list the loop does not run and skuCode
                    // keeps its initial value.
                    for (int i = 0; i < goodsData.getSkuList().size(); i++) {
                        if (i == 0) {
                            skuCode = goodsData.getSkuList().get(i).getPlatformSkuCode();
                        } else {
                            if (goodsData.getSkuList().get(i).getUnitPrice() < goodsData.getSkuList().get(minIndex).getUnitPrice()) {
                                minIndex = i;
                                skuCode = goodsData.getSkuList().get(i).getPlatformSkuCode();
                            }
                        }
                    }
                    // Adds one unit; the result comes back through onAddCart.
                    addCartWithoutStockCheck(goodsData.getPlatformProductCode(), goodsData.getOnlineShopCode(), skuCode, 1);
                }
            });
        }
        rvGoods.setHasFixedSize(true);
        rvGoods.setAdapter(adapter);
        rvGoods.setItemAnimator(null);
        // Removes an existing decoration at index 0, if there is one, before the layout manager is
        // set.
        if (rvGoods.getItemDecorationCount() > 0) {
            rvGoods.removeItemDecorationAt(0);
        }

        // Two columns; the check in onScrollStateChanged reads indices 0 and 1, which relies on
        // this span count.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(layoutManager);

        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItems[] = new int[layoutManager.getSpanCount()];

                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                // flag is true when position 1 is the first fully visible item in either column,
                // which happens at or near the top of the list.
                boolean flag = (firstVisibleItems[0] == 1) || (firstVisibleItems[1] == 1);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (flag) {
                        // Once scrolling stops near the top, span assignments are recomputed so
                        // the two columns are laid out again.
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pageType == 0) {
                    totalDy += dy;
                    // Example: with a layout height of 1600 px, a totalDy of 1700 posts the event;
                    // it is posted on every scroll callback past that height and is never posted
                    // with false.
                    boolean isTop = totalDy > rvGoods.getLayoutManager().getHeight() * 1;
                    if (isTop) {
                        RxBus.get().post(new ReturnToTopEvent(isTop));
                    }
                    rvGoods.canScrollVertically(1);
                }


                // Example: with size 20, reaching the bottom after the first page requests offset
                // 20; isLoadingMore then blocks further requests until the reply or the error
                // arrives.
                if (rvGoods.isScrollBottom() && loadEnable && !isLoadingMore) {
                    maxScore += size;
                    isLoadingMore = true;
                    getTabInfo(mCode, mTenantId, String.valueOf(maxScore));
                    loadMoreLoadingView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onDataChange(DataChangeEvent event) {
        // A null code never matches; a match resets paging and fetches the first page again, which
        // then replaces mDatas in loadData.
        if (event.code != null && event.code.equals(mCode)) {
            maxScore = 0;
            isLoadingMore = false;
            getTabInfo(mCode, mTenantId, String.valueOf(maxScore));
        }
    }

    public void getTabInfo(String mCode, String mTenantId, String mMaxScore) {
        // isScrolledToBottom = true is posted before every request; loadData posts the value that
        // holds after the reply.
        ScrollDataChangeEvent scroll = new ScrollDataChangeEvent();
        scroll.isScrolledToBottom = true;
        RxBus.get().post(scroll);
        // The request runs on the io scheduler, and both the result and the error are delivered on
        // the main thread, where the views are touched.
        RetrofitClient.getInstance()
                .getService(ApiService.class)
                .getTabDetail(mCode, mTenantId, mMaxScore, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TabResponse>() {
                    @Override
                    public void accept(TabResponse tabResponse) throws Exception {
                        onTabInfoSuccess(tabResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        onTabInfoError(e);
                    }
                });
    }


    private void onTabInfoSuccess(TabResponse response) {
        // Cleared first, so the next bottom reach can request again.
        isLoadingMore = false;
        dismissLoading();
        progressView.setVisibility(View.GONE);
        loadData(response);
    }

    /**
     * On failure, mDatas and loadEnable are left as they were, and the offset of a failed further
     * page is stepped back so that page is requested again.
     */
    private void onTabInfoError(Throwable e) {
        dismissLoading();
        progressView.setVisibility(View.GONE);
        loadMoreLoadingView.setVisibility(View.GONE);
        if (isLoadingMore) {
            // Example: a failed request for offset 40 sets maxScore back to 20, so the next bottom
            // reach asks for 40 again.
            maxScore -= size;
            isLoadingMore = false;
        }
    }

    private void loadData(TabResponse response) {
        // An offset of 0 means first page or refresh, so earlier items are dropped instead of
        // kept.
        if (maxScore == 0) {
            mDatas.clear();
        }

        if (response != null && !Utils.isArrayEmpty(response.getEsProductList())) {
            mDatas.addAll(response.getEsProductList());
        }

        if (Utils.isArrayEmpty(mDatas)) {
            // Empty view
            emptyView.setVisibility(View.VISIBLE);
            loadMoreLoadingView.setVisibility(View.GONE);
            rlNoMore.setVisibility(View.INVISIBLE);
            rvGoods.setVisibility(View.GONE);
            if (showNoMoreTip && !mDatas.isEmpty()) {
                rlNoMore.setVisibility(View.VISIBLE);
                loadMoreLoadingView.setVisibility(View.GONE);
            }
        } else {
            // load data
            emptyView.setVisibility(View.GONE);
            rvGoods.setVisibility(View.VISIBLE);

            if (adapter != null) {
                // With fewer than 3 items the list is fully redrawn and paging stops.
                if (mDatas.size() < 3) {
                    loadEnable = false;
                    adapter.notifyDataSetChanged();
                    rvGoods.scrollToPosition(0);
                    if (showNoMoreTip && !mDatas.isEmpty()) {
                        rlNoMore.setVisibility(View.VISIBLE);
                    }
                    loadMoreLoadingView.setVisibility(View.GONE);
                } else {
                    // Example: with count 45 and size 20, two pages give 40 < 45 and paging stays
                    // on; the third page brings 45 and turns it off. A page with no items also
                    // turns it off.
                    loadEnable = mDatas.size() < response.getCount() && !Utils.isArrayEmpty(mDatas) && !Utils.isArrayEmpty(response.getEsProductList());
                    rlNoMore.setVisibility(View.INVISIBLE);
                    loadMoreLoadingView.setVisibility(View.GONE);
                    // A first page redraws with the no-more flag and returns to the top; later
                    // pages pass the new size to setNoMoreItemInserted for only the added rows.
                    if (maxScore == 0) {
                        adapter.setNoMoreChanged(!loadEnable && showNoMoreTip);
                        rvGoods.scrollToPosition(0);
                    } else {
                        adapter.setNoMoreItemInserted(mDatas.size(), !loadEnable && showNoMoreTip);
                    }
                }
            }
        }
        dismissLoading();
        ScrollDataChangeEvent scroll = new ScrollDataChangeEvent();
        // Posts true once no further page will be requested.
        scroll.isScrolledToBottom = !loadEnable;
        RxBus.get().post(scroll);
    }


    /**
     * 显示添加到购物车的动画
     *
     * @param itemView
     * @param imageUrl
     */
    public void showAddShopCarAnim(View itemView, String imageUrl) {
        // Returns without animating when the start view, the image or the cart view is missing.
        if (itemView == null || TextUtils.isEmpty(imageUrl) || cartRrl == null) {
            return;
        }

        // 添加购物车的动画
        animManager = new AnimManager.Builder()
                .with(getActivity())
                .animModule(AnimManager.AnimModule.BIG_CIRCLE)
                .startView(itemView)
                .endView(cartRrl)
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimBegin(AnimManager animManager) {
                        dismissLoading();
                    }

                    @Override
                    public void setAnimEnd(AnimManager animManager) {
                        // After the flying image lands, the cart view moves up from 20 px lower
                        // with a bounce over 100 ms, and a success toast is shown.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 20f, 0f);
                        translateAnimation.setInterpolator(new BounceInterpolator());
                        translateAnimation.setDuration(100);
                        cartRrl.startAnimation(translateAnimation);
                        showSuccessToast(getString(com.zennomex.glzbaselibrary.R.string.glz_add_to_cart_success));
                    }
                })
                .imageUrl(imageUrl).build();

        animManager.startAnim();
    }

    @Override
    public void onAddCart(boolean handleSuccess, CartCount cartCount, String msg) {
        dismissLoading();
        if (!handleSuccess) {
            if (cartCount != null && "error.o2ot_product_activity_exist".equals(cartCount.getCode())) {
                showTipDialog(cartCount);
            } else {
                showGeneralToast(msg);
            }
            return;
        }
        // Uses the goods and view saved when the add-to-cart button was tapped.
        showAddShopCarAnim(itemTv, GlzUtils.formatUrl(clickGoods.getImageUrl()));
        sendAddCartEvent(cartCount.getCount());
    }

}
