/*
 * Makes a ViewPager page in a loop by wrapping the given adapter in a LoopPagerAdapterWrapper and
 * translating between the wrapper's inner positions and real ones. The public API (current item,
 * set item, listeners, getAdapter) works in real positions, while the base class sees inner ones.
 * One internal listener, registered on the base class, watches scrolling. When the pager comes to
 * rest on the first or last inner page, it jumps without animation to the matching real page. It
 * also relays every event to the caller's listeners with real positions. setAdapter must run
 * before setCurrentItem.
 */
package com.zennomex.glzbaselibrary.widget.loopviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennomex.baselibrary.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环viewPager
 */

public class LoopViewPager extends NoScrollViewPager {


    private static final boolean DEFAULT_BOUNDARY_CASHING = false;

    private static final boolean DEFAULT_BOUNDARY_LOOPING = true;


    private LoopPagerAdapterWrapper mAdapter;

    private boolean mBoundaryCaching = DEFAULT_BOUNDARY_CASHING;

    private boolean mBoundaryLooping = DEFAULT_BOUNDARY_LOOPING;

    /**
     * Set only while the base class handles a key event; it tells setCurrentItem that its argument
     * is already an inner position.
     */
    private boolean mKeyPaging;

    /**
     * Caller listeners; the base class never sees them, and only the internal listener feeds them.
     */
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();


    public LoopViewPager(@NonNull Context context) {
        this(context, null);
    }

    public LoopViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The public add and remove methods only touch the local list, so the internal listener is
        // attached with a super call; at construction the list is empty, so this branch adds it.
        if (mOnPageChangeListeners.contains(onPageChangeListener)) {
            super.removeOnPageChangeListener(onPageChangeListener);
        } else {
            super.addOnPageChangeListener(onPageChangeListener);
        }
    }

    private final ViewPager.OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {

        // Both start at -1 so the first scroll and the first selection cannot match a stored
        // value.
        private float mPreviousOffset = -1;

        private float mPreviousPosition = -1;

        @Override

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            if (mAdapter != null) {

                int realPosition = mAdapter.toRealPosition(position);


                // An offset of 0 twice in a row means the pager has settled; on an edge inner page
                // it jumps, without animation, to the inner position that setCurrentItem maps this
                // real page to.
                if (positionOffset == 0 && mPreviousOffset == 0 && (position == 0 || position == mAdapter.getCount() - 1)) {

                    LoopViewPager.this.setCurrentItem(realPosition, false);

                }


                mPreviousOffset = positionOffset;


                for (int i = 0; i < mOnPageChangeListeners.size(); i++) {

                    OnPageChangeListener onPageChangeListener = mOnPageChangeListeners.get(i);
                    if (onPageChangeListener != null) {
                        if (realPosition != mAdapter.getRealCount() - 1) {
                            onPageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                        } else {
                            // On the last real page the offset is not passed on: past halfway it
                            // reports page 0, otherwise the last page, both with zero offset.
                            if (positionOffset > .5) {
                                onPageChangeListener.onPageScrolled(0, 0, 0);
                            } else {
                                onPageChangeListener.onPageScrolled(realPosition, 0, 0);
                            }
                        }

                    }

                }


            }
        }


        @Override
        public void onPageSelected(int position) {

            int realPosition = mAdapter.toRealPosition(position);

            // Repeated selections of the same real page are reported only once.
            if (mPreviousPosition != realPosition) {

                mPreviousPosition = realPosition;


                for (int i = 0; i < mOnPageChangeListeners.size(); i++) {

                    OnPageChangeListener onPageChangeListener = mOnPageChangeListeners.get(i);

                    if (onPageChangeListener != null) {

                        onPageChangeListener.onPageSelected(realPosition);

                    }

                }

            }

        }


        @Override
        public void onPageScrollStateChanged(int state) {


            for (int i = 0; i < mOnPageChangeListeners.size(); i++) {

                OnPageChangeListener onPageChangeListener = mOnPageChangeListeners.get(i);

                if (onPageChangeListener != null) {

                    onPageChangeListener.onPageScrollStateChanged(state);

                }

            }


            if (mAdapter != null) {

                int position = LoopViewPager.super.getCurrentItem();

                int realPosition = mAdapter.toRealPosition(position);


                // The same edge jump as in onPageScrolled, done when scrolling goes idle and after
                // listeners have seen the state change.
                if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == mAdapter.getCount() - 1)) {

                    LoopViewPager.this.setCurrentItem(realPosition, false);

                }

            }


        }

    };


    /**
     * Inner positions are offset by one from real ones: with count 3, inner 0 gives 2, inner 1
     * gives 0 and inner 4 gives 0. count must be above zero.
     */
    public static int toRealPosition(int position, int count) {

        position = position - 1;

        if (position < 0) {

            position += count;

        } else {

            position %= count;

        }

        return position;

    }


    public void setBoundaryCaching(boolean flag) {

        mBoundaryCaching = flag;

        if (mAdapter != null) {

            mAdapter.setBoundaryCaching(mBoundaryCaching);

        }

    }


    public void setBoundaryLooping(boolean flag) {

        mBoundaryLooping = flag;

        if (mAdapter != null) {

            mAdapter.setBoundaryLooping(mBoundaryLooping);

        }

    }


    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {

        // A new wrapper is made on every call, so the stored boundary flags are copied onto it
        // before it is attached.
        mAdapter = new LoopPagerAdapterWrapper(adapter);

        mAdapter.setBoundaryCaching(mBoundaryCaching);

        mAdapter.setBoundaryLooping(mBoundaryLooping);
        setScrollAble(mAdapter.getRealCount() > 1);

        super.setAdapter(mAdapter);

        // This goes through the override, so real page 0 is converted to its inner position.
        setCurrentItem(0, false);

    }


    @Override
    public PagerAdapter getAdapter() {

        // Callers get back the adapter they set, not the wrapper; the result is null before any
        // setAdapter.
        return mAdapter != null ? mAdapter.getRealAdapter() : mAdapter;

    }

    @Override
    public int getCurrentItem() {

        return mAdapter != null ? mAdapter.toRealPosition(super.getCurrentItem()) : 0;

    }


    @Override

    public void setCurrentItem(int item, boolean smoothScroll) {

        // item is a real position, except during key paging, where the base pager passes an
        // inner one. mAdapter must already be set.
        boolean inner = mKeyPaging;
        // The flag is cleared on first use, so only the base class's own call is treated as inner,
        // and any call a listener makes from inside it is not.
        mKeyPaging = false;
        if (!inner) {
            item = mAdapter.toInnerPosition(item);
        }

        super.setCurrentItem(item, smoothScroll);

    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // Key handling in the base class may call setCurrentItem with an inner position; the flag
        // marks that case, and finally clears it even when no such call happens or an exception is
        // thrown.
        mKeyPaging = true;
        try {
            return super.executeKeyEvent(event);
        } finally {
            mKeyPaging = false;
        }
    }

    @Override
    public boolean arrowScroll(int direction) {
        mKeyPaging = true;
        try {
            return super.arrowScroll(direction);
        } finally {
            mKeyPaging = false;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        Log.i("TAG", "setCurrentItem: ////" + item);
        // Compares real positions; when they differ it scrolls with animation, and it does nothing
        // when the pager is already there.
        if (getCurrentItem() != item) {

            setCurrentItem(item, true);

        }

    }


    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {

        addOnPageChangeListener(listener);

    }


    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {

        // Removing first keeps one entry per listener and moves a re-added listener to the end of
        // the call order.
        mOnPageChangeListeners.remove(listener);

        mOnPageChangeListeners.add(listener);

    }


    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        // Only caller listeners are affected, here and in clearOnPageChangeListeners; the internal
        // listener stays on the base class.
        mOnPageChangeListeners.remove(listener);
    }


    @Override
    public void clearOnPageChangeListeners() {
        mOnPageChangeListeners.clear();
    }

}
