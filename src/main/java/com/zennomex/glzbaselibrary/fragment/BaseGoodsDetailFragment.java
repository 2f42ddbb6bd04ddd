/*
 * Base screen for goods detail pages. It lays a more-actions popup over the root view and listens
 * on the event bus for message-count changes. Cart, buy-now, stock and share actions go to a
 * BaseGoodsDetailPresenter, while a separate GlzBaseCommonPresenter fetches the message count.
 * Cart and buy-now flows need GlzUtils.isForceLogin() to return true, show a loading indicator,
 * often run a general stock check, and only then call the presenter; a failed check or the
 * onAddCart/onCreateOrder callback dismisses the loading. Subclasses hook in by overriding the
 * empty callbacks, showTipDialog and isAutoRefreshMessageCount.
 */
package com.zennomex.glzbaselibrary.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.ErrorFragment;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.bean.ActivityStock;
import com.zennomex.glzbaselibrary.bean.Consult;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.bean.OrderResponse;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.bean.ShopStock;
import com.zennomex.glzbaselibrary.callback.OnGoodsStockCallback;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.rxbus.AddCartEvent;
import com.zennomex.glzbaselibrary.rxbus.MessageCountChangeEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzbaselibrary.view.DetailMorePopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public abstract class BaseGoodsDetailFragment extends BaseFragment<BaseGoodsDetailPresenter, IBaseGoodsDetailFragment> implements IBaseGoodsDetailFragment, GlzBaseCommonPresenter.OnCommonCallback {

    private static final String TAG = "BaseGoodsDetailFragment";
    /**
     * Holds the message-count subscription from initNotification; it is disposed only in
     * onDestroy, so the subscription lives as long as the fragment, not just its view.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DetailMorePopupView morePopupView;
    /**
     * Gets this fragment as its OnCommonCallback, so results of getMessageCount come back through
     * that interface rather than through the main presenter.
     */
    protected final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);
    private CommonTipDialog.Builder tipDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before anything calls showMorePopupView, which uses morePopupView without a
        // null check.
        addMorePopupView(view);//自动添加一个更多弹窗到View里
        initNotification();
        if (isAutoRefreshMessageCount()) {
            refreshMessageCount();
        }
    }

    private void initNotification() {
        // Events arrive on the main thread, so onGetMessageCount overrides may touch views
        // directly.
        compositeDisposable.add(RxBus.get().register(MessageCountChangeEvent.class, AndroidSchedulers.mainThread(), this::onGetMessageCount));
    }

    /**
     * Empty hook; subclasses override it to react to a changed message count.
     */
    protected void onGetMessageCount(MessageCountChangeEvent event) {
    }

    private void addMorePopupView(View view) {
        // The anonymous subclass sends the popup's cart entry to this fragment's cart navigation.
        morePopupView = new DetailMorePopupView(requireContext()) {

            @Override
            public void toCartPage() {
                startToShoppingCartFragment();
            }

        };
        // The fragment root is cast to ViewGroup, so the layout root must be one. The popup fills
        // the parent and is added last, which by default draws it above the earlier children.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        morePopupView.setLayoutParams(layoutParams);
        ((ViewGroup) view).addView(morePopupView);
    }

    protected void showMorePopupView() {
        morePopupView.show();
    }

    protected void refreshMessageCount() {
        commonPresenter.getMessageCount();
    }

    protected void startToShoppingCartFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("pageIndex", "BaseGoodsDetailFragment");
        // ARouter returns the fragment instance for this route, or null; the null case falls back
        // to ErrorFragment so start never receives null.
        BaseFragment fragment = (BaseFragment) ARouter.getInstance().build("/glzshoppingcart/glzshoppingcartFragment")
                .with(bundle)
                .navigation();
        start(fragment != null ? fragment : ErrorFragment.newInstance());
    }

    public void toFootstepPage() {
        // Navigates only when GlzUtils.isForceLogin() returns true; otherwise the call does
        // nothing.
        if (GlzUtils.isForceLogin()) {
            ARouter.getInstance().build("/glzFootstep/FootstepActivity").navigation();
        }
    }


    /**
     * Overload with no per-call callback: null is forwarded to the presenter.
     */
    protected void getGeneralGoodsStock(String shopCode, String productCode, int quantity) {
        getGeneralGoodsStock(shopCode, productCode, quantity, null);
    }

    protected void getGeneralGoodsStock(String shopCode, String productCode, int quantity, OnGoodsStockCallback<ShopStock> onGoodsStockCallback) {
        getPresenter().getGeneralGoodsStock(shopCode, productCode, quantity, onGoodsStockCallback);
    }

    /**
     * Same pattern as the general stock overload: no per-call callback, null is forwarded.
     */
    protected void getActivityGoodsStock(String activityCode, String shopCode, String skuCode) {
        getActivityGoodsStock(activityCode, shopCode, skuCode, null);
    }

    protected void getActivityGoodsStock(String activityCode, String shopCode, String skuCode, OnGoodsStockCallback<ActivityStock> onGoodsStockCallback) {
        getPresenter().getActivityGoodsStock(activityCode, shopCode, skuCode, onGoodsStockCallback);
    }

    /**
     * Empty hooks from IBaseGoodsDetailFragment; subclasses override them to react to stock
     * results.
     */
    @Override
    public void onGetActivityStock(boolean success, ActivityStock stock, String mErrorMsg) {
    }

    @Override
    public void onGetGeneralStock(boolean success, ShopStock stock, String mErrorMsg) {
    }

    /**
     * Gates the add on a general stock check. A failed check or a stock flag of "0" dismisses the
     * loading and shows a toast. Any other flag, including null, proceeds to the presenter, and
     * the loading stays up until onAddCart dismisses it.
     */
    protected void addCart(String shopId, String productCode, String skuCode, Integer quantity, boolean syncServer) {
        if (!GlzUtils.isForceLogin()) return;
        showLoading();
        getGeneralGoodsStock(productCode, skuCode, quantity, (success, stock, message) -> {
            if (!success) {
                dismissLoading();
                showGeneralToast(message);
                return;
            }
            if ("0".equals(stock.getFlag())) {
                dismissLoading();
                showGeneralToast(Utils.getString(R.string.glz_out_of_stock_tip));
                return;
            }
            getPresenter().addCart(shopId, skuCode, quantity, productCode, syncServer);
        });
    }

    /**
     * Same as addCart, but goes straight to the presenter without the stock check.
     */
    protected void addCartWithoutStockCheck(String shopId, String productCode, String skuCode, Integer quantity, boolean syncServer) {
        if (!GlzUtils.isForceLogin()) return;
        showLoading();
        getPresenter().addCart(shopId, skuCode, quantity, productCode, syncServer);
    }

    /**
     * Defaults syncServer to true.
     */
    protected void addCart(String shopId, String productCode, String skuCode, Integer quantity) {
        addCart(shopId, productCode, skuCode, quantity, true);
    }

    protected void addCartWithoutStockCheck(String shopId, String productCode, String skuCode, Integer quantity) {
        addCartWithoutStockCheck(shopId, productCode, skuCode, quantity, true);
    }

    /**
     * Uses the same stock gate as addCart, then asks the presenter to create the order with this
     * device's ID. On that path the loading is left for onCreateOrder to dismiss.
     */
    protected void buyNow(String shopId, String skuCode, String productCode, List<String> activityCodeList, String cartRemark, String couponCode, String paymenMethodCode, int quantity) {
        if (!GlzUtils.isForceLogin()) return;
        showLoading();
        getGeneralGoodsStock(productCode, shopId, quantity, (success, stock, message) -> {
            if (!success) {
                dismissLoading();
                showGeneralToast(message);
                return;
            }
            if ("0".equals(stock.getFlag())) {
                dismissLoading();
                showGeneralToast(Utils.getString(R.string.glz_out_of_stock_tip));
                return;
            }
            getPresenter().buyNow(shopId, skuCode, productCode, cartRemark, activityCodeList, couponCode, paymenMethodCode, quantity, DeviceUtil.getDeviceID());
        });
    }
    /**
     * Employee-goods variant: there is no stock check, and the presenter's buyNowEmployeeGoods
     * creates the order.
     */
    protected void buyNowEmployeeGoods(String shopId, String skuCode, String productCode, List<String> activityCodeList, String cartRemark, String couponCode, String paymenMethodCode, int quantity) {
        if (!GlzUtils.isForceLogin()) return;
        showLoading();
        getPresenter().buyNowEmployeeGoods(shopId, skuCode, productCode, cartRemark, activityCodeList, couponCode, paymenMethodCode, quantity, DeviceUtil.getDeviceID());
    }

    /**
     * Convenience overload that passes null as the activity code list.
     */
    protected void buyNow(String shopId, String skuCode, String productCode, String cartRemark, String couponCode, String paymenMethodCode, int quantity) {
        buyNow(shopId, skuCode, productCode, null, cartRemark, couponCode, paymenMethodCode, quantity);
    }

    @Override
    public void onAddCart(boolean success, CartCount cartCount, String errorMsg) {
        // Dismisses the loading that addCart and addCartWithoutStockCheck leave showing.
        dismissLoading();
        if (!success) {
            // Only this error code, with a non-null cartCount, goes to showTipDialog. Every other
            // failure, including a null cartCount, shows errorMsg as a toast.
            if (cartCount != null && "error.o2ot_product_activity_exist".equals(cartCount.getCode())) {
                showTipDialog(cartCount);
            } else {
                showGeneralToast(errorMsg);
            }
            return;
        }
        showSuccessToast(getString(R.string.glz_add_to_cart_success));
        // The success path assumes a non-null cartCount; its count is posted as an AddCartEvent
        // for bus subscribers.
        sendAddCartEvent(cartCount.getCount());
    }

    /**
     * The default only shows a fixed toast; subclasses override it for other handling.
     */
    protected void showTipDialog(CartCount cartCount) {
        showGeneralToast("活动商品无法加购");
    }

    public void sendAddCartEvent(int count) {
        RxBus.get().post(new AddCartEvent(count));
    }

    @Override
    public void onCreateOrder(boolean success, OrderResponse response, String mErrorMsg) {
        // Only dismisses the loading that buyNow and buyNowEmployeeGoods leave showing; subclasses
        // extend it to use the order response.
        dismissLoading();
    }

    /**
     * 抽个方法来分享商品链接
     */
    protected void shareDetailPage(GoodsDetails goodsDetails, GoodsDetails.Sku goodsSkuVo) {
        // Both arguments are required; if either is null, sharing is skipped without notice.
        if (goodsDetails == null || goodsSkuVo == null) {
            return;
        }
        String shopId = null;
        String pageUrl = BridgeConfigurator.getInstance().getGoodsDetailUrl(goodsDetails.getPlatformProductCode(), goodsSkuVo.getPlatformSkuCode(), shopId, "Y");
        // Html.fromHtml turns the description's markup into plain text for the share summary.
        String desc = String.valueOf(Html.fromHtml(goodsDetails.getDescription()));
        String categoryName = "";

        if (desc != null) {
            desc = "" + desc;
        }

        // Uses the SKU image, passed through formatUrl, when one is present. Otherwise it takes
        // the first gallery entry, or the second if GlzUtils.isVideo says the first is a video.
        // For example, [v, a] with v a video gives a, while [v] alone or an empty list gives "".
        // Gallery entries are not passed through formatUrl.
        String imageUrl = "";
        if (!StringUtils.isEmpty(goodsSkuVo.getSkuImageUrl())) {
            imageUrl = GlzUtils.formatUrl(goodsSkuVo.getSkuImageUrl());
        } else {
            List<String> picList = goodsDetails.getImageUrlList();
            if (Utils.isArrayEmpty(picList)) {
                imageUrl = "";
            } else {
                imageUrl = picList.get(0);
                if (GlzUtils.isVideo(imageUrl)) {
                    if (picList.size() > 1) {
                        imageUrl = picList.get(1);
                    } else {
                        imageUrl = "";
                    }
                }
            }
        }

        if (!Utils.isArrayEmpty(goodsDetails.getCategoryList())) {
            if (!StringUtils.isEmpty(goodsDetails.getCategoryList().get(0).getCategoryName())) {
                // 分类名以 "||" 分隔，取最后一级
                String ss[] = goodsDetails.getCategoryList().get(0).getCategoryName().split("\\|\\|");
                // split drops trailing empty strings, so a name of just "||" yields an empty array
                // and categoryName stays "". By contrast, "Food||Snacks" gives "Snacks".
                if (ss.length > 0) {
                    categoryName = ss[ss.length - 1];
                }
            }
        }
        // The share link is the BridgeConfigurator path appended to a fixed H5 host. The title and
        // description go through GlzUtils.formatString.
        GlzUtils.sharePage(new ShareInfo(
                GlzUtils.formatString(goodsDetails.getTitle()),
                GlzUtils.formatString(desc),
                imageUrl,
                "https://h5.shop.example".concat(pageUrl),
                0,
                categoryName
        ));
    }

    /**
     * Unlike shareDetailPage there is no null guard here, so goodsDetails and goodsSkuVo must be
     * non-null.
     */
    protected void shareConsultListPage(GoodsDetails goodsDetails, GoodsDetails.Sku goodsSkuVo) {
        shareConsultListPage(goodsDetails.getPlatformProductCode(), goodsDetails.getOnlineShopCode(), goodsDetails.getTenantId(),
                goodsDetails.getTitle(), GlzUtils.formatUrl(goodsSkuVo.getSkuImageUrl()));
    }

    /**
     * The share title is the fixed question-tip string, and the product title becomes the
     * description.
     */
    protected void shareConsultListPage(String platformProductCode, String onlineShopCode, String tenantId, String title, String imgUrl) {
        String pageUrl = BridgeConfigurator.getInstance().getConsultListUrl(platformProductCode, onlineShopCode, tenantId, title);
        GlzUtils.sharePage(new ShareInfo(
                Utils.getString(R.string.glz_share_has_question_tip),
                title,
                imgUrl,
                "https://h5.shop.example".concat(pageUrl),
                0,
                ""
        ));
    }

    /**
     * consult must also be non-null; its id feeds the detail URL and its content feeds the share
     * title.
     */
    protected void shareConsultDetailPage(GoodsDetails goodsDetails, GoodsDetails.Sku goodsSkuVo, Consult consult) {
        shareConsultDetailPage(goodsDetails.getPlatformProductCode(), goodsDetails.getOnlineShopCode(), goodsDetails.getTenantId(),
                consult.getConsultContent(), goodsDetails.getTitle(), GlzUtils.formatUrl(goodsSkuVo.getSkuImageUrl()), consult.getConsultId());
    }

    protected void shareConsultDetailPage(String platformProductCode, String onlineShopCode, String tenantId, String consultContent, String productTitle, String imgUrl, String consultId) {
        String pageUrl = BridgeConfigurator.getInstance().getConsultDetailUrl(platformProductCode, onlineShopCode, tenantId, consultId);
        // String.format fills consultContent into the glz_share_ques_ans_area resource to form the
        // share title.
        GlzUtils.sharePage(new ShareInfo(
                String.format(Utils.getString(R.string.glz_share_ques_ans_area), consultContent),
                productTitle,
                imgUrl,
                "https://h5.shop.example".concat(pageUrl),
                0,
                ""));
    }

    @Override
    protected BaseGoodsDetailPresenter createPresenter() {
        return new BaseGoodsDetailPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops message-count events from reaching the destroyed fragment. The
        // popup is then given its own onDestroy.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
        if (morePopupView != null) {
            morePopupView.onDestroy();
        }
    }

    /**
     * The default of true makes onViewCreated fetch the message count at once; return false to
     * skip that first fetch.
     */
    protected boolean isAutoRefreshMessageCount() {
        return true;
    }

}
