package com.zennomex.glzbaselibrary.widget.loopviewpager;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps the real adapter for LoopViewPager. With boundary looping on, one extra page sits on each
 * side: inner page 0 shows the last real page and inner page count+1 shows the first, so the pager
 * can jump back to the matching real page when a swipe settles on either edge.
 */
public class LoopPagerAdapterWrapper extends PagerAdapter {

    private final PagerAdapter mAdapter;
    private boolean mBoundaryCaching;
    private boolean mBoundaryLooping = true;
    /**
     * With boundary caching, pages destroyed at the two edge positions are kept here and handed
     * back when the same inner position is instantiated again.
     */
    private SparseArray<Object> mCachedEdgePages = new SparseArray<>();

    LoopPagerAdapterWrapper(PagerAdapter adapter) {
        this.mAdapter = adapter;
    }

    void setBoundaryCaching(boolean flag) {
        mBoundaryCaching = flag;
    }

    void setBoundaryLooping(boolean flag) {
        mBoundaryLooping = flag;
        notifyDataSetChanged();
    }

    public PagerAdapter getRealAdapter() {
        return mAdapter;
    }

    public int getRealCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return mBoundaryLooping && realCount > 0 ? realCount + 2 : realCount;
    }

    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (!mBoundaryLooping || realCount == 0) {
            return position;
        }
        return LoopViewPager.toRealPosition(position, realCount);
    }

    public int toInnerPosition(int realPosition) {
        return mBoundaryLooping ? realPosition + 1 : realPosition;
    }

    private boolean isEdge(int position) {
        return mBoundaryLooping && (position == 1 || position == getRealCount());
    }

    @Override
    public void notifyDataSetChanged() {
        mCachedEdgePages = new SparseArray<>();
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mBoundaryCaching) {
            Object cached = mCachedEdgePages.get(position);
            if (cached != null) {
                mCachedEdgePages.remove(position);
                return cached;
            }
        }
        return mAdapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (mBoundaryCaching && isEdge(position)) {
            mCachedEdgePages.put(position, object);
        } else {
            mAdapter.destroyItem(container, toRealPosition(position), object);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return mAdapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return mAdapter.getItemPosition(object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        mAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        mAdapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mAdapter.setPrimaryItem(container, toRealPosition(position), object);
    }

    @Override
    public Parcelable saveState() {
        return mAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        mAdapter.restoreState(state, loader);
    }
}
