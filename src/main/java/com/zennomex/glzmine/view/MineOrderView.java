/*
 * Builds an order panel with a row of five order-status tiles that show count badges, an "all
 * orders" link, and a looping pager of parcel tabs with a matching indicator. The constructor
 * inflates the layout, binds the views and builds the tiles. Callers then pass counts through
 * setUserQuantity and tab data through setMineTabInfoList, which creates both adapters on its
 * first call and only refreshes them on later calls. The page-change callback keeps the indicator
 * in step with the pager and tells the page adapter which page is showing. onPause and onResume
 * pass the host's lifecycle to that adapter, and clearAll resets the counts and hides the pager
 * section.
 */
package com.zennomex.glzmine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.widget.loopviewpager.LoopViewPager2;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.OrderTabIndicatorAdapter;
import com.zennomex.glzmine.adapter.OrderTabPageAdapter;
import com.zennomex.glzmine.bean.MineTabInfo;
import com.zennomex.glzmine.bean.UserQuantity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MineOrderView extends RelativeLayout {
    @BindView(R2.id.lyt_order_container)
    LinearLayout lytOrderContainer;
    @BindView(R2.id.vp_order)
    LoopViewPager2<MineTabInfo> vpOrder;
    @BindView(R2.id.mi_order)
    MagicIndicator miOrder;
    @BindView(R2.id.lyt_order_parcel)
    LinearLayout lytOrderParcel;
    @BindView(R2.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R2.id.tv_title)
    FontTextView tvTitle;
    private OnItemClickListener onItemClickListener;

    /**
     * The length of this array sets how many tiles setLytOrderContainer builds. Index i here lines
     * up with orderTitles[i] and orderStatus[i].
     */
    private final int[] orderDrawables = {
            R.mipmap.glz_icon_wait_paid,
            R.mipmap.glz_icon_wait_shipments,
            R.mipmap.glz_icon_wait_receive,
            R.mipmap.glz_icon_wait_comment,
            R.mipmap.glz_icon_after_sales
    };
    private final String[] orderTitles = {
            Utils.getString(R.string.glz_mine_wait_paid),
            Utils.getString(R.string.glz_mine_wait_shipments),
            Utils.getString(R.string.glz_mine_wait_receive),
            Utils.getString(R.string.glz_mine_wait_comment),
            Utils.getString(R.string.glz_after_sale_center)
    };

    /**
     * Indexed by tile position. Each key is stored as that tile's tag and returned by
     * getClickStatus; the tile at index 4 gets an empty key.
     */
    private final String[] orderStatus = {
            "WAIT_PAID",
            "PAID",
            "SHIPPED",
            "TRADE_FINISHED",
            "",
            ""
    };
    /**
     * This list is cleared and refilled in place. The same instance goes to both adapters when
     * they are created, and notifyViewPager refreshes them after each change.
     */
    private final List<MineTabInfo> mineTabInfoList = new ArrayList<>();

    private OnItemOrderClickListener onItemOrderClickListener;

    /**
     * Passes scroll, selection and state events to the MagicIndicator, so its highlighted tab
     * follows both swipes and auto-play.
     */
    private final ViewPager2.OnPageChangeCallback onPageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            miOrder.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            miOrder.onPageSelected(position);
            OrderTabPageAdapter adapter = (OrderTabPageAdapter) vpOrder.getAdapter();
            // Selection is not reported while the pager is hidden, which is the same visibility
            // check onResume uses.
            if (adapter != null && vpOrder.getVisibility() == VISIBLE) {
                adapter.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            miOrder.onPageScrollStateChanged(state);
        }
    };

    public MineOrderView(Context context) {
        this(context, null);
    }

    public MineOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors come here, so the layout is inflated exactly once however the view
     * is created.
     */
    public MineOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout directly under this
        // RelativeLayout. ButterKnife then fills the @BindView fields from that tree, so binding
        // has to happen before setLytOrderContainer touches lytOrderContainer.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_view_mine_order, this);
        ButterKnife.bind(this, view);
        setLytOrderContainer();
        // The order list route is opened with an empty currentOrderStatus.
        llAllOrder.setOnClickListener(v -> ARouter.getInstance()
                .build("/glzOrderList/OrderListActivity")
                .withString("currentOrderStatus", "")
                .navigation());
    }


    private void setLytOrderContainer() {
        // Clearing first means that calling this again rebuilds the tiles instead of adding a
        // second set.
        lytOrderContainer.removeAllViews();
        for (int i = 0; i < orderDrawables.length; i++) {
            lytOrderContainer.addView(addItemOrderView(i));
        }
    }


    private MineItemOrderView addItemOrderView(int i) {
        MineItemOrderView mineItemOrderView = new MineItemOrderView(getContext());
        // Zero width with weight 1 makes the tiles share the row width equally.
        mineItemOrderView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mineItemOrderView.setIcon(orderDrawables[i]);
        mineItemOrderView.setTitle(orderTitles[i]);
        mineItemOrderView.setDividerVisible(View.GONE);
        mineItemOrderView.setTag(orderStatus[i]);
        // A tap is reported only when GlzUtils.isForceLogin() returns true and a listener is set.
        // The listener receives the tile index, so tapping the third tile passes 2, which
        // getClickStatus turns into "SHIPPED".
        mineItemOrderView.setOnClickListener(v -> {
            if (GlzUtils.isForceLogin()) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(i);
                }
            }
        });
        return mineItemOrderView;
    }


    /**
     * Maps child index to a quantity: 0 is wait-paid, 1 wait-ship, 2 shipped and 3 completed. At
     * index 4 the default case returns, so the after-sales tile keeps its current count.
     * userQuantity must be non-null.
     */
    public void setUserQuantity(UserQuantity userQuantity) {
        for (int i = 0; i < lytOrderContainer.getChildCount(); i++) {
            MineItemOrderView mineItemOrderView = (MineItemOrderView) lytOrderContainer.getChildAt(i);
            {
                switch (i) {
                    case 0:
                        mineItemOrderView.setCount(userQuantity.getWaitPaidQuantity());
                        break;
                    case 1:
                        mineItemOrderView.setCount(userQuantity.getWaitShipQuantity());
                        break;
                    case 2:
                        mineItemOrderView.setCount(userQuantity.getShippedQuantity());
                        break;
                    case 3:
                        mineItemOrderView.setCount(userQuantity.getTradeCompletedQuantity());
                        break;
                    default:
                        return;
                }
            }

        }
    }

    private void clearUserQuantity() {
        // Resets every counted tile to whatever values a newly constructed UserQuantity holds.
        setUserQuantity(new UserQuantity());
    }

    /**
     * The steps run in this order: pause the current page, empty the shared list and the adapter's
     * holders, notify both adapters so they redraw empty, then hide the section.
     */
    private void clearParcel() {
        this.onPause();
        this.mineTabInfoList.clear();
        OrderTabPageAdapter adapter = (OrderTabPageAdapter) vpOrder.getAdapter();
        if (adapter != null) {
            adapter.clearHolderMap();
        }
        this.notifyViewPager();
        lytOrderParcel.setVisibility(GONE);
    }

    public void clearAll() {
        this.clearUserQuantity();
        this.clearParcel();
    }

    /**
     * Direct array lookup with no bounds check. Positions 0 to 3 return status keys, 4 and 5
     * return "", and any other position throws ArrayIndexOutOfBoundsException.
     */
    public String getClickStatus(int position) {
        return orderStatus[position];
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * With two or more tabs, the indicator is shown and the pager auto-plays every 5000 ms. With
     * one tab, the indicator is hidden and there is no auto-play. With a null or empty list, the
     * whole section is hidden. The order-click listener is copied into the page adapter only when
     * that adapter is created here, so it must be set before the first call.
     */
    public void setMineTabInfoList(List<MineTabInfo> mineTabInfoList) {
        this.mineTabInfoList.clear();
        if (!Utils.isArrayEmpty(mineTabInfoList)) {
            this.mineTabInfoList.addAll(mineTabInfoList);
        }
        lytOrderParcel.setVisibility(Utils.isArrayEmpty(this.mineTabInfoList) ? GONE : VISIBLE);
        miOrder.setVisibility(this.mineTabInfoList.size() > 1 ? VISIBLE : GONE);
        vpOrder.setAutoPlay(this.mineTabInfoList.size() > 1);
        vpOrder.setInterval(5000);
        if (vpOrder.getAdapter() == null) {
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(new OrderTabIndicatorAdapter(this.mineTabInfoList));
            commonNavigator.setAdjustMode(true);
            miOrder.setNavigator(commonNavigator);

            OrderTabPageAdapter orderTabPageAdapter = new OrderTabPageAdapter(getContext(), this.mineTabInfoList);
            orderTabPageAdapter.setOnItemOrderClickListener(onItemOrderClickListener);
            vpOrder.setCanLoop(true);
            vpOrder.registerOnPageChangeCallback(onPageChangeListener);
            vpOrder.setAdapter(orderTabPageAdapter);
        } else {
            this.notifyViewPager();
        }
        // create receives the updated list on both the first call and later calls.
        vpOrder.create(this.mineTabInfoList);
    }

    /**
     * The null checks let this run before any adapter exists, for example when clearAll is called
     * first.
     */
    private void notifyViewPager() {
        if (vpOrder.getAdapter() != null) {
            vpOrder.getAdapter().notifyDataSetChanged();
        }
        if (miOrder.getNavigator() != null) {
            miOrder.getNavigator().notifyDataSetChanged();
        }
    }

    public void onPause() {
        OrderTabPageAdapter adapter = (OrderTabPageAdapter) vpOrder.getAdapter();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    /**
     * Only the page currently shown is resumed, and nothing is resumed while the pager is hidden.
     */
    public void onResume() {
        OrderTabPageAdapter adapter = (OrderTabPageAdapter) vpOrder.getAdapter();
        if (adapter != null && vpOrder.getVisibility() == VISIBLE) {
            adapter.onResume(vpOrder.getCurrentItem());
        }
    }

    /**
     * Implemented by the host and passed to OrderTabPageAdapter to receive the order tapped inside
     * a parcel page.
     */
    public interface OnItemOrderClickListener {
        void onItemOrderClick(OrderInfo orderInfo);
    }

    public void setOnItemOrderClickListener(OnItemOrderClickListener onItemOrderClickListener) {
        this.onItemOrderClickListener = onItemOrderClickListener;
    }
}
