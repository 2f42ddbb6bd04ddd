/*
 * Supplies pages to a ViewPager2 from a list that it holds by reference. Subclasses give the
 * layout for each view type, build the holder from the inflated view and bind one item. This class
 * does the inflating, maps adapter positions to list indexes and wires page clicks. When looping
 * is on and the list has more than one item, it reports Integer.MAX_VALUE pages and wraps
 * positions by modulo, so a pager can keep scrolling in either direction.
 */
package com.zennomex.glzbaselibrary.widget.loopviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;

import java.util.List;

/**
 * ViewPager2适配器
 */
public abstract class LoopPager2Adapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Context mContext;
    private final List<T> mList;
    protected boolean isCanLoop = false;
    protected OnPageClickListener pageClickListener;

    public LoopPager2Adapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    protected abstract VH createViewHolder(@NonNull ViewGroup parent, @NonNull View view, int viewType);

    protected abstract int getLayoutId(int viewType);

    protected abstract void onBind(@NonNull VH holder, T data, int position, int pageSize);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, convertView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final int realPosition = getRealPosition(position);
        // The listener is set on every bind and captures this bind's index, so a recycled holder
        // reports the item it now shows.
        holder.itemView.setOnClickListener(view -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(realPosition);
            }
        });
        onBind(holder, mList.get(realPosition), realPosition, mList.size());
    }

    /**
     * Example with 3 items and looping on: position 7 gives (7 + 3) % 3 = 1. Without looping the
     * position is returned unchanged, and an empty list gives 0.
     */
    public int getRealPosition(int position) {
        final int count = mList.size();
        if (count == 0) {
            return 0;
        }
        return isCanLoop ? (position + count) % count : position;
    }

    @Override
    public int getItemCount() {
        if (Utils.isArrayEmpty(mList)) return 0;
        // A single item is never looped, so it shows as one page that cannot be scrolled past.
        return isCanLoop && mList.size() > 1 ? Integer.MAX_VALUE : mList.size();
    }

    public List<T> getDataList() {
        return mList;
    }

    public void setDataList(List<T> list) {
        // Replaces the contents of the same list object, so anyone holding getDataList sees the
        // change; the caller still has to notify the adapter.
        mList.clear();
        mList.addAll(list);
    }

    public void setCanLoop(boolean isCanLoop) {
        this.isCanLoop = isCanLoop;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public interface OnPageClickListener {
        /**
         * 点击回调
         *
         * @param position position
         */
        void onPageClick(int position);
    }

}
