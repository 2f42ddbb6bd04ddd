/*
 * Shows orders in six pages, each a GlzOrderListFragment filtered by one status string, inside a
 * ViewPager tied to three indicators: the MagicIndicator title bar, the DslTabLayout and six
 * TextView tabs whose backgrounds are swapped by hand. titles and orderStatus are parallel arrays,
 * so index i gives both the label and the status handed to fragment i. The intent's
 * currentOrderStatus picks the starting page, RxBus order-change events refresh a sibling list,
 * and the countdown timer runs only while the screen is resumed.
 */
package com.zennomex.glzorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.activity.BaseMessageActivity;
import com.zennomex.glzbaselibrary.adapter.GlzCommonPageAdapter;
import com.zennomex.glzbaselibrary.adapter.GlzCommonTitleAdapter;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.rxbus.OrderChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.UserQuantityEvent;
import com.zennomex.glzbaselibrary.utils.countdown.CountDownUtils;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.fragment.GlzOrderListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/glzOrderList/OrderListActivity")
public class GlzOrderListActivity extends BaseMessageActivity {

    @BindView(R2.id.search_bar)
    HeaderSearchBar searchBar;
    @BindView(R2.id.mi_order)
    MagicIndicator miOrder;
    @BindView(R2.id.tab_layout)
    DslTabLayout tabLayout;
    @BindView(R2.id.vp_order)
    ViewPager vpOrder;

    @BindView(R2.id.tab_all)
    TextView tabAll;
    @BindView(R2.id.tab_wait_pay)
    TextView tabWaitPay;
    @BindView(R2.id.tab_wait_delivery)
    TextView tabWaitDelivery;
    @BindView(R2.id.tab_wait_receive)
    TextView tabWaitReceive;
    @BindView(R2.id.tab_completed)
    TextView tabCompleted;
    @BindView(R2.id.tab_wait_comment)
    TextView tabWaitComment;

    /**
     * Labels in page order; must stay as long as orderStatus, because addFragment loops over
     * titles.length and indexes orderStatus with the same i.
     */
    private final String[] titles = {Utils.getString(R.string.base_all),
            Utils.getString(R.string.glz_order_wait_paid),
            Utils.getString(R.string.glz_order_wait_deliver),
            Utils.getString(R.string.glz_order_wait_shipped),
            Utils.getString(R.string.glz_order_has_finish),
            Utils.getString(R.string.glz_order_wait_comment)};

    /**
     * Status filter per page, found by position: for example "PAID" is index 2, the third page,
     * and the first, empty entry pairs with the base_all title.
     */
    private final String[] orderStatus = {"", "WAIT_PAID", "PAID", "SHIPPED", "TRADE_COMPLETED", "TRADE_FINISHED"};

    /**
     * Filled once by addFragment in title order and read by page index in onOrderChange.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private String currentStatus = "";

    private List<TextView> tabItems = new ArrayList<>();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        readIntent(getIntent());
        // addFragment must run before initView, since the page adapter is built from the filled
        // fragments list.
        addFragment();
        initView();
    }

    private void readIntent(Intent intent) {
        // Null when the caller sends no status; initView then starts the DslTabLayout at tab 0.
        currentStatus = intent.getStringExtra("currentOrderStatus");
    }


    private void addFragment() {
        for (int i = 0; i < titles.length; i++) {
            GlzOrderListFragment fragment = GlzOrderListFragment.newInstance(orderStatus[i]);
            fragments.add(fragment);
        }
    }

    private void initView() {
        GlzCommonPageAdapter adapter = new GlzCommonPageAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(adapter);
        // The offscreen limit equals the page count, so all six fragments stay alive and
        // onOrderChange can refresh one that is not visible.
        vpOrder.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        GlzCommonTitleAdapter titleAdapter = new GlzCommonTitleAdapter(titles);
        // Tapping a title moves the pager, and ViewPagerHelper.bind feeds pager scrolls back to
        // the indicator, so the two stay in step both ways.
        titleAdapter.setOnItemClickListener(position -> vpOrder.setCurrentItem(position));
        commonNavigator.setAdapter(titleAdapter);
        miOrder.setNavigator(commonNavigator);
        ViewPagerHelper.bind(miOrder, vpOrder);
        ViewPager1Delegate.Companion.install(vpOrder, tabLayout);
        // An empty or missing status selects tab 0; otherwise the status's index in orderStatus is
        // used, e.g. "SHIPPED" gives 3.
        tabLayout.setTabDefaultIndex(TextUtils.isEmpty(currentStatus) ? 0 : Arrays.asList(orderStatus).indexOf(currentStatus));
        vpOrder.setCurrentItem(Arrays.asList(orderStatus).indexOf(currentStatus));

        tabItems.clear();
        // Order must match orderStatus and the pager pages, because the listener below colours
        // tabItems by page index.
        tabItems.addAll(Arrays.asList(tabAll,tabWaitPay,tabWaitDelivery,tabWaitReceive,tabCompleted,tabWaitComment));
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("onPageScrolled","position:"+position +"positionOffsetPixels"+positionOffsetPixels);
                // positionOffsetPixels is 0 only when a page rests exactly in place, so
                // backgrounds change once a swipe settles rather than on every scroll step; the
                // tab at index position turns blue and the rest grey.
                if (positionOffsetPixels==0){
                    for (int i = 0; i < tabItems.size(); i++) {
                        tabItems.get(i).setBackground(Utils.getDrawable(i==position? R.drawable.glz_bg_order_blue1_corner_2dp : R.drawable.glz_bg_order_grey_corner_2dp));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        searchBar.setOnContainerClickListener(v -> GlzOrderSearchActivity.startActivity(this));

        // The subscription is kept in compositeDisposable for disposal in onDestroy; delivery on
        // the main thread lets the handler touch the pager directly.
        compositeDisposable.add(RxBus.get().register(OrderChangeEvent.class, AndroidSchedulers.mainThread(),
                this::onOrderChange));

    }

    private void onOrderChange(OrderChangeEvent e) {
        // Only cancel and address-change events act, and only while page 0 or 1 shows: the other
        // of those two pages is refreshed, e.g. a cancel seen on page 0 reloads page 1
        // (WAIT_PAID). Pages 2 to 5 ignore the event.
        if (e.getType()==OrderChangeEvent.EVENT_ORDER_CANCEL || e.getType()==OrderChangeEvent.EVENT_ORDER_ADDRESSCHANGE){
           if (vpOrder.getCurrentItem()==0){
//             从0个item跳转
               GlzOrderListFragment fragment = (GlzOrderListFragment) fragments.get(1);
               if (fragment != null) {
                   fragment.refreshOrderListData();
               }
           }else if (vpOrder.getCurrentItem()==1){
//             从1个item跳转
               GlzOrderListFragment fragment = (GlzOrderListFragment) fragments.get(0);
               if (fragment != null) {
                   fragment.refreshOrderListData();
               }
           }
        }
    }

    /**
     * Maps the visible page back to its status string; page 0 gives the first, empty entry.
     */
    public String getCurrentStatus() {
        return orderStatus[vpOrder.getCurrentItem()];
    }

    @Override
    public void onGetMessageCount(boolean success, MessageCount messageCount, String message) {
        // A failed count leaves the search bar's badge as it was.
        if (!success) {
            return;
        }
        searchBar.setMessageCount(messageCount);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_order_list;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared countdown timer starts on resume and stops in onPause, so it only runs while
        // this screen is in the foreground.
        CountDownUtils.startTimer(1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        CountDownUtils.stopTimer();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy keeps order events from reaching a destroyed screen;
        // UserQuantityEvent is posted to RxBus subscribers as the list closes.
        compositeDisposable.dispose();
        super.onDestroy();
        RxBus.get().post(new UserQuantityEvent());
    }

}
