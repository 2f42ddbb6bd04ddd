/*
 * Wraps a plain ListView in a frame, and through an inner adapter puts each group's header view
 * above the first row of the group. A scroll listener passes the first visible position to
 * updateStickyHeader. That method keeps one extra header view as a child of the frame, laid over
 * the list, for the group at the top. It swaps that view when the header id changes and shifts it
 * up as the next group's first row nears the top. Groups come from comparing the header ids of
 * neighbouring rows with TextUtils.equals, so two null ids count as one group.
 */
package com.zennomex.glzbaselibrary.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A ListView whose rows are grouped under headers from a {@link StickyListHeadersAdapter}. Each
 * group's header is drawn above its first row; while sticky, the header of the group at the top
 * stays pinned there until the next group's header pushes it out.
 */
public class StickyListHeadersListView extends FrameLayout {

    /**
     * Receives taps on headers; currentlySticky is true for the pinned copy and false for a header
     * inside a row, and itemPosition is the row the header was built for.
     */
    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, String headerId, boolean currentlySticky);
    }

    private final ListView mList;
    private StickyListHeadersAdapter mAdapter;
    private OnHeaderClickListener mOnHeaderClickListener;
    private boolean mAreHeadersSticky = true;

    /**
     * The pinned header, a direct child of this frame added after the list so it draws on top;
     * null while none is shown.
     */
    private View mStickyHeader;
    /**
     * First visible row at the last sticky update, or -1 after a clear.
     */
    private int mStickyPosition = -1;
    /**
     * Header id of the pinned view; a new header view is fetched only when the top row's id
     * differs from it.
     */
    private String mStickyHeaderId;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new ListView(context);
        mList.setDivider(null);
        mList.setDividerHeight(0);
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every scroll callback re-checks which group is at the top and how far the pinned
                // header must be pushed.
                updateStickyHeader(firstVisibleItem);
            }
        });
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        // Setting null first makes the list unregister its observer through the wrapper while
        // mAdapter is still the old adapter; swapping mAdapter first would send that unregister to
        // the new adapter instead.
        mList.setAdapter(null);
        mAdapter = adapter;
        clearStickyHeader();
        // Each wrapper reads the outer mAdapter on every call, so a wrapper is set only while
        // mAdapter is non-null.
        mList.setAdapter(adapter == null ? null : new WrapperAdapter());
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        mAreHeadersSticky = areHeadersSticky;
        // Turning stickiness on recomputes the header at once from the current first visible row
        // instead of waiting for the next scroll.
        if (!areHeadersSticky) {
            clearStickyHeader();
        } else {
            updateStickyHeader(mList.getFirstVisiblePosition());
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void smoothScrollToPosition(int position) {
        mList.smoothScrollToPosition(position);
    }

    /**
     * Touches land on the inner list, so the listener is set there.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mList.setOnTouchListener(l);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        // The scroll bar belongs to the inner list, so the setting is forwarded there.
        if (mList != null) {
            mList.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }
    }

    private boolean startsGroup(int position) {
        // Row 0 always starts a group; any other row starts one when its header id differs from
        // the row above, e.g. ids A, A, B start groups at 0 and 2.
        return position == 0 || !TextUtils.equals(mAdapter.getHeaderId(position), mAdapter.getHeaderId(position - 1));
    }

    /**
     * Removes the pinned view and resets all sticky state, so the next update fetches a fresh
     * header.
     */
    private void clearStickyHeader() {
        if (mStickyHeader != null) {
            removeView(mStickyHeader);
        }
        mStickyHeader = null;
        mStickyPosition = -1;
        mStickyHeaderId = null;
    }

    private void updateStickyHeader(int firstVisibleItem) {
        // Empty data or a position outside the data, such as one left over after the data shrank,
        // removes the pinned header instead of reading ids.
        if (!mAreHeadersSticky || mAdapter == null || mAdapter.getCount() == 0
                || firstVisibleItem < 0 || firstVisibleItem >= mAdapter.getCount()) {
            clearStickyHeader();
            return;
        }
        String headerId = mAdapter.getHeaderId(firstVisibleItem);
        // A header is built on the first update or when the top group changes; within one group
        // only the offset below is recomputed.
        if (mStickyHeader == null || !TextUtils.equals(headerId, mStickyHeaderId)) {
            View old = mStickyHeader;
            // The old pinned view is offered as convertView, so the adapter may rebind and return
            // it and no remove and re-add is needed.
            View header = mAdapter.getHeaderView(firstVisibleItem, old, this);
            if (header != old) {
                if (old != null) {
                    removeView(old);
                }
                // A view can have only one parent, and an adapter may return a view still held by
                // a row wrapper, so it is detached before being added here.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            mStickyHeader = header;
            mStickyHeaderId = headerId;
            final int position = firstVisibleItem;
            // Set again on each rebuild; a tap reports the top row at the time of the rebuild and
            // the pinned id read at tap time, with currentlySticky true.
            header.setOnClickListener(v -> {
                if (mOnHeaderClickListener != null) {
                    mOnHeaderClickListener.onHeaderClick(this, v, position, mStickyHeaderId, true);
                }
            });
        }
        mStickyPosition = firstVisibleItem;
        // The next group's header pushes the pinned one up as it reaches the top.
        float offset = 0;
        // getChildAt(1) is the row at position next, whose wrapper begins with the next group's
        // header. Example: a 40 px header with that row's top at 25 px gives 25 − 40 = −15,
        // sliding the header up 15 px; at 40 px or lower the offset stays 0.
        int next = firstVisibleItem + 1;
        if (next < mAdapter.getCount() && startsGroup(next) && mList.getChildCount() > 1) {
            int nextTop = mList.getChildAt(1).getTop();
            // Before a new header has been laid out its height is 0, so no push applies on that
            // pass.
            int height = mStickyHeader.getHeight();
            if (nextTop < height) {
                offset = nextTop - height;
            }
        }
        mStickyHeader.setTranslationY(offset);
    }

    /**
     * Wraps each row in a vertical layout that holds the group header above the row's own view
     * when the row starts a group.
     */
    private class WrapperAdapter extends BaseAdapter {

        /**
         * Count, items, ids, enabled state and view types pass straight through, so the list
         * recycles by the inner adapter's view types.
         */
        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled wrapper holds either a header and a row or just a row; its children are
            // taken out to be offered back to the inner adapter as convertViews.
            LinearLayout wrapper;
            View oldHeader = null;
            View oldItem = null;
            if (convertView instanceof LinearLayout) {
                wrapper = (LinearLayout) convertView;
                if (wrapper.getChildCount() == 2) {
                    oldHeader = wrapper.getChildAt(0);
                    oldItem = wrapper.getChildAt(1);
                } else if (wrapper.getChildCount() == 1) {
                    oldItem = wrapper.getChildAt(0);
                }
                // Children are removed before rebinding, so a view the adapter hands back can be
                // added again without a second parent.
                wrapper.removeAllViews();
            } else {
                wrapper = new LinearLayout(getContext());
                wrapper.setOrientation(LinearLayout.VERTICAL);
            }
            // Only a group's first row carries a header, so wrappers differ in height between rows
            // that start a group and rows that don't.
            if (startsGroup(position)) {
                // When the recycled wrapper held no header, oldHeader is null and the adapter must
                // build a new one.
                View header = mAdapter.getHeaderView(position, oldHeader, wrapper);
                final String headerId = mAdapter.getHeaderId(position);
                header.setOnClickListener(v -> {
                    if (mOnHeaderClickListener != null) {
                        // Unlike the pinned header's listener, this one captures the id at bind
                        // time and reports currentlySticky false.
                        mOnHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, v, position, headerId, false);
                    }
                });
                // detach covers a header or row that the adapter returns while it is still inside
                // another wrapper or the frame.
                detach(header);
                wrapper.addView(header);
            }
            View item = mAdapter.getView(position, oldItem, wrapper);
            detach(item);
            wrapper.addView(item);
            return wrapper;
        }

        private void detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        /**
         * Observers go straight to the inner adapter, so its data-change notifications refresh
         * this list.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
