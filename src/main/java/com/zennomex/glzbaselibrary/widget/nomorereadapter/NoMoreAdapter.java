/*
 * Backs a RecyclerView with a caller-owned data list and adds one footer row at index
 * dataList.size(). The footer appears only once the caller marks the list as having no more data
 * and the measured content is taller than the RecyclerView. Subclasses supply normal rows through
 * the methods ending in 2, while the final overrides send the footer type to a built-in holder. A
 * flag passed to the setNoMore methods takes effect in a pre-draw pass of the first RecyclerView
 * seen by onAttachedToRecyclerView, so the footer is settled after the data change is notified.
 */
package com.zennomex.glzbaselibrary.widget.nomorereadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zennomex.glzbaselibrary.R;

import java.util.List;

public abstract class NoMoreAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclass view types returned by getItemViewType2 must not equal 100, or onCreateViewHolder
     * would build the footer holder for those rows.
     */
    protected final int TYPE_NO_MORE = 100;

    private final Context mContext;
    private final List<D> dataList;
    private boolean isNoMore = false;
    /**
     * Set only by a pre-draw measurement that finds the content taller than the RecyclerView; it
     * starts false, so the footer is never counted before such a measurement.
     */
    private boolean isCoverRecyclerView = false;
    private RecyclerView recyclerView;

    public NoMoreAdapter(Context context, List<D> dataList) {
        mContext = context;
        this.dataList = dataList;
        setHasStableIds(true);
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer type checks isNoMore alone; position dataList.size() is only requested when
        // getItemCount has added the footer row.
        if (isNoMore && position == dataList.size()) {
            return TYPE_NO_MORE;
        }
        return getItemViewType2(position);
    }

    public int getItemViewType2(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_MORE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_no_more, parent, false);
            return new NoMoreViewHolder(view);
        }
        return onCreateViewHolder2(parent, viewType);
    }

    protected abstract RecyclerView.ViewHolder onCreateViewHolder2(@NonNull ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer at dataList.size() has nothing to bind, so only data rows reach
        // onBindViewHolder2.
        if (position < dataList.size()) {
            onBindViewHolder2(holder, position);
        }
    }

    protected abstract void onBindViewHolder2(@NonNull RecyclerView.ViewHolder holder, int position);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only the first RecyclerView is kept; later attachments never replace it, so setNoMore
        // keeps measuring that one.
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 10 items, isNoMore true and content taller than the view, the count is 11;
        // if the 10 rows fit on screen, the count stays 10 and no footer shows.
        return (isNoMore && isCoverRecyclerView) ? dataList.size() + 1 : dataList.size();
    }

    /**
     * 通知数据集有变化&是否无更多
     *
     * @param isNoMore 是否无更多
     */
    public void setNoMoreChanged(boolean isNoMore) {
        // Notifies now for the new data, and again through the callback once the pre-draw has
        // settled the footer; with no RecyclerView attached the callback is never run.
        setNoMore(isNoMore, this::notifyDataSetChanged);
        notifyDataSetChanged();
    }

    /**
     * 通知范围数据有变化&是否无更多
     *
     * @param positionStart 变化的起始下标
     * @param itemCount     变化的数量
     * @param isNoMore      是否无更多
     */
    public void setNoMoreRangeChanged(int positionStart, int itemCount, boolean isNoMore) {
        setNoMore(isNoMore, () -> notifyItemRangeChanged(positionStart, itemCount));
        notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * 通知范围数据有插入&是否无更多
     *
     * @param positionStart 插入的起始下标
     * @param itemCount     插入的数量
     * @param isNoMore      是否无更多
     */
    public void setNoMoreRangeInserted(int positionStart, int itemCount, boolean isNoMore) {
        // No callback here: the pre-draw itself inserts or removes the footer, so the inserted
        // range is notified only once.
        setNoMore(isNoMore, null);
        notifyItemRangeInserted(positionStart, itemCount);
    }
    /**
     * 通知单条数据有插入&是否无更多
     *
     * @param position      插入的下标
     * @param isNoMore      是否无更多
     */
    public void setNoMoreItemInserted(int position, boolean isNoMore) {
        setNoMore(isNoMore, null);
        notifyItemInserted(position);
    }

    private interface OnNoMoreCallback {
        void onCallback();
    }

    /**
     * Without an attached RecyclerView stores the flag at once and the last coverage value stays.
     * Otherwise stores it on the next pre-draw, after the new data is laid out and measured, and
     * notifies the footer row's insert or removal; the callback then repeats the notify.
     */
    private void setNoMore(boolean isNoMore, OnNoMoreCallback callback) {
        if (recyclerView == null) {
            this.isNoMore = isNoMore;
        } else {
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // The scroll range exceeds the height only when the laid-out content overflows
                    // the visible area.
                    boolean coverRecyclerView = recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
                    int itemCount = getItemCount();
                    NoMoreAdapter.this.isNoMore = isNoMore;
                    if (NoMoreAdapter.this.isCoverRecyclerView != coverRecyclerView) {
                        NoMoreAdapter.this.isCoverRecyclerView = coverRecyclerView;
                    }
                    // Example: 10 items with the footer hidden count 10 under the old values; the
                    // new values give 11, so index 10 is announced as inserted, and the reverse
                    // case announces its removal.
                    if (getItemCount() > itemCount) {
                        notifyItemInserted(dataList.size());
                    } else if (getItemCount() < itemCount) {
                        notifyItemRemoved(dataList.size());
                    }
                    if (callback != null) {
                        callback.onCallback();
                    }
                    // Cancels this frame; the next one lays out again with the footer decided.
                    return false;
                }
            });

        }
    }

    public static class NoMoreViewHolder extends RecyclerView.ViewHolder {
        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public List<D> getDataList() {
        return dataList;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // In a staggered grid the footer is made full span so it stretches across every column
        // below the data rows.
        if (holder instanceof NoMoreViewHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so with stable ids on, a row's id shifts whenever items are
        // inserted before it.
        return position;
    }
}
