/*
 * Wraps one RecyclerView and optionally one header view. When the list is already at its top or
 * bottom edge, a vertical drag moves both children by 0.3 of the finger distance, and they spring
 * back with a 200 ms translate animation. Releasing after a pull of at least 80dp down or up calls
 * onRefresh or onLoadMore, if enabled. onFinishInflate picks out the children, onLayout records
 * their resting bounds, and dispatchTouchEvent moves the children relative to those bounds, so a
 * layout must have happened before touches arrive.
 */
package com.zennomex.glzbaselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;

/**
 * description ：带回弹效果的下拉刷新 / 上拉加载布局
 */
public class OverScrollLayout extends RelativeLayout {

    private static final int ANIM_TIME = 200;
    private static final float DAMPING_COEFFICIENT = 0.3f; //阻尼系数
    private View headView;  //滑动布局的头部的View
    private RecyclerView childRecyclerView;
    /**
     * Both flags default to true from the OverScrollLayout styleable attributes and can be changed
     * by the setters. They gate only the callbacks, not the drag itself.
     */
    private boolean enableRefresh, enableLoadMore;
    /**
     * These resting bounds are the origin for drag offsets and the target of the spring-back.
     */
    private final Rect headViewOriginal = new Rect();
    private final Rect recyclerViewOriginal = new Rect();
    /**
     * The drag is measured from this position. It is reset on every move that cannot pull, so a
     * pull counts from where the list reached its edge.
     */
    private float startYpos;
    /**
     * True while the children are displaced from their resting bounds.
     */
    private boolean isMoved = false;
    /**
     * True when the last move was passed to the children rather than used for a pull. It is read
     * on UP.
     */
    private boolean isSuccess = false;
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener;


    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.OverScrollLayout, defStyleAttr, 0);
        enableRefresh = a.getBoolean(R.styleable.OverScrollLayout_enableRefresh, true);
        enableLoadMore = a.getBoolean(R.styleable.OverScrollLayout_enableLoadMore, true);
        a.recycle();
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        this.onRefreshLoadMoreListener = onRefreshLoadMoreListener;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 2) {
            try {
                throw new Exception();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every RecyclerView child becomes the list and every other child becomes the header, so
        // with several of one kind the last one wins.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                childRecyclerView = (RecyclerView) getChildAt(i);
            } else {
                headView = getChildAt(i);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (headView != null) {
            // The header's bounds are taken after the normal layout, so later drags offset from
            // its laid-out position.
            headViewOriginal.set(headView.getLeft(), headView.getTop(), headView.getRight(),
                    headView.getBottom());
        }

        recyclerViewOriginal.set(childRecyclerView.getLeft(), childRecyclerView.getTop(), childRecyclerView.getRight(),
                childRecyclerView.getBottom());


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        // Touches at or beyond the list's recorded top or bottom edge are consumed without
        // reaching the children, and a displaced layout springs back at once.
        float y = ev.getY();
        if (y >= recyclerViewOriginal.bottom || y <= recyclerViewOriginal.top) {
            if (isMoved) {
                recoverLayout();
            }
            return true;
        }


        // Only DOWN and MOVE reach the drag code below. UP and CANCEL return here, and every other
        // action is consumed without dispatch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startYpos = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:

                if (isMoved) {
                    recoverLayout();
                    if (onRefreshLoadMoreListener != null) {
                        // The distance is measured from startYpos, where the list last reached its
                        // edge. For example, releasing 100dp below it triggers refresh, while 60dp
                        // triggers nothing.
                        if (ev.getY() - startYpos >= Utils.dp2px(80) && enableRefresh) {
                            onRefreshLoadMoreListener.onRefresh();
                        } else if ((ev.getY() - startYpos) <= -Utils.dp2px(80) && enableLoadMore) {
                            onRefreshLoadMoreListener.onLoadMore();
                        }
                    }
                }


                // If the last move was a pull, the children already got a cancel, so UP is
                // consumed without dispatch. Otherwise it is dispatched normally.
                return !isSuccess || super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                if (isMoved) {
                    recoverLayout();
                }
                return super.dispatchTouchEvent(ev);
            default:
                return true;
        }

        // A positive value means the finger moved down from startYpos.
        int nowScrolledY = (int) ((ev.getY() - startYpos));
        boolean canPullDown = nowScrolledY > 0 && canPullDown();
        boolean canPullUp = nowScrolledY < 0 && canPullUp();

        if (canPullDown || canPullUp) {
            // The children receive a cancel so the list stops handling the gesture while it is
            // being pulled.
            cancelChild(ev);

            //按阻尼系数移动子View位置
            int offsetHeight = (int) (DAMPING_COEFFICIENT * nowScrolledY);
            // The offset is applied to the recorded bounds rather than accumulated. For example, a
            // 200 pixel drag places the list 60 pixels lower.
            childRecyclerView.layout(recyclerViewOriginal.left, recyclerViewOriginal.top + offsetHeight, recyclerViewOriginal.right,
                    recyclerViewOriginal.bottom + offsetHeight);

            if (headView != null) {
                // A hidden header stays where it is.
                if (headView.getVisibility() == View.VISIBLE) {
                    headView.layout(headViewOriginal.left, headViewOriginal.top + offsetHeight, headViewOriginal.right,
                            headViewOriginal.bottom + offsetHeight);
                }
            }

            isMoved = true;
            isSuccess = false;
            return true;
        }
        // When no pull is possible, the origin follows the finger, so a later pull starts from
        // zero displacement.
        startYpos = ev.getY();

        isMoved = false;
        isSuccess = true;
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 取消其他子View的事件
     */
    private void cancelChild(MotionEvent ev) {

        // This changes the caller's event into a cancel. The caller returns right after and does
        // not dispatch it again.
        ev.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(ev);
    }

    private boolean canPullUp() {

        // The cast below requires a GridLayoutManager or a subclass of it.
        int count = childRecyclerView.getAdapter().getItemCount();
        int lastVisibleItemPosition = ((GridLayoutManager) childRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

        // For an empty list both values are -1, so this passes. The child index then works out to
        // -1, getChildAt returns null, and pulling up is refused.
        if (lastVisibleItemPosition >= count - 1) { // 最后一条已显示
            int firstVisibleItemPosition = Math.min(lastVisibleItemPosition - (((GridLayoutManager) childRecyclerView.getLayoutManager()).findFirstVisibleItemPosition()),
                    childRecyclerView.getChildCount() - 1); // 0 ~ 当前显示个数-1
            View lastVisibleItemView = childRecyclerView.getChildAt(firstVisibleItemPosition);
            if (lastVisibleItemView != null) {
                // Child bottoms are relative to the list, and getBottom minus getTop is the list's
                // height, so both sides use the list's own coordinates.
                boolean isFullBottom = (lastVisibleItemView.getBottom() <= childRecyclerView.getBottom() - childRecyclerView.getTop());
                return isFullBottom;
            }

        }

        return false;
    }

    private boolean canPullDown() {

        int firstVisibleItemPosition = ((GridLayoutManager) (childRecyclerView.getLayoutManager())).findFirstVisibleItemPosition();

        // An empty adapter also allows pulling down, because with no children top is taken as 0
        // and the check passes.
        if (firstVisibleItemPosition == 0 || childRecyclerView.getAdapter().getItemCount() == 0) { // 第一条已显示
            int top = childRecyclerView.getChildCount() > 0 ? childRecyclerView.getChildAt(0).getTop() : 0;
            return (top >= 0); // 顶部可见
        }

        return false;
    }


    /**
     * Each view is laid back at its resting bounds and then animated from its displaced offset to
     * zero, so it appears to slide back. For example, a list displaced by 60 pixels animates from
     * 60 to 0 over 200 ms.
     */
    private void recoverLayout() {


        final TranslateAnimation tranAnim = new TranslateAnimation(0, 0, childRecyclerView.getTop() - recyclerViewOriginal.top, 0);
        tranAnim.setDuration(ANIM_TIME);
        childRecyclerView.startAnimation(tranAnim);
        childRecyclerView.layout(recyclerViewOriginal.left, recyclerViewOriginal.top, recyclerViewOriginal.right,
                recyclerViewOriginal.bottom);

        if (headView != null) {
            if (headView.getVisibility() == View.VISIBLE) {
                final TranslateAnimation tranAnim1 = new TranslateAnimation(0, 0, headView.getTop() - headViewOriginal.top, 0);
                tranAnim1.setDuration(ANIM_TIME);
                headView.startAnimation(tranAnim1);
                headView.layout(headViewOriginal.left, headViewOriginal.top, headViewOriginal.right,
                        headViewOriginal.bottom);
            }
        }

        isMoved = false;
    }

    /**
     * 设置刷新开关
     */
    public void setEnableRefresh(boolean enableRefresh) {
        // Takes effect at the next release. A disabled refresh still lets the list be dragged.
        this.enableRefresh = enableRefresh;
    }

    /**
     * 设置加载更多开关
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    /**
     * 刷新和加载更多监听回调
     */
    public interface OnRefreshLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

}
