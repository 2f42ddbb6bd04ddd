/*
 * Adds a pinned copy of the shop group header that is drawn over the top rows of the expandable
 * list. showPinnedHeaderView inflates this header and binds it to the adapter's data. onMeasure
 * sizes it, onLayout places it at the top, and dispatchDraw paints it after the rows. While the
 * list scrolls, the scroll listener pushes the header up as the next group's header arrives and
 * rebinds it to the group at the top. Until showPinnedHeaderView is called the header is null, and
 * each of these steps skips it.
 */
package com.zennomex.glzshoppingcart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zennomex.glzshoppingcart.R;
import com.zennomex.glzshoppingcart.adapter.OnlineShopAdapter;
import com.zennomex.glzshoppingcart.bean.OnlineShopInfo;

public class StickyExpandListView extends ExpandableListView {

    /**
     * The header is never added as a child view; this class measures, lays out and draws it by
     * hand in its overrides.
     */
    private View mPinnedHeader;
    /**
     * Set in onMeasure and used by the scroll listener to decide how far to push the header up.
     */
    private int mPinnedHeaderHeight;
    private int mPinnedHeaderWidth;
    private OnlineShopAdapter mAdapter;
    private TextView tvShopName;
    private CheckBox cbShop;
    private TextView tvInvalidCount;
    public TextView tvGetTicket;
    public TextView tvClean;

    public StickyExpandListView(Context context) {
        super(context);
        initView();
    }

    public StickyExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StickyExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public StickyExpandListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Installs the group click and scroll listeners for every constructor. It runs before any
     * header exists, so the scroll handler must check for null.
     */
    private void initView() {
        setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                view.findViewById(R.id.tv_get_ticket).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Returning true consumes the click, so tapping a group never expands or collapses
                // it.
                return true;
            }
        });
        /** 去除默认折叠线 **/
        setGroupIndicator(null);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mPinnedHeader == null) {
                    return;
                }
                // A packed position maps a flat row index to its group, whether that row is a
                // group header or a child. These calls give the groups of the top row and of the
                // row below it.
                long firstPos = getExpandableListPosition(firstVisibleItem);
                int firstGroupPos = getPackedPositionGroup(firstPos);

                long nextPos = getExpandableListPosition(firstVisibleItem + 1);
                int nextGroupPos = getPackedPositionGroup(nextPos);

                int nextChildScreenID = 1;    //获取下一个group的view
                // Child index 1 is the second visible row on screen; its top is compared with the
                // header height.
                View nextGroupFirstView = getChildAt(nextChildScreenID);
                if (nextGroupFirstView == null) {
                    return;
                }
                int nextGroupFirstViewY = nextGroupFirstView.getTop();  //获取下一个group距离顶部的距离
                // The header needs to slide only when the second row starts a new group.
                if (nextGroupPos == firstGroupPos + 1) {
                    if (nextGroupFirstViewY <= mPinnedHeaderHeight) {       // 下一个group距离顶部的距离小于mPinnedHeader的高度
                        // Example: with a header height of 100 and a next-group top of 60, the
                        // offset is 40. The header then spans -40 to 60, so its bottom touches the
                        // incoming group.
                        int offset = mPinnedHeaderHeight - nextGroupFirstViewY;
                        mPinnedHeader.layout(0, -offset, mPinnedHeaderWidth, mPinnedHeaderHeight - offset);
                    } else {                                                //否则直接摆放在头部
                        mPinnedHeader.layout(0, 0, mPinnedHeaderWidth, mPinnedHeaderHeight);
                    }
                } else {
                    //否则直接摆放在头部
                    mPinnedHeader.layout(0, 0, mPinnedHeaderWidth, mPinnedHeaderHeight);
                }
                // Rebinding on every scroll event keeps the header showing the group whose rows
                // are at the top.
                OnlineShopInfo groupItem = mAdapter.getmDatas().get(firstGroupPos);
                updateView(groupItem, firstGroupPos);
            }
        });

    }

    /**
     * 移动到顶部的view
     */
    public void showPinnedHeaderView(ViewGroup parent, OnlineShopAdapter adapter) {
        // Inflating with the parent but without attaching gives the view the layout params that
        // measureChild needs, while keeping it out of the child list.
        mPinnedHeader = LayoutInflater.from(getContext()).inflate(R.layout.item_shop, parent, false);
        cbShop = (CheckBox) mPinnedHeader.findViewById(R.id.cb_shop);
        tvShopName = (TextView) mPinnedHeader.findViewById(R.id.tv_shop_name);
        tvInvalidCount = (TextView) mPinnedHeader.findViewById(R.id.tv_invalid_count);
        tvGetTicket = (TextView) mPinnedHeader.findViewById(R.id.tv_get_ticket);
        tvGetTicket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvClean = (TextView) mPinnedHeader.findViewById(R.id.tv_clean);
        mAdapter = adapter;
        //默认展示第一个的数据
        OnlineShopInfo firstProductInfo = mAdapter.getmDatas().get(0);
        updateView(firstProductInfo, 0);

        // requestLayout runs onMeasure and onLayout so the new header gets a size; postInvalidate
        // schedules the redraw.
        requestLayout();
        postInvalidate();
    }

    /**
     * 根据数据刷新view
     *
     * @param groupItem
     */
    private void updateView(OnlineShopInfo groupItem, int position) {
        // An invalid group shows only the count line and the clean button; for example, a count of
        // 3 reads 失效宝贝3件.
        if (groupItem.isInvalid()) {//这是失效状态的，直接显示标题数据
            cbShop.setVisibility(GONE);
            tvShopName.setVisibility(GONE);
            tvGetTicket.setVisibility(GONE);
            tvInvalidCount.setVisibility(VISIBLE);
            tvClean.setVisibility(VISIBLE);
            String invalidCount = String.valueOf(groupItem.getInvalidCount());
            StringBuilder builder = new StringBuilder();
            builder.append("失效宝贝").append(invalidCount).append("件");
            tvInvalidCount.setText(builder.toString());
        } else {
            cbShop.setVisibility(VISIBLE);
            tvShopName.setVisibility(VISIBLE);
            // Only a value of exactly 1 checks the box.
            cbShop.setChecked(groupItem.getShopIsSelected() == 1);
            // A nonzero coupon flag hides the ticket button with INVISIBLE, which keeps its space
            // in the row.
            tvGetTicket.setVisibility(groupItem.getOnlineShopCouponFlag() != 0 ? View.INVISIBLE : View.VISIBLE);
            tvInvalidCount.setVisibility(GONE);
            tvClean.setVisibility(GONE);
            // The shop name is shown as the data holds it.
            tvShopName.setText(groupItem.getShopName());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mPinnedHeader == null) {
            return;
        }
        //测量子View
        measureChild(mPinnedHeader, widthMeasureSpec, heightMeasureSpec);
        mPinnedHeaderWidth = mPinnedHeader.getMeasuredWidth();
        mPinnedHeaderHeight = mPinnedHeader.getMeasuredHeight();

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPinnedHeader == null) {
            return;
        }
        // Each layout pass resets the header to the top, and the scroll listener shifts it
        // afterwards.
        mPinnedHeader.layout(0, 0, mPinnedHeaderWidth, mPinnedHeaderHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPinnedHeader == null) {
            return;
        }
        // The header is drawn after super so that it covers the list rows beneath it.
        drawChild(canvas, mPinnedHeader, getDrawingTime());
    }
}
