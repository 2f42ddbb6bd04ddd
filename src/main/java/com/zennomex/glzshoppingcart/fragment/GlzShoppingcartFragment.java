/*
 * Shows the logged-in user's shopping cart grouped by shop and sends every cart edit to the server
 * through GlzShoppingCartPresenter. Loading starts in initData, which runs on resume, on becoming
 * visible and on login, and first asks the common presenter for the default address; that callback
 * then requests the cart with the address's district code. getCartInfo flattens the shops into
 * cartEntryInfoList, which the adapter renders. Edits send trimmed copies built by
 * takeCartEntryInfo and, on success, reload the whole cart instead of patching rows locally. A
 * shared 30-second CountDownTimer guards loads, single-row edits and checkout, and selectedBean
 * lets its timeout roll back one edited row.
 */
package com.zennomex.glzshoppingcart.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.LoginEvent;
import com.zennomex.baselibrary.rxbus.LogoutEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.callback.OnSpecsSelectOperateListener;
import com.zennomex.glzbaselibrary.dialog.GlzGoodsDetailAddressDilaog;
import com.zennomex.glzbaselibrary.dialog.GlzSpecsSelectDialog;
import com.zennomex.glzbaselibrary.enum_data.DialogEnterType;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.rxbus.AddCartEvent;
import com.zennomex.glzbaselibrary.rxbus.HomeRefreshEvent;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.FastclickUtils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.countdown.CountDownUtils;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzbaselibrary.view.stickylistheaders.StickyListHeadersListView;
import com.zennomex.glzshoppingcart.R;
import com.zennomex.glzshoppingcart.R2;
import com.zennomex.glzshoppingcart.adapter.CartEntryAdapter;
import com.zennomex.glzshoppingcart.bean.ActivityInfo;
import com.zennomex.glzshoppingcart.bean.CartEntryInfo;
import com.zennomex.glzshoppingcart.bean.CartInfo;
import com.zennomex.glzshoppingcart.bean.CountInfo;
import com.zennomex.glzshoppingcart.bean.OnlineShopInfo;
import com.zennomex.glzshoppingcart.dto.SubmitRequest;
import com.zennomex.glzshoppingcart.dto.SubmitResponse;
import com.zennomex.glzshoppingcart.presenter.GlzShoppingCartPresenter;
import com.zennomex.glzshoppingcart.view.CountEditDialog;
import com.zennomex.glzshoppingcart.view.CouponTicketDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registered under this route path so other modules can build it through ARouter. The fragment is
 * its own presenter view (createView returns this) and also receives the common presenter's
 * address and message-count callbacks.
 */
@Route(path = "/glzshoppingcart/glzshoppingcartFragment")
public class GlzShoppingcartFragment extends BaseFragment<GlzShoppingCartPresenter, IshoppingcartFragment>
        implements IshoppingcartFragment, GlzBaseCommonPresenter.OnCommonCallback {

    private static final String TAG = "GlzShoppingcartFragment";

    /**
     * Created once in initView. The fragment changes cartEntryInfoList in place (clear, addAll,
     * iterator remove) and never replaces the list object, then calls notifyDataSetChanged on this
     * adapter.
     */
    private CartEntryAdapter cartEntryAdapter;
    /**
     * Created on the first successful message count and attached to ivMoreCount; logout sets its
     * count to 0 rather than removing it.
     */
    private BadgeView badgeView;
    /**
     * Last successfully loaded unread counts; stays null until the first success. The more-popup
     * badge and the message-center navigation both read it.
     */
    private MessageCount messageCount;
    /**
     * Read from config in onBindView and read again in updateTallyView; supplies the currency
     * symbol for discount text.
     */
    private SiteInfo siteInfo;

    /**
     * Butter Knife binds these views from R2 ids, because annotation values must be constants and
     * a library module's R ids are not.
     */
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_manager)
    TextView tvManager;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.tv_add_collection)
    TextView tvAddCollection;
    @BindView(R2.id.ll_manager)
    LinearLayout llManager;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.slv)
    StickyListHeadersListView slv;
    @BindView(R2.id.common_EmptyView)
    CommonEmptyView commonEmptyView;
    /**
     * Because the click handler runs after the box toggles, its isChecked value is the new state
     * that onCheckAllClick applies to every active entry.
     */
    @BindView(R2.id.cb_select_all)
    CheckBox cbSelecteAll;
    @BindView(R2.id.tv_money_zero)
    TextView tvMoneyZero;
    @BindView(R2.id.ll_money_zero)
    LinearLayout llMoneyZero;
    @BindView(R2.id.tv_money_number)
    TextView tvMoneyNumber;
    @BindView(R2.id.tv_discount)
    TextView tvDiscount;
    @BindView(R2.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R2.id.ll_count_detail)
    LinearLayout llCountDetail;
    @BindView(R2.id.tv_tally)
    TextView tvTally;
    @BindView(R2.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R2.id.rl_count)
    RelativeLayout rlCount;
    @BindView(R2.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.iv_more_count)
    ImageView ivMoreCount;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.rl_discount_detail)
    RelativeLayout rlDiscountDetail;
    @BindView(R2.id.iv_close_discount)
    ImageView ivCloseDiscount;
    @BindView(R2.id.rl_main_view)
    RelativeLayout rlMainView;
    @BindView(R2.id.iv_derect)
    ImageView ivDirection;

    /**
     * One reusable timer: created on the first startNetCountDown, then cancelled and restarted by
     * later calls, so all guarded requests share it.
     */
    private CountDownTimer netTimer; //联网倒计时

    /**
     * Current delivery address, null until the default address loads or the user picks one. Its
     * district code scopes every cart query, and tallyData refuses to submit while it is null.
     */
    private AddressInfo defaultAddressInfo;
    /**
     * Address choices for the address dialog, replaced on each successful default-address load.
     */
    private ArrayList<AddressInfo> addressInfoList = new ArrayList<>();
    /**
     * Flat list of every entry of every shop, with invalid entries last. subCartsData rebuilds it
     * on each successful cart load, and each entry points back to its shop.
     */
    private List<CartEntryInfo> cartEntryInfoList = new ArrayList<>();
    /**
     * Set by every single-entry edit (select, add, reduce, count edit, spec change) so that the
     * timeout handler can roll that row back. The timeout path and the changeCart callback clear it.
     */
    private CartEntryInfo selectedBean = null; //当前单品修改的bean【考虑联网超时等积极重刷的问题】
    /**
     * Holds only the latest specs dialog; showSelectTypeDialog overwrites it each time.
     */
    private GlzSpecsSelectDialog glzSpecsSelectDialog;
    /**
     * Holds the two RxBus subscriptions so onDestroyView can drop them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Loads the default address and the message count, and reports back through this fragment's
     * OnCommonCallback methods.
     */
    private GlzBaseCommonPresenter commonPresenter;
    /**
     * Read from the arguments; when non-empty, initView shows the back arrow.
     */
    private String pageIndex;
    private boolean isManagerType = false; //是否是管理模式
    /**
     * Taken from the cart response only while at least one entry is selected. It is sent with the
     * checkout request; when it is 1, the server's message is shown after a successful submit.
     */
    private int couponFlag = 0; //0不领券 1领券

    /**
     * Stores pageIndex in the arguments bundle, where onBindView reads it back when the view is
     * bound.
     */
    public static GlzShoppingcartFragment newInstance(String pageIndex) {
        Bundle args = new Bundle();
        args.putString("pageIndex", pageIndex);
        GlzShoppingcartFragment fragment = new GlzShoppingcartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * pageIndex must be read before initView, which uses it for the back arrow. commonPresenter
     * must exist before any initData call, because initData uses it.
     */
    @Override protected void onBindView(Bundle savedInstanceState) {
        pageIndex = getArguments().getString("pageIndex");
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        commonPresenter = new GlzBaseCommonPresenter(this);
        initView();
        addRxbus();
    }

    /**
     * Reloads when a pager makes this page visible, in addition to the reload in onResume.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { //显示的时候才刷新
            initData();
        }
    }

    @Override protected IshoppingcartFragment createView() {
        return this;
    }

    @Override protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override protected Object setLayout() {
        return R.layout.glz_fragment_shopping_cart;
    }

    @Override protected GlzShoppingCartPresenter createPresenter() {
        return new GlzShoppingCartPresenter();
    }

    /**
     * Starts the shared one-second CountDownUtils ticker; onPause stops it, so it runs only while
     * the fragment is resumed.
     */
    @Override public void onResume() {
        super.onResume();
        initData();
        CountDownUtils.startTimer(1000L);
    }

    @Override public void onPause() {
        super.onPause();
        CountDownUtils.stopTimer();
    }

    /**
     * Cancels the timeout timer so its onFinish cannot touch the destroyed views, and drops the
     * RxBus subscriptions.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        cartEntryAdapter.release();
        closeNetCountDown();
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }

    @OnClick(R2.id.iv_back) void onBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Ignores rapid repeat taps, and opens the dialog only when GlzUtils.isForceLogin() returns
     * true.
     */
    @OnClick(2131427880) void selectAddress() {
        if (FastclickUtils.isFastClick()) {
            return;
        }
        if (!GlzUtils.isForceLogin()) {
            return;
        }
        showAddressDialog();
    }

    /**
     * The mode is read from the label text itself: 管理 enters manage mode and 完成 leaves it. rlMore
     * becomes INVISIBLE, keeping its space, while rlCount is GONE. Any other label leaves
     * isManagerType unchanged, but the adapter is still told the current mode.
     */
    @OnClick(R2.id.tv_manager) void onClickManager() {
        if (tvManager.getText().equals("管理")) {
            isManagerType = true;
            tvManager.setText("完成");
            rlMore.setVisibility(View.INVISIBLE);
            llManager.setVisibility(View.VISIBLE);
            rlCount.setVisibility(View.GONE);
        } else if (tvManager.getText().equals("完成")) {
            isManagerType = false;
            tvManager.setText("管理");
            rlMore.setVisibility(View.VISIBLE);
            llManager.setVisibility(View.GONE);
            rlCount.setVisibility(View.VISIBLE);
        }
        if (cartEntryAdapter != null) {
            cartEntryAdapter.setManagerType(isManagerType);
        }
    }

    @OnClick(R2.id.rl_more) void onClickMore() {
        showMoreDialog();
    }

    /**
     * Only active (ON) entries change. Each one gets both its shop flag and its own flag set
     * locally, and a trimmed copy of it is queued. Example: 3 ON entries, 1 OFF, box now checked:
     * 3 copies with isSelected 1 are sent, and changeCartList then reloads the cart.
     */
    @OnClick(R2.id.cb_select_all) void onCheckAllClick() {
        if (cartEntryAdapter == null || Utils.isArrayEmpty(cartEntryInfoList)) {
            return;
        }
        // Hides the discount breakdown so it does not show totals from before the reload.
        if (rlDiscountDetail.getVisibility() == View.VISIBLE) {
            closeDiscountView();
        }
        List<CartEntryInfo> mList = new ArrayList<>();
        for (CartEntryInfo bean : cartEntryInfoList) {
            if (bean.getActiveStatus().equals("ON")) {
                if (cbSelecteAll.isChecked()) {
                    bean.getOnlineShopInfo().setShopIsSelected(1L);
                    bean.setIsSelected(1);
                } else {
                    bean.getOnlineShopInfo().setShopIsSelected(0L);
                    bean.setIsSelected(0);
                }
                mList.add(takeCartEntryInfo(bean));
            }
        }
        // With no active entries, nothing is sent and no loading dialog appears.
        if (!Utils.isArrayEmpty(mList)) {
            showLoading();
            getPresenter().changeCartList(mList);
        }
    }

    /**
     * The breakdown can only be toggled while the discount row is shown, which updateTallyView
     * does only when the total discount is non-empty.
     */
    @OnClick(R2.id.ll_count_detail) void onCountDetail() {
        if (llDiscount.getVisibility() == View.VISIBLE) {
            if (rlDiscountDetail.getVisibility() != View.VISIBLE) {
                showDiscountView();
            } else {
                closeDiscountView();
            }
        }
    }

    @OnClick(R2.id.tv_tally) void onTally() {
        tallyData();
    }

    /**
     * Collects codes of selected active entries. showDeleteDialog returns quietly when none are
     * selected.
     */
    @OnClick(R2.id.tv_delete) void onClickDelete() {
        if (!Utils.isArrayEmpty(cartEntryInfoList)) {
            List<String> mListCode = new ArrayList<>();
            for (CartEntryInfo bean : cartEntryInfoList) {
                if (bean.getActiveStatus().equals("ON") && bean.getIsSelected() == 1) {
                    mListCode.add(bean.getCartEntryCode());
                }
            }
            showDeleteDialog(mListCode);
        }
    }

    /**
     * Sends trimmed copies of the selected active entries. showCollectDilaog returns quietly when
     * the list is empty.
     */
    @OnClick(R2.id.tv_add_collection) void onClickCollection() {
        if (!Utils.isArrayEmpty(cartEntryInfoList)) {
            List<CartEntryInfo> mList = new ArrayList<>();
            for (CartEntryInfo bean : cartEntryInfoList) {
                if (bean.getActiveStatus().equals("ON") && bean.getIsSelected() == 1) {
                    mList.add(takeCartEntryInfo(bean));
                }
            }
            showCollectDilaog(mList);
        }
    }

    /**
     * Both handlers run on the main thread. Login reloads the page; logout zeroes the badge and
     * switches to the login empty view.
     */
    private void addRxbus() {
        compositeDisposable.add(RxBus.get()
                .register(LoginEvent.class, AndroidSchedulers.mainThread(),
                        loginEvent -> onLoginSuccess(loginEvent)));

        compositeDisposable.add(RxBus.get()
                .register(LogoutEvent.class, AndroidSchedulers.mainThread(), logoutEvent -> onLogout(logoutEvent)));
    }

    /**
     * Fetches nothing from the cart itself. onGetDefaultAddress calls getCartsDataRequest on both
     * success and failure, so the cart always loads after the address lookup finishes. The message
     * count is requested alongside. Pull-to-refresh is disabled while offline or logged out.
     */
    private void initData() {
        if (Hippius.getNetAvailable() && GlzUtils.isLogin()) {
            refreshLayout.setEnableRefresh(true);
            commonPresenter.getDefaultAddress();
            commonPresenter.getMessageCount();
        } else {
            refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Picks the first screen: no network shows the 刷新 empty view; network without login shows the
     * 去登录 view; otherwise the list area is shown before any data arrives.
     */
    private void initView() {
        if (!StringUtils.isEmpty(pageIndex)) {
            ivBack.setVisibility(View.VISIBLE);
        }
        if (!Hippius.getNetAvailable()) {
            showEmptyView(true, "刷新");
        } else {
            showEmptyView(!GlzUtils.isLogin(), "去登录");
        }
        initSettleMoneyView();

        // Offline, the pull ends at once with finishRefresh(false). Otherwise getCartsDataRequest
        // runs, and getCartInfo ends the refresh when the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() { //添加下拉刷新监听事件
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                if (!Hippius.getNetAvailable()) {
                    showGeneralToast("网络不佳，请稍后重试");
                    refreshlayout.finishRefresh(false);
                    return;
                }
                getCartsDataRequest();
            }
        });
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Chooses its action from the button's current label, which showEmptyView set. 刷新 retries:
        // initData when logged in, otherwise the login empty view; 去登录 opens login; 去逛逛 opens the
        // home page.
        commonEmptyView.setButtonClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String btnStr = commonEmptyView.getTvButtonStr();
                if ("刷新".equals(btnStr)) {
                    if (Hippius.getNetAvailable()) {
                        if (GlzUtils.isLogin()) {
                            initData();
                        } else {
                            showEmptyView(true, "去登录");
                        }
                        refreshLayout.setEnableRefresh(true);
                    } else {
                        refreshLayout.setEnableRefresh(false);
                        showGeneralToast("网络不佳，请稍后重试");
                    }
                } else if ("去登录".equals(btnStr)) {
                    Utils.login(null);
                } else if ("去逛逛".equals(btnStr)) {
                    ARouter.getInstance()
                            .build("/home/homeactivity")
                            .withString("pageCode", "glzHome")
                            .navigation(getActivity());
                }
            }
        });

        // Wires the shop-level and row-level callbacks. Row edits go through changeCartRequest and
        // shop or batch edits through changeCartListRequest.
        cartEntryAdapter = new CartEntryAdapter(getActivity(), cartEntryInfoList);
        cartEntryAdapter.setOnShopClickListener(new CartEntryAdapter.OnShopClickListener() {
            // Sets only the entry flags of that shop's active entries, not the shop flag, and
            // sends them as one batch. This path does not set selectedBean or start the timeout
            // timer. An empty batch is dropped by changeCartListRequest.
            @Override public void shopSelect(String shopCode, boolean isSelected) {
                ArrayList<CartEntryInfo> mList = new ArrayList<>();
                if (!Utils.isArrayEmpty(cartEntryInfoList)) {
                    for (CartEntryInfo bean : cartEntryInfoList) {
                        if (bean.getActiveStatus().equals("ON") && bean.getOnlineShopInfo()
                                .getShopCode()
                                .equals(shopCode)) {
                            bean.setIsSelected(isSelected ? 1 : 0);
                            mList.add(takeCartEntryInfo(bean));
                        }
                    }
                    changeCartListRequest(mList);
                }
            }

            // Opens the shop page on its first tab; AntiRepeatClickUtil blocks repeated taps.
            @Override public void onGoshop(OnlineShopInfo bean) {
                if (AntiRepeatClickUtil.allowClick()) {
                    ARouter.getInstance()
                            .build("/glzShop/GlzShopActivity")
                            .withString("onlineShopCode", bean.getShopCode())
                            .withString("currentPageIndex", "0")
                            .navigation();
                }
            }

            @Override public void onCleanDatas() {
                showCleanOffDialog();
            }

            // Builds two index-aligned lists, tenant id and SPU code, one pair per qualifying
            // entry. Entries without the activity flag always qualify; PINTUAN entries qualify;
            // MIAOSHA entries qualify only before their start time. Other activity types, and
            // flagged entries with no activity, are left out. Example: one plain entry plus one
            // started MIAOSHA entry gives lists of size 1.
            @Override public void getTicket(OnlineShopInfo shopInfo) {
                ArrayList<String> product = new ArrayList<>();
                ArrayList<Integer> tenantId = new ArrayList<>();
                for (CartEntryInfo bean : shopInfo.getCartEntryList()) {
                    if (bean.getCartEntryLabel().getActivityFlag() == 1) {
                        ActivityInfo activityInfo = bean.getActivity();
                        if (activityInfo != null) {
                            if (activityInfo.getActivityType().equals("PINTUAN")) {
                                tenantId.add((int) bean.getTenantId());
                                product.add(bean.getSpuCode());
                            } else if (activityInfo.getActivityType().equals("MIAOSHA")) {
                                if (!GlzUtils.isTimeStart(activityInfo.getActivityStartDate())) {
                                    tenantId.add((int) bean.getTenantId());
                                    product.add(bean.getSpuCode());
                                }
                            }
                        }
                    } else {
                        tenantId.add((int) bean.getTenantId());
                        product.add(bean.getSpuCode());
                    }
                }
                showCouponDialog(tenantId, product);
            }
        });
        cartEntryAdapter.setOnProductClickListener(new CartEntryAdapter.OnProductClickListener() {
            // Remembers the displayed entry so a timeout can reset that row. The new flag goes
            // only on the trimmed copy; the original keeps its old value until the reload.
            @Override public void productSelect(String shopCode, CartEntryInfo bean, boolean isSelected) {
                selectedBean = bean; //选中当前单品
                CartEntryInfo obj = takeCartEntryInfo(bean);
                obj.setIsSelected(isSelected ? 1 : 0);
                changeCartRequest(obj);
            }

            @Override public void productCollect(CartEntryInfo bean) {
                if (AntiRepeatClickUtil.allowClick()) {
                    followCartListRequest(bean);
                }
            }

            // Deletes one entry straight away, with no confirmation dialog, unlike the batch
            // delete.
            @Override public void productDelete(CartEntryInfo bean) {
                if (AntiRepeatClickUtil.allowClick()) {
                    deleteCartListRequest(bean);
                }
            }

            // The third argument is true when the entry's status is OFF, compared
            // case-insensitively.
            @Override public void onGoProduct(CartEntryInfo bean) {
                if (AntiRepeatClickUtil.allowClick()) {
                    GlzUtils.navToGoodsDetailActivity(bean.getPlatformProductCode(), bean.getPlatformSkuCode(),
                            "OFF".equalsIgnoreCase(bean.getActiveStatus()));
                }
            }

            // The specs dialog loads product data, so it is not opened while offline.
            @Override public void showType(CartEntryInfo bean) {
                if (!Hippius.getNetAvailable()) {
                    showGeneralToast("网络不佳，请稍后重试");
                    return;
                }
                showSelectTypeDialog(bean);
            }

            @Override public void edit(CartEntryInfo bean, int position) {
                showCountEditDialog(bean, position);
            }

            // Offline, the adapter resets the row to undo what it already shows. Online, it sends
            // a delta of -1, not a new total, and marks the entry selected.
            @Override public void reduce(CartEntryInfo bean) {
                if (!Hippius.getNetAvailable()) {
                    showGeneralToast("网络不佳，请稍后重试");
                    cartEntryAdapter.resetCartEntry(bean);
                    return;
                }
                selectedBean = bean; //选中当前单品
                CartEntryInfo obj = takeCartEntryInfo(bean);
                obj.setAddQuantity(-1);
                obj.setIsSelected(1); //单独点加减的时候，默认勾选
                changeCartRequest(obj);
            }

            // The delta lifts a below-minimum quantity straight to the minimum, and otherwise adds
            // 1. Example: minimum 5, quantity 2: delta 3, total 5. Quantity 5: delta 1, total 6.
            @Override public void add(CartEntryInfo bean) {
                if (!Hippius.getNetAvailable()) {
                    showGeneralToast("网络不佳，请稍后重试");
                    cartEntryAdapter.resetCartEntry(bean);
                    return;
                }
                selectedBean = bean; //选中当前单品
                CartEntryInfo obj = takeCartEntryInfo(bean);
                int quantity;
                if (bean.getQuantity() < bean.getMiniBuyQuantity()) {
                    quantity = bean.getMiniBuyQuantity() - bean.getQuantity();
                } else {
                    quantity = 1;
                }
                obj.setAddQuantity(quantity);
                obj.setIsSelected(1); //单独点加减的时候，默认勾选
                changeCartRequest(obj);
            }

            // When the adapter reports a countdown finished, the whole cart is reloaded.
            @Override public void CountDownDone() {
                getCartsDataRequest();
            }
        });
        slv.setAdapter(cartEntryAdapter);
        // Any header tap or list touch hides the adapter's dragged-out view.
        slv.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, String headerId,
                    boolean currentlySticky) {
                cartEntryAdapter.hideView();
            }
        });
        slv.setVerticalScrollBarEnabled(false);
        // Returns false so the list still gets the touch and scrolls normally.
        slv.setOnTouchListener((v, event) -> {
                //取消拖动框
                cartEntryAdapter.hideView();
                return false;
        });
    }

    /**
     * Running initData again reloads the address and then the cart for the new user.
     */
    private void onLoginSuccess(LoginEvent event) {
        initData();
    }

    /**
     * Hides the list and shows the login prompt; cartEntryInfoList itself is left as it was.
     */
    private void onLogout(LogoutEvent event) {
        if (badgeView != null) {
            badgeView.setBadgeCount(0);
        }
        showEmptyView(true, "去登录");
    }

    //拉数据 -->  点击刷新
    private void getCartsDataRequest() {
        // Needs a presenter and a logged-in user. Without a usable district code it sends an empty
        // string. Otherwise it only ends the pull-to-refresh so the indicator does not hang.
        if (getPresenter() != null && GlzUtils.isLogin()) {
            boolean hasDistrictCode =
                    defaultAddressInfo != null && !StringUtils.isEmpty(defaultAddressInfo.getDistrictCode());
            String districtCode = hasDistrictCode ? defaultAddressInfo.getDistrictCode() : "";
            getPresenter().getCartInfo(districtCode);
            startNetCountDown(); //开启联网倒计时
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Callers set selectedBean first, so the timer started here can roll back that row if no
     * answer comes within the timeout.
     */
    private void changeCartRequest(CartEntryInfo bean) {
        if (bean == null) {
            return;
        }
        showLoading();
        getPresenter().changeCart(bean);
        startNetCountDown(); //开启联网倒计时
    }

    /**
     * Unlike changeCartRequest, this starts no timeout timer, so only the reload after success
     * ends the loading dialog.
     */
    private void changeCartListRequest(ArrayList<CartEntryInfo> beanList) {
        if (Utils.isArrayEmpty(beanList)) {
            return;
        }
        showLoading();
        getPresenter().changeCartList(beanList);
    }

    /**
     * Wraps the one trimmed entry in a list because the presenter takes batches.
     */
    private void followCartListRequest(CartEntryInfo cartEntryInfo) {
        if (cartEntryInfo == null) {
            return;
        }
        ArrayList<CartEntryInfo> mList = new ArrayList<>();
        mList.add(takeCartEntryInfo(cartEntryInfo));
        showLoading();
        getPresenter().collectionCarts(mList);
    }

    /**
     * Sends only the entry code; the reload after success removes the row.
     */
    private void deleteCartListRequest(CartEntryInfo cartEntryInfo) {
        if (cartEntryInfo == null) {
            return;
        }
        ArrayList<String> mListCode = new ArrayList<>();
        mListCode.add(cartEntryInfo.getCartEntryCode());
        showLoading();
        getPresenter().deleteCarts(mListCode);
    }

    /**
     * Valid shops are added in server order. Invalid entries go into one extra shop with code
     * invalid and the invalid flag set, appended last. Example: shops with 3 and 1 entries plus 2
     * invalid entries give a list of 6, the last 2 pointing to the extra shop.
     */
    private void subCartsData(CartInfo response) {
        cartEntryInfoList.clear();
        List<OnlineShopInfo> mList = new ArrayList<>();
        if (!Utils.isArrayEmpty(response.getOnlineShopList())) {
            mList.addAll(response.getOnlineShopList());
        }
        // The invalid count is kept on the extra shop for the adapter's section header.
        if (!Utils.isArrayEmpty(response.getInvalidCartEntryList())) {
            OnlineShopInfo bean = new OnlineShopInfo();
            bean.setShopCode("invalid");
            bean.setInvalid(true);
            bean.setInvalidCount(response.getInvalidCartEntryList().size());
            bean.setCartEntryList(response.getInvalidCartEntryList());
            mList.add(bean);
        }
        if (!Utils.isArrayEmpty(mList)) {
            // Each entry gets a back-reference to its shop, which isAllSelected, shopSelect and
            // onCheckAllClick read.
            for (int i = 0; i < mList.size(); i++) {
                OnlineShopInfo shopInfo = mList.get(i);
                List<CartEntryInfo> entryInfoList = shopInfo.getCartEntryList();
                for (CartEntryInfo bean : entryInfoList) {
                    bean.setOnlineShopInfo(shopInfo);
                }
                cartEntryInfoList.addAll(entryInfoList);
            }
        }
    }

    /**
     * Needs network and a chosen address. Only selected active entries are submitted.
     */
    private void tallyData() {
        if (!Hippius.getNetAvailable()) {
            showGeneralToast("网络不佳，请稍后重试");
            return;
        }
        if (defaultAddressInfo == null) {
            showGeneralToast("请先选择配送地址");
            return;
        }
        // With nothing selected the list stays empty and no request is sent; updateTallyView also
        // makes the button unclickable in that case.
        List<SubmitRequest> mList = new ArrayList<>();
        for (CartEntryInfo bean : cartEntryInfoList) {
            if (bean.getActiveStatus().equals("ON") && bean.getIsSelected() == 1) {
                SubmitRequest subReq = new SubmitRequest();
                ActivityInfo activityInfo = bean.getActivity();
                // PINTUAN always sends its activity code; MIAOSHA sends it only after its start
                // time. Other activity types are submitted without a code.
                if (activityInfo != null) {
                    if (activityInfo.getActivityType().equals("PINTUAN")) {
                        subReq.setActivityCode(activityInfo.getActivityCode());
                    } else if (activityInfo.getActivityType().equals("MIAOSHA")) { //秒杀
                        if (GlzUtils.isTimeStart(activityInfo.getActivityStartDate())) {
                            subReq.setActivityCode(activityInfo.getActivityCode());
                        }
                    }
                }
                // All requests carry the same address code, so the whole order ships to one
                // address.
                subReq.setAddressCode(defaultAddressInfo.getAddressCode());
                subReq.setCartEntryCode(bean.getCartEntryCode());
                subReq.setCatalogVersionCode(bean.getCatalogVersionCode());
                subReq.setPlatformSkuCode(bean.getPlatformSkuCode());
                subReq.setQuantity(bean.getQuantity());
                mList.add(subReq);
            }
        }
        if (!Utils.isArrayEmpty(mList)) {
            showLoading();
            // The district code comes from the saved address bean. onGetDefaultAddress and the
            // address dialog store it together with defaultAddressInfo.
            String serviceCode = GlzUtils.getSaveAddressBean() != null ? GlzUtils.getSaveAddressBean().getDistrictCode() : "";
            getPresenter().submitCarts(couponFlag,mList, serviceCode);
            startNetCountDown(); //开启联网倒计时
        }
    }

    /**
     * Zero state of the settle bar: a formatted 0 amount shows in place of the count and discount
     * details.
     */
    private void initSettleMoneyView() {
        Utils.setFont(tvMoneyZero, 2);
        Utils.setFont(tvMoneyNumber, 2);
        llMoneyZero.setVisibility(View.VISIBLE);
        llCountDetail.setVisibility(View.GONE);
        SpannableStringBuilder moneyStr =
                GlzUtils.formatPrice(Utils.doubleFormatUsefull(0D), Utils.getDimen(R.dimen.dp_18), false);
        tvMoneyZero.setText(moneyStr);
    }

    /**
     * Shows either the empty view or the list with its bottom bar and manage button. The label
     * chooses the message and image and is what the empty view's click handler later dispatches
     * on.
     */
    private void showEmptyView(boolean isShow, String btnText) {
        if (isShow) {
            slv.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            tvManager.setVisibility(View.GONE);
            commonEmptyView.setVisibility(View.VISIBLE);
        } else {
            slv.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            tvManager.setVisibility(View.VISIBLE);
            commonEmptyView.setVisibility(View.GONE);
        }
        // An empty label leaves the empty view's previous text and button untouched, as in the
        // call that hides it.
        if (!StringUtils.isEmpty(btnText)) {
            if (btnText.equals("去登录")) {
                commonEmptyView.setContent("您尚未登录，先去登录吧");
                commonEmptyView.setSrc(R.mipmap.glz_bg_empty_carts);
            } else if (btnText.equals("去逛逛")) {
                commonEmptyView.setContent("购物车空空如也，快去挑选好货吧~");
                commonEmptyView.setSrc(R.mipmap.glz_bg_empty_carts);
            } else if (btnText.equals("刷新")) {
                commonEmptyView.setContent("网络不给力，刷新试试~");
                commonEmptyView.setSrc(R.mipmap.glz_bg_empty_net);
            }
            commonEmptyView.setTvButton(btnText);
        }
        updateAddressView();
    }

    /**
     * Without an address, shows the string stored under glz_address_str1, or a select-address
     * prompt when none is stored.
     */
    private void updateAddressView() {
        if (defaultAddressInfo != null) {
            tvAddress.setText(GlzUtils.getAddressStr(defaultAddressInfo));
        } else {
            String addr = SPConfig.getString("glz_address_str1",
                    "配送至: 请选择配送地址");
            tvAddress.setText(addr);
        }
    }

    /*-------------------------------------分割线--------------------------------------------------*/
    @Override public void onGetDefaultAddress(boolean isSuccess, AddressInfo info, List<AddressInfo> addressInfoList) {
        // On success the address is saved through GlzUtils and kept in the field. On failure the
        // previous address stays, and the cart loads anyway below.
        if (isSuccess) {
            GlzUtils.saveAddressBean(info);
            GlzUtils.saveAddressCode(info.getAddressCode());
            defaultAddressInfo = info; //默认地址
            updateAddressView();
            this.addressInfoList.clear();
            if (!Utils.isArrayEmpty(addressInfoList)) {
                this.addressInfoList.addAll(addressInfoList);
            }
        }
        getCartsDataRequest();
    }

    /**
     * The badge is created only once and then updated with each new total.
     */
    @Override public void onGetMessageCount(boolean isSuccess, MessageCount bean, String msg) {
        if (isSuccess) {
            messageCount = bean;
            if (badgeView == null) {
                badgeView = new BadgeView(getActivity());
                badgeView.setTargetView(ivMoreCount);
            }
            badgeView.setBadgeCount(messageCount.getTotalUnreadMessageCount());
        }
    }

    /**
     * Common end point of every cart load: it closes the loading dialog, cancels the timeout and
     * ends pull-to-refresh. On failure the old list and views stay.
     */
    @Override public void getCartInfo(boolean isSuccess, String msg, CartInfo info) {
        dismissLoading();
        closeNetCountDown(); //关闭联网倒计时
        refreshLayout.finishRefresh();
        if (isSuccess) {
            if (info != null) {
                subCartsData(info);
                updateTallyView(info);
                // The list is rebuilt before updateTallyView and these checks run, because they
                // all count from cartEntryInfoList.
                if (!Utils.isArrayEmpty(cartEntryInfoList)) {
                    cartEntryAdapter.notifyDataSetChanged();
                    //全部为预售时禁用全选
                    cbSelecteAll.setEnabled(!isAllPreSell());
                    cbSelecteAll.setChecked(isAllSelected());
                    showEmptyView(false, "");
                } else {
                    showEmptyView(true, "去逛逛");
                }
            } else {
                showEmptyView(true, "去逛逛");
            }
        }
        // Posted even on failure. The size counts invalid entries too, and after a failure it is
        // the old list's size.
        RxBus.get().post(new AddCartEvent(cartEntryInfoList.size()));
    }

    /**
     * Clearing selectedBean stops a late timeout from resetting the row. The reload that follows
     * runs without the timeout timer.
     */
    @Override public void changeCart(boolean isSuccess, String msg, CartEntryInfo bean) {
        dismissLoading();
        closeNetCountDown();
        selectedBean = null;
        if (isSuccess) {
            getPresenter().getCartInfo(defaultAddressInfo != null ? defaultAddressInfo.getDistrictCode() : "");
        } else {
            dismissLoading();
            showGeneralToast(msg);
        }
    }

    /**
     * On success the loading dialog stays up until getCartInfo closes it after the reload.
     */
    @Override public void changeCartList(boolean isSuccess, String msg, List<CartEntryInfo> beanList) {
        if (isSuccess) {
            getPresenter().getCartInfo(defaultAddressInfo != null ? defaultAddressInfo.getDistrictCode() : "");
        } else {
            dismissLoading();
            showGeneralToast(msg);
        }
    }

    /**
     * Shared by single delete, batch delete and clearing invalid entries; each success reloads the
     * cart.
     */
    @Override public void deleteCarts(boolean isSuccess, String msg, CountInfo info) {
        if (isSuccess) {
            getPresenter().getCartInfo(defaultAddressInfo != null ? defaultAddressInfo.getDistrictCode() : "");
            showSuccessToast("删除成功");
        } else {
            dismissLoading();
            showGeneralToast(msg);
        }
    }

    @Override public void collectionCarts(boolean isSuccess, String msg, Response response) {
        if (isSuccess) {
            getPresenter().getCartInfo(defaultAddressInfo != null ? defaultAddressInfo.getDistrictCode() : "");
            showSuccessToast("收藏成功");
        } else {
            dismissLoading();
            showGeneralToast(msg);
        }
    }

    /**
     * On success, the order-confirmation page opens when the server returns a settlement code. On
     * failure the cart reloads so prices and stock match the server.
     */
    @Override public void submit(boolean isSuccess, String msg, SubmitResponse bean) {
        dismissLoading();
        closeNetCountDown(); //关闭联网倒计时
        if (isSuccess) {
            if (couponFlag == 1) {
                showGeneralToast(bean.getMessage());
            }
            if (bean.getSettlementCode() != null) {
                BridgeConfigurator.getInstance().startToOrderConfirmPage(bean.getSettlementCode());
            }
        } else {
            showGeneralToast(msg);
            getPresenter().getCartInfo(defaultAddressInfo != null ? defaultAddressInfo.getDistrictCode() : "");
        }
    }

    /*-------------------------------------分割线--------------------------------------------------*/
    private void changeStatusColor(int surfaceId){
        // Tints the status bar; showMoreDialog uses grey while the popup is open and white after.
        ImmersionBar.with(this)
                .statusBarColor(surfaceId)
                .init();
    }

    /**
     * 显示购买数量编辑dialog.
     */
    private void showCountEditDialog(CartEntryInfo bean, int position) {
        // The dialog cannot be cancelled, so editDone is what closes it. Offline, editDone returns
        // early and the dialog stays open. addQuantity is a delta, not a total, and too-high or
        // too-low entries only produce toasts.
        CountEditDialog countEditDialog = new CountEditDialog(getActivity(), bean, position, bean.getMiniBuyQuantity());
        countEditDialog.setCancelable(false);
        countEditDialog.setCanceledOnTouchOutside(false);
        countEditDialog.setOnCountEditDoneListener(new CountEditDialog.OnCountEditDoneListener() {
            @Override public void overMin(String msg) {
                showGeneralToast(msg);
            }

            @Override public void editDone(int addQuantity) {
                if (!Hippius.getNetAvailable()) {
                    showGeneralToast("网络不佳，请稍后重试");
                    return;
                }
                selectedBean = bean; //选中当前单品
                CartEntryInfo obj = takeCartEntryInfo(bean);
                obj.setAddQuantity(addQuantity);
                obj.setIsSelected(1); //单独点加减的时候，默认勾选
                changeCartRequest(obj);
                countEditDialog.dismiss();
            }

            @Override public void overMax(String msg) {
                showGeneralToast(msg);
            }
        });
        countEditDialog.show();
    }

    /**
     * 选择类型Dialog
     */
    private void showSelectTypeDialog(CartEntryInfo bean) {
        // A new dialog is built on every call, preset with the entry's product, SKU and quantity.
        if (glzSpecsSelectDialog != null) {
            glzSpecsSelectDialog = null;
        }
        glzSpecsSelectDialog = new GlzSpecsSelectDialog.Builder(DialogEnterType.SHOPPING_CART, 0.77f).setDataByCartList(
                bean.getPlatformProductCode(), bean.getPlatformSkuCode(), bean.getQuantity())
                .setOnSpecsSelectOperateListener(new OnSpecsSelectOperateListener() {
                    @Override
                    public void onConfirmClick(DialogEnterType dialogEnterType, String platformSkuCode, int quantity,
                            String platformSkuURL, GoodsDetails.Sku skuDetailObj) {
                        super.onConfirmClick(dialogEnterType, platformSkuCode, quantity, platformSkuURL, skuDetailObj);
                        // Quantity is sent as a delta against the current amount together with the
                        // chosen SKU. Example: current 3, chosen 5 gives +2; chosen 1 gives -2.
                        int count = quantity - bean.getQuantity();
                        selectedBean = bean; //选中当前单品
                        CartEntryInfo obj = takeCartEntryInfo(bean);
                        obj.setPlatformSkuCode(platformSkuCode);
                        obj.setAddQuantity(count);
                        obj.setIsSelected(1); //单独点加减的时候，默认勾选
                        changeCartRequest(obj);
                    }
                })
                .build();
        glzSpecsSelectDialog.show(getFragmentManager(), "cart");
    }

    /**
     * 显示选择地址弹窗
     */
    private void showAddressDialog() {
        // Passes the cached address list, which is empty until a default-address load has
        // succeeded.
        Log.e(TAG, "弹框加载地址列表数===" + addressInfoList.size());
        GlzGoodsDetailAddressDilaog glzDetailsDilaog = GlzGoodsDetailAddressDilaog.newInstance(false, addressInfoList);
        glzDetailsDilaog.setChangeAddressListener(new GlzGoodsDetailAddressDilaog.ChangeAddressListener() {
            // Saves the chosen address like onGetDefaultAddress does, then reloads the cart for
            // its district.
            @Override public void changeAddress(AddressInfo addressInfo) {
                GlzUtils.saveAddressBean(addressInfo);
                GlzUtils.saveAddressCode(addressInfo.getAddressCode());
                defaultAddressInfo = addressInfo;
                updateAddressView();
                getCartsDataRequest();
            }
        });
        glzDetailsDilaog.show(getActivity().getSupportFragmentManager(), "0");
    }

    /**
     * 显示领券弹窗
     *
     * @param tenantId   租户ID集合
     * @param proProduct 产品集合
     */
    private void showCouponDialog(ArrayList<Integer> tenantId, ArrayList<String> proProduct) {
        // The two lists come from getTicket and match index by index.
        CouponTicketDialog.newInstance(tenantId, proProduct)
                .show(getActivity().getSupportFragmentManager(), "0");
    }

    /**
     * 显示失效清空对话框.
     */
    private void showCleanOffDialog() {
        // Codes of non-ON entries are collected before the dialog opens; the confirm handler sends
        // that snapshot.
        if (!Utils.isArrayEmpty(cartEntryInfoList)) {
            List<String> mListCode = new ArrayList<>();
            for (CartEntryInfo bean : cartEntryInfoList) {
                if (!bean.getActiveStatus().equals("ON")) {
                    mListCode.add(bean.getCartEntryCode());
                }
            }
            new CommonTipDialog.Builder().setTitleTip("确认清空失效宝贝吗？")
                    .setOkText("清空")
                    .setOnOkClickListener(new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Invalid rows are removed locally at once so they vanish before the
                            // server answers; the reload after deleteCarts brings the list back in
                            // line with the server.
                            Iterator<CartEntryInfo> iterator = cartEntryInfoList.iterator();
                            while (iterator.hasNext()) {
                                CartEntryInfo bean = iterator.next();
                                if (!bean.getActiveStatus().equals("ON")) {
                                    iterator.remove();
                                }
                            }
                            cartEntryAdapter.notifyDataSetChanged();
                            showLoading();
                            getPresenter().deleteCarts(mListCode);
                        }
                    })
                    .setCancelText("我再想想")
                    .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).build(getActivity()).show();
        }
    }

    /**
     * 显示更多弹窗
     */
    private void showMoreDialog() {
        // A full-width popup anchored below the status-bar view. The status bar turns grey while
        // it is shown and white when it is dismissed.
        final PopupWindow dialog = new PopupWindow(getActivity());
        dialog.setFocusable(true);
        dialog.setOutsideTouchable(true);
        dialog.setBackgroundDrawable(null);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_more_detail, null);
        ImageView ivMessageCount = inflate.findViewById(R.id.iv_message_count);
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.ll_message)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (AntiRepeatClickUtil.allowClick()) {
                    dialog.dismiss();
                    if (GlzUtils.isForceLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("MessageCount", messageCount);
                        ARouter.getInstance()
                                .build("/glzMessageCenter/GlzMessageCenterActivity")
                                .with(bundle)
                                .navigation();
                    }
                }
            }
        });
        // A fresh badge is attached on each open, and only when logged in with a loaded count.
        if (GlzUtils.isLogin() && messageCount != null) {
            BadgeView mbadgeView = new BadgeView(getActivity());
            mbadgeView.setTargetView(ivMessageCount);
            mbadgeView.setBadgeCount(messageCount.getTotalUnreadMessageCount());
        }
        ((LinearLayout) inflate.findViewById(R.id.ll_home)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (AntiRepeatClickUtil.allowClick()) {
                    ARouter.getInstance()
                            .build("/home/homeactivity")
                            .withString("pageCode", "glzHome")
                            .navigation(getActivity());
                    dialog.dismiss();
                    HomeRefreshEvent homeRefreshEvent = new HomeRefreshEvent();
                    homeRefreshEvent.selectFirstPage = true;
                    RxBus.get().post(homeRefreshEvent);
                }
            }
        });
        dialog.setContentView(inflate);
        dialog.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Listeners and content are set before showing; the dismiss listener set just after still
        // covers closes made later.
        dialog.showAsDropDown(getView().findViewById(R.id.status_bar_view), 0, 0, Gravity.BOTTOM);
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                changeStatusColor(R.color.white);
            }
        });
        changeStatusColor(R.color.glz_grey8);
    }

    private void showDeleteDialog(List<String> listCode) {
        // With nothing selected no dialog is shown.
        if (Utils.isArrayEmpty(listCode)) {
            return;
        }
        // The count of codes goes into the title, e.g. 3 selected entries put 3 in the question.
        new CommonTipDialog.Builder()
                .setTitleTip(String.format("确认删除这%1$d种商品吗？", listCode.size()))
                .setOkText(Utils.getString(R.string.base_ok))
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoading();
                        getPresenter().deleteCarts(listCode);
                    }
                })
                .setCancelText(Utils.getString(R.string.base_cancel))
                .setOnCancelClickListener(new DialogInterface.OnClickListener() {

                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build(getActivity())
                .show();
    }

    private void showCollectDilaog(List<CartEntryInfo> listBean) {
        if (Utils.isArrayEmpty(listBean)) {
            return;
        }
        // The confirm handler sends the trimmed copies built by onClickCollection.
        new CommonTipDialog.Builder()
                .setTitleTip(String.format("确认将这%1$d种商品移入收藏？", listBean.size()))
                .setOkText(Utils.getString(R.string.base_ok))
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoading();
                        getPresenter().collectionCarts(listBean);
                    }
                })
                .setCancelText(Utils.getString(R.string.base_cancel))
                .setOnCancelClickListener(new DialogInterface.OnClickListener() {

                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build(getActivity())
                .show();
    }

    /**
     * 跟新结算view.
     */
    private void updateTallyView(CartInfo response) {
        // The selection count comes from the local list, which getCartInfo has just rebuilt.
        if (getSelectedCount() == 0) { //没选中
            tvTally.setText("结算");
            tvTally.setBackgroundResource(R.drawable.glz_bg_blue8_corner_2dp);
            tvTally.setClickable(false);
            tvCount.setText("已选0件，");
        } else { //选中的
            tvTally.setBackgroundResource(R.drawable.glz_bg_blue1_corner_2dp);
            tvTally.setClickable(true);
            // couponFlag changes only here, so with nothing selected it keeps its last value.
            couponFlag = response.getCouponFlag();
            String reqCouponFlagTip = couponFlag == 0 ? "结算" : "领券结算";
            tvCount.setText(String.format("已选%1$d件，", getSelectedCount()));
            tvTally.setText(String.format(reqCouponFlagTip, getSelectedCount()));
        }
        // Keyed on the SKU total, but the amount shown is the total after discounts.
        if (Utils.isDoubleEmpty(response.getSkuTotalAmount())) { //没商品
            initSettleMoneyView();
        } else { //有商品
            llMoneyZero.setVisibility(View.GONE);
            llCountDetail.setVisibility(View.VISIBLE);
            SpannableStringBuilder order_money =
                    GlzUtils.formatPrice(Utils.doubleFormatUsefull(response.getTotalAmount()),
                            Utils.getDimen(R.dimen.dp_18), false);
            tvMoneyNumber.setText(order_money);
            // The currency symbol falls back to ¥ when site info is missing.
            if (!Utils.isDoubleEmpty(response.getTotalDiscount())) {
                llDiscount.setVisibility(View.VISIBLE);
                siteInfo = (SiteInfo) Hippius.getConfig("site_info");
                String mCurrency = siteInfo == null ? "¥" : siteInfo.getCurrencySymbol();
                tvDiscount.setText("共减 ");
                tvDiscount.append(mCurrency + (Utils.doubleFormatUsefull(response.getTotalDiscount())));
                updateDiscountDetail(response);
            } else {
                llDiscount.setVisibility(View.GONE);
            }
        }
    }

    private void showDiscountView() {
        rlDiscountDetail.setVisibility(View.VISIBLE);
    }

    private void closeDiscountView() {
        rlDiscountDetail.setVisibility(View.GONE);
    }

    private void updateDiscountDetail(CartInfo response) {
        // Listeners are re-set on every update, replacing the old ones. A touch above rlMainView's
        // top edge closes the panel, and every touch is consumed so views underneath never get it.
        rlDiscountDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                float touchY = event.getRawY();
                int[] location = new int[2];
                rlMainView.getLocationOnScreen(location);
                float mainViewX = location[0];
                float mainViewY = location[1];
                if (touchY < mainViewY) {
                    closeDiscountView();
                }
                return true;
            }
        });
        ivCloseDiscount.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                closeDiscountView();
            }
        });
        FontTextView tvTotalAmountTitle = rlDiscountDetail.findViewById(R.id.tv_total_amount_title);
        FontTextView tvTotalAmount = rlDiscountDetail.findViewById(R.id.tv_total_amount);
        RelativeLayout rlPromotionDiscountPar = rlDiscountDetail.findViewById(R.id.rl_promotion_discount);
        FontTextView tvTotalDiscountTitle = rlDiscountDetail.findViewById(R.id.tv_total_discount_title);
        FontTextView tvPromotionDiscount = rlDiscountDetail.findViewById(R.id.tv_promotion_discount);
        RelativeLayout rlCouponDiscountPar = rlDiscountDetail.findViewById(R.id.rl_coupon_discount);
        FontTextView tvCouponDiscount = rlDiscountDetail.findViewById(R.id.tv_coupon_discount);
        TextView tvPromotionDiscountTitle = rlDiscountDetail.findViewById(R.id.tv_promotion_discount_title);
        FontTextView tvCouponDiscountTitle = rlDiscountDetail.findViewById(R.id.tv_coupon_discount_title);
        TextView tvGetedCoupon = rlDiscountDetail.findViewById(R.id.tv_geted_coupon);
        TextView tvAutoCoupon = rlDiscountDetail.findViewById(R.id.tv_auto_coupon);
        FontTextView tvTotalDiscount = rlDiscountDetail.findViewById(R.id.tv_total_discount);
        Utils.setFont(tvPromotionDiscountTitle, 1);
        Utils.setFont(tvCouponDiscountTitle, 1);
        // Each sub-row is hidden when its amount is empty. The claimed and auto-claim coupon lines
        // appear only inside a shown coupon row.
        tvTotalAmount.setText(GlzUtils.formatPrice(Utils.doubleFormat(response.getSkuTotalAmount()),
                Utils.getDimen(R.dimen.dp_18), false));
        if (Utils.isDoubleEmpty(response.getPromotionDiscount())) { //无活动优惠
            rlPromotionDiscountPar.setVisibility(View.GONE);
        } else {
            rlPromotionDiscountPar.setVisibility(View.VISIBLE);
            tvPromotionDiscount.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(response.getPromotionDiscount())));
        }
        if (Utils.isDoubleEmpty(response.getCouponDiscount())) {
            rlCouponDiscountPar.setVisibility(View.GONE);
        } else {
            rlCouponDiscountPar.setVisibility(View.VISIBLE);
            tvCouponDiscount.setText(GlzUtils.getFormatPrice(Utils.doubleFormat(response.getCouponDiscount())));
            if (Utils.isDoubleEmpty(response.getGetedCouponAmount())) {
                tvGetedCoupon.setVisibility(View.GONE);
            } else {
                tvGetedCoupon.setVisibility(View.VISIBLE);
                tvGetedCoupon.setText(String.format("已领券 -%s元", GlzUtils.removeStrZero(GlzUtils.setkilobitPrice(response.getGetedCouponAmount().doubleValue()))));

            }
            if (Utils.isDoubleEmpty(response.getAutoWillAmount())) {
                tvAutoCoupon.setVisibility(View.GONE);
            } else {
                tvAutoCoupon.setVisibility(View.VISIBLE);
                tvAutoCoupon.setText(String.format("预计为你领券 -%s元",
                    GlzUtils.removeStrZero(GlzUtils.setkilobitPrice(response.getAutoWillAmount().doubleValue()))));

            }
        }
        tvTotalDiscount.setText(
                GlzUtils.formatPrice(Utils.doubleFormat(response.getTotalDiscount()), Utils.getDimen(R.dimen.dp_18),
                        false));
    }

    /**
     * 是否全部是预售
     */
    private boolean isAllPreSell() {
        // Counts active entries and those among them flagged as YUSHOU activities.
        int num = 0;
        int preSellNum = 0;
        if (!Utils.isArrayEmpty(cartEntryInfoList)) {
            for (CartEntryInfo bean : cartEntryInfoList) {
                if (bean.getActiveStatus().equals("ON")) {
                    num = num + 1;
                    if (bean.getCartEntryLabel().getActivityFlag() == 1) {
                        ActivityInfo activityInfo = bean.getActivity();
                        if (activityInfo != null) {
                            if ("YUSHOU".equals(activityInfo.getActivityType())){
                                preSellNum = preSellNum + 1;
                            }
                        }
                    }
                }
            }
        }
        // True only when at least one entry is active and all are presale. Example: 2 active, both
        // YUSHOU: true; no active entries: false.
        return num != 0 && num == preSellNum;
    }

    /**
     * 是否全部选中
     *
     * @return true, if is all selected
     */
    private boolean isAllSelected() {
        // Uses the shop-level flag of each active entry's shop, not the entry's own flag.
        int shopNum = 0;
        int selectNum = 0;
        if (!Utils.isArrayEmpty(cartEntryInfoList)) {
            for (CartEntryInfo bean : cartEntryInfoList) {
                if (bean.getActiveStatus().equals("ON")) {
                    shopNum = shopNum + 1;
                    // Example: 3 active entries whose shops are flagged selected, and one whose
                    // shop is not: 3 of 4, so false.
                    if (bean.getOnlineShopInfo().getShopIsSelected() == 1L) {
                        selectNum = selectNum + 1;
                    }
                }
            }
        }
        return shopNum != 0 && shopNum == selectNum;
    }

    /**
     * 获取精简的bean
     */
    private CartEntryInfo takeCartEntryInfo(CartEntryInfo bean) {
        // A fresh object with only the fields the server needs, so callers can set a delta or
        // selection flag without changing the row on screen.
        CartEntryInfo obj = new CartEntryInfo();
        obj.setTenantId(bean.getTenantId());
        obj.setCartEntryCode(bean.getCartEntryCode());
        obj.setCatalogCode(bean.getCatalogCode());
        obj.setCatalogVersionCode(bean.getCatalogVersionCode());
        obj.setDeliveryTypeCode(bean.getDeliveryTypeCode());
        obj.setIsSelected(bean.getIsSelected());
        obj.setPlatformSkuCode(bean.getPlatformSkuCode());
        obj.setQuantity(bean.getQuantity());
        obj.setShopCode(bean.getShopCode());
        obj.setUserId(bean.getUserId());
        return obj;
    }

    //获取商品选中的数量
    private int getSelectedCount() {
        // Counts selected active entries only; invalid entries never count.
        int selectNum = 0;
        if (!Utils.isArrayEmpty(cartEntryInfoList)) {
            for (CartEntryInfo bean : cartEntryInfoList) {
                if (bean.getActiveStatus().equals("ON") && bean.getIsSelected() == 1) {
                    selectNum = selectNum + 1;
                }
            }
        }
        return selectNum;
    }

    //获取优惠文本
    private String getDiscountPriceStr(boolean isSubtract, double amount) {
        // With isSubtract a minus sign comes before the currency symbol, and the amount is
        // formatted by GlzUtils.setkilobitPrice.
        if (isSubtract) {
            return "-".concat(siteInfo.getCurrencySymbol()).concat(GlzUtils.setkilobitPrice(amount));
        } else {
            return siteInfo.getCurrencySymbol().concat(GlzUtils.setkilobitPrice(amount));
        }
    }

    /*开启联网超时倒计时*/
    protected void startNetCountDown() {
        // Every call restarts the full window, so overlapping requests share one deadline set by
        // the latest start.
        Log.e(TAG, "启动网络倒计时---start");
        if (netTimer == null) {
            // About 30 seconds with one-second ticks; the ticks only log.
            netTimer = new CountDownTimer(29999L, 1000L) {
                @Override public void onTick(long millisUntilFinished) {
                    Log.e(TAG, "网络倒计时中-----" + millisUntilFinished / 1000L);
                }

                @Override public void onFinish() {
                    // The loading dialog is closed whatever request was pending.
                    dismissLoading();
                    closeNetCountDown();
                    //单品修改超时或已有数据时toast提示，无数据时显示刷新空视图
                    if (selectedBean != null) { //单个商品修改--联网超时
                        // A single-row edit gets its row reset. Otherwise a cart that already has
                        // entries keeps them and shows a toast, and an empty cart shows the 刷新
                        // empty view.
                        showGeneralToast("网络不佳，请稍后重试");
                        cartEntryAdapter.resetCartEntry(selectedBean);
                        selectedBean = null;
                    } else {
                        if (!Utils.isArrayEmpty(cartEntryInfoList)) {
                            showGeneralToast("网络不佳，请稍后重试");
                        } else {
                            showEmptyView(true, "刷新");
                        }
                    }
                }
            };
        } else {
            // Cancels the running countdown so start() below begins a new full window.
            closeNetCountDown();
        }
        netTimer.start();
    }

    /*关闭联网超时倒计时*/
    protected void closeNetCountDown() {
        // Before any start there is no timer, and only the log line runs.
        if (netTimer != null) {
            netTimer.cancel();
        }
        Log.e(TAG, "结束网络倒计时---end");
    }
}
