/*
 * Wraps a ViewPager2 in a RelativeLayout to show a banner that can loop and advance on its own.
 * Callers chain the setters and set the adapter, then call create. create applies the stored
 * options to the pager, registers the page callback, jumps to the start page and starts the timer.
 * Loop, reveal width, page limit and click options reach the pager and adapter only when create
 * runs. A main-thread Handler reposts one runnable to advance pages, and touches and lifecycle
 * stop pause it. Positions handed to callers are real list indexes obtained from the adapter's
 * getRealPosition.
 */
package com.zennomex.glzbaselibrary.widget.loopviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zennomex.baselibrary.utils.Utils;

import java.util.List;

/**
 * 循环ViewPager2
 */
public class LoopViewPager2<T> extends RelativeLayout implements LifecycleObserver {
    private ViewPager2 mViewPager;
    private int lastPosition = 0;
    /**
     * Item count taken from create or refreshData; it has to match the adapter's list for the wrap
     * and timer checks.
     */
    private int listSize = 0;
    /**
     * Milliseconds between automatic page changes, as passed to postDelayed.
     */
    private long interval = 3000;
    private boolean isAutoPlay = false;
    private boolean isLooper = false;
    private boolean isShowIndicator = false;
    private int pageMargin = 0;
    /**
     * Pixel width of the neighbouring pages shown on each side; -1 turns it off.
     */
    private int revealWidth = -1;
    private int offscreenPageLimit = 3;
    private LoopPager2Adapter adapter;
    private LoopPager2Adapter.OnPageClickListener mOnPageClickListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int item = mViewPager.getCurrentItem();
            if (isLooper) {
                // With looping, the adapter count is Integer.MAX_VALUE, so the pager can always
                // move on by one page, and ViewPager2 animates this move. Without looping, the
                // last page jumps back to 0 without animation.
                mViewPager.setCurrentItem(item + 1);
            } else {
                if (item != (listSize - 1)) {
                    mViewPager.setCurrentItem(item + 1);
                } else {
                    mViewPager.setCurrentItem(0, false);
                }
            }
            // Reposting from inside the runnable keeps the cycle going until stopTimer removes it.
            mHandler.postDelayed(this, interval);
        }
    };

    public LoopViewPager2(Context context) {
        this(context, null);
    }

    public LoopViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mViewPager = new ViewPager2(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mViewPager, layoutParams);
    }

    private void initBannerData() {
        setupViewPager();
    }

    private void setupViewPager() {
        if (adapter != null) {
            if (revealWidth != -1) {
                // ViewPager2's first child is its internal RecyclerView; side padding with
                // clipping off lets the pages beside the current one show in that space.
                RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
                recyclerView.setPadding(pageMargin + revealWidth, 0, pageMargin + revealWidth, 0);
                recyclerView.setClipToPadding(false);
            }

            // Set before attaching, so the adapter's first item count already uses the loop
            // setting.
            adapter.setCanLoop(isLooper);
            adapter.setOnPageClickListener(mOnPageClickListener);
            mViewPager.setAdapter(adapter);
            resetCurrentItem();
            // Unregistering first keeps a single registration when create runs more than once.
            mViewPager.unregisterOnPageChangeCallback(mOnPageChangeCallback);
            mViewPager.registerOnPageChangeCallback(mOnPageChangeCallback);
            mViewPager.setOffscreenPageLimit(offscreenPageLimit);
            startTimer();
        }
    }

    private void resetCurrentItem() {
        if (listSize > 1 && isLooper) {
            // Starts near the middle of the huge range and rounds down to a multiple of the size,
            // so it lands on real page 0 with room in both directions: with 4 items, 1073741823
            // minus 3 gives 1073741820, whose real index is 0.
            lastPosition = Integer.MAX_VALUE / 2;
            lastPosition -= lastPosition % listSize;
            mViewPager.setCurrentItem(lastPosition, false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
    }

    private void startTimer() {
        if (isAutoPlay && adapter != null && listSize > 1) {
            // Clearing any pending run first keeps at most one runnable queued.
            stopTimer();
            mHandler.postDelayed(runnable, interval);
        }
    }

    private void stopTimer() {
        mHandler.removeCallbacks(runnable);
    }


    /**
     * 设置生命周期监听
     *
     * @return LoopPager2
     */
    public LoopViewPager2<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * 设置是否自动播放
     *
     * @param enable 是否
     * @return LoopPager2
     */
    public LoopViewPager2<T> setAutoPlay(boolean enable) {
        this.isAutoPlay = enable;
        return this;
    }

    /**
     * 设置是否可以循环
     *
     * @param enable 是否
     * @return LoopPager2
     */
    public LoopViewPager2<T> setCanLoop(boolean enable) {
        this.isLooper = enable;
        return this;
    }

    /**
     * 设置适配器
     *
     * @param adapter 适配器
     * @return LoopPager2
     */
    public LoopViewPager2<T> setAdapter(LoopPager2Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * 设置轮播时间间隔
     *
     * @param interval interval
     * @return LoopPager2
     */
    public LoopViewPager2<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public LoopViewPager2<T> setOffscreenPageLimit(int offscreenLimit) {
        this.offscreenPageLimit = offscreenLimit;
        return this;
    }

    public LoopViewPager2<T> setCanShowIndicator(boolean isShow) {
        this.isShowIndicator = isShow;
        return this;
    }

    /**
     * 设置页面过渡类
     *
     * @param transformer PageTransformer
     * @return LoopPager2
     */
    public LoopViewPager2<T> setPageTransformer(@NonNull ViewPager2.PageTransformer transformer) {
        mViewPager.setPageTransformer(transformer);
        return this;
    }

    /**
     * 显示左右图片
     *
     * @param width width
     * @return LoopPager2
     */
    public LoopViewPager2<T> setRevealWidth(int width) {
        // Converted by Utils.dp2px; it is used as padding only when create next runs.
        this.revealWidth = Utils.dp2px(width);
        return this;
    }

    /**
     * 设置页面点击监听
     *
     * @param listener listener
     * @return LoopPager2
     */
    public LoopViewPager2<T> setOnPageClickListener(LoopPager2Adapter.OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    /**
     * Throws if no adapter is set. Only the list's size is read here, so the adapter has to hold
     * the same items.
     */
    public LoopViewPager2<T> create(List<T> list) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        listSize = list.size();
        initBannerData();
        return this;
    }

    public LoopViewPager2<T> setCurrentItem(int item, boolean smoothScroll) {
        // item is a real index. When looping, the pager moves relative to its inner position so it
        // stays inside the huge range, and the wrap cases step one page across the boundary
        // instead of running through every page. Example with 5 items at real page 0: asking for 4
        // moves back one inner page, not forward four.
        if (isLooper && listSize > 1) {
            int currentItem = mViewPager.getCurrentItem();
            int position = adapter.getRealPosition(currentItem);
            if (currentItem != item) {
                if (item == 0 && position == listSize - 1) {
                    mViewPager.setCurrentItem(currentItem + 1, smoothScroll);
                } else if (position == 0 && item == listSize - 1) {
                    mViewPager.setCurrentItem(currentItem - 1, smoothScroll);
                } else {
                    mViewPager.setCurrentItem(currentItem + (item - position), smoothScroll);
                }
            }
        } else {
            mViewPager.setCurrentItem(item, smoothScroll);
        }
        return this;
    }

    /**
     * 刷新数据
     *
     * @param datas 数据
     * @return LoopPager2
     */
    public LoopViewPager2<T> refreshData(List<T> datas) {
        // A list that Utils.isArrayEmpty reports as empty, or a missing adapter, leaves everything
        // unchanged.
        if (adapter == null || Utils.isArrayEmpty(datas)) {
            return this;
        }
        // Stopping and restarting around the change gives a full interval before the first
        // automatic move on the new data.
        stopTimer();
        listSize = datas.size();
        adapter.setDataList(datas);
        adapter.notifyDataSetChanged();
        resetCurrentItem();
        startTimer();
        return this;
    }

    /**
     * Called through the lifecycle registered by setLifecycleRegistry; start and stop resume and
     * pause autoplay.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        startTimer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        stopTimer();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch pauses autoplay until the gesture ends; the event is always passed on, so
        // paging by hand still works.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopTimer();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                startTimer();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A single caller callback; registerOnPageChangeCallback replaces it rather than adding
     * another.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback;

    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(i, positionOffset, positionOffsetPixels);
            // Inner positions are turned into list indexes before the caller sees them; the offset
            // and the state pass through unchanged.
            int position = adapter.getRealPosition(i);
            if (onPageChangeCallback != null) {
                onPageChangeCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            int realPosition = adapter.getRealPosition(position);
            if (onPageChangeCallback != null) {
                onPageChangeCallback.onPageSelected(realPosition);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (onPageChangeCallback != null) {
                onPageChangeCallback.onPageScrollStateChanged(state);
            }
        }
    };


    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback listener) {
        this.onPageChangeCallback = listener;
    }


    /**
     * Real index of the shown page; the adapter must be set.
     */
    public int getCurrentItem() {
        return adapter.getRealPosition(mViewPager.getCurrentItem());
    }


    public LoopPager2Adapter getAdapter() {
        return adapter;
    }

}
