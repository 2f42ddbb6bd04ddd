// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout, not served by the registry): holds a
// content view with an optional header above it (the child that is a RefreshHeader, or the first of three)
// and footer below it. Pulling the content down past the header height and releasing starts a refresh,
// pulling it up at its end starts loading more; autoRefresh starts a refresh at once. finish* ends the state
// and springs the content back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Differs from the library in three ways: no default header is created when no child is a
 * RefreshHeader, the header's SpinnerStyle is never read, and every move jumps straight to its
 * offset instead of animating.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private View headerView;
    private View contentView;
    private View footerView;
    private RefreshHeader header;
    private boolean headerInitialized;
    /**
     * The kernel passed to the header in onInitialized has no members, whereas the library's
     * kernel lets a header move the spinner and change the layout's state.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
    };

    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableOverScrollDrag;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private final int defaultTriggerHeight;
    private int spinner;
    private float downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 not dragging
    private final Runnable resetSpinner = () -> moveSpinner(0);

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    // ---- RefreshLayout

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** This stand-in has no fling-past-the-end bounce, so there is nothing to switch. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /** When on, the content can be dragged past its ends even with refresh or load more off. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // The library animates the pull down before refreshing; here the state, the offset and the
        // refresh listener call all happen at once inside this call.
        if (state != RefreshState.None || !enableRefresh) return false;
        startRefresh();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The library's no-argument finishRefresh waits until the refresh has been shown for a
        // short minimum time; here a delay of 0 finishes at once.
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private RefreshLayout finishRefresh(int delayed, boolean success) {
        Runnable finish = () -> {
            if (state != RefreshState.Refreshing) return;
            int stay = header != null ? header.onFinish(this, success) : 0;
            setState(RefreshState.None);
            removeCallbacks(resetSpinner);
            if (stay > 0) {
                postDelayed(resetSpinner, stay);
            } else {
                moveSpinner(0);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The library animates the content back and by default keeps the loading footer up for a
        // short minimum time; here the content snaps back at once.
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
        return this;
    }

    // ---- states

    private void setState(RefreshState newState) {
        if (state == newState) return;
        RefreshState old = state;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
    }

    private void startRefresh() {
        int height = headerHeight();
        setState(RefreshState.Refreshing);
        moveSpinner(height);
        if (header != null) {
            header.onReleased(this, height, height);
            header.onStartAnimator(this, height, height * 2);
        }
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-footerHeight());
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    /**
     * Header, content and footer shift by the same offset with no animation, whatever SpinnerStyle
     * the header reports; the library positions a header according to its SpinnerStyle and
     * animates the spring-back.
     */
    private void moveSpinner(int offset) {
        spinner = offset;
        if (headerView != null) headerView.setTranslationY(offset);
        if (contentView != null) contentView.setTranslationY(offset);
        if (footerView != null) footerView.setTranslationY(offset);
    }

    private int headerHeight() {
        return headerView != null && headerView.getMeasuredHeight() > 0 ? headerView.getMeasuredHeight() : defaultTriggerHeight;
    }

    private int footerHeight() {
        if (footerView == null || footerView.getMeasuredHeight() == 0) return defaultTriggerHeight;
        return footerView.getMeasuredHeight() + ((MarginLayoutParams) footerView.getLayoutParams()).bottomMargin;
    }

    // ---- touch

    private boolean canPullDown() {
        return (enableRefresh || enableOverScrollDrag) && !scrollTarget().canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return ((enableLoadMore && !noMoreData) || enableOverScrollDrag) && !scrollTarget().canScrollVertically(1);
    }

    private View scrollTarget() {
        View target = findScrollable(contentView);
        return target != null ? target : contentView;
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) continue;
                View found = findScrollable(child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null || state != RefreshState.None) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && canPullUp()) {
                    dragDirection = -1;
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    onInterceptTouchEvent(ev);
                    return true;
                }
                int offset = (int) ((ev.getY() - downY) * DRAG_RATE);
                offset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                moveSpinner(offset);
                onDragged(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    dragDirection = 0;
                    onReleasedDrag();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDragged(int offset) {
        if (offset > 0 && enableRefresh) {
            int height = headerHeight();
            float percent = offset / (float) height;
            if (percent < 1) {
                setState(RefreshState.PullDownToRefresh);
                if (header != null) header.onPulling(percent, offset, height, height);
            } else {
                setState(RefreshState.ReleaseToRefresh);
                if (header != null) header.onReleasing(percent, offset, height, height);
            }
        } else if (offset < 0 && enableLoadMore && !noMoreData) {
            setState(-offset < footerHeight() ? RefreshState.PullUpToLoad : RefreshState.ReleaseToLoad);
        } else {
            setState(RefreshState.None);
        }
    }

    private void onReleasedDrag() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            moveSpinner(0);
        }
    }

    // ---- children and layout

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        assignChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        assignChildren();
    }

    private void assignChildren() {
        headerView = contentView = footerView = null;
        header = null;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
                headerView = child;
            } else if (contentView == null) {
                contentView = child;
            } else if (footerView == null) {
                footerView = child;
            }
        }
        if (count == 3 && headerView == null) {
            headerView = getChildAt(0);
            contentView = getChildAt(1);
            footerView = getChildAt(2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            if (child == contentView) height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (header != null && !headerInitialized && headerView.getMeasuredHeight() > 0) {
            headerInitialized = true;
            header.onInitialized(kernel, headerView.getMeasuredHeight(), headerView.getMeasuredHeight() * 2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            contentView.layout(cl, ct, cl + contentView.getMeasuredWidth(), ct + contentView.getMeasuredHeight());
        }
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int hl = left + lp.leftMargin;
            int hb = top - lp.bottomMargin;
            headerView.layout(hl, hb - headerView.getMeasuredHeight(), hl + headerView.getMeasuredWidth(), hb);
        }
        if (footerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            int fl = left + lp.leftMargin;
            int ft = getMeasuredHeight() - getPaddingBottom() + lp.topMargin;
            footerView.layout(fl, ft, fl + footerView.getMeasuredWidth(), ft + footerView.getMeasuredHeight());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
