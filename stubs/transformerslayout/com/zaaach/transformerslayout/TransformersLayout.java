// Stand-in for com.zaaach.transformerslayout.TransformersLayout (TransformersLayout library, not served):
// a horizontally scrolling grid of `lines` rows and `spanCount` columns a page, read row by row within
// each page (the last page is filled with null items), with an optional scroll bar below it.
package com.zaaach.transformerslayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid size, paging and scroll bar come only from options passed to apply. The library can
 * also take these from XML attributes, but this layout hands its AttributeSet only to
 * LinearLayout.
 */
public class TransformersLayout<T> extends LinearLayout {

    private final RecyclerView recyclerView;
    private final ScrollBar scrollBar;
    private final List<OnTransformersScrollListener> scrollListeners = new ArrayList<>();
    private TransformersOptions options = new TransformersOptions.Builder().build();
    private boolean snapAttached;

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollBar = new ScrollBar(context);
        scrollBar.setVisibility(GONE);
        addView(scrollBar, new LayoutParams(0, 0));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                scrollBar.invalidate();
                for (OnTransformersScrollListener l : scrollListeners) {
                    l.onScrolled(rv, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                for (OnTransformersScrollListener l : scrollListeners) {
                    l.onScrollStateChanged(rv, newState);
                }
            }
        });
    }

    public TransformersLayout<T> apply(TransformersOptions options) {
        this.options = options;
        if (options.pagingMode && !snapAttached) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
            snapAttached = true;
        }
        LayoutParams lp = new LayoutParams(options.scrollBarWidth, options.scrollBarHeight);
        lp.topMargin = options.scrollBarTopMargin;
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        scrollBar.setLayoutParams(lp);
        scrollBar.setVisibility(options.scrollBarWidth > 0 && options.scrollBarHeight > 0 ? VISIBLE : GONE);
        return this;
    }

    public TransformersLayout<T> addOnTransformersScrollListener(OnTransformersScrollListener listener) {
        scrollListeners.add(listener);
        return this;
    }

    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        int lines = Math.max(1, options.lines);
        int span = Math.max(1, options.spanCount);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), lines, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new CellAdapter<>(data == null ? new ArrayList<>() : data, creator, lines, span));
        scrollBar.invalidate();
    }

    /** A horizontal GridLayoutManager fills column by column; cells are mapped so pages read by rows. */
    private static class CellAdapter<T> extends RecyclerView.Adapter<Holder<T>> {
        private final List<T> data;
        private final TransformersHolderCreator<T> creator;
        private final int lines;
        private final int span;

        CellAdapter(List<T> data, TransformersHolderCreator<T> creator, int lines, int span) {
            this.data = data;
            this.creator = creator;
            this.lines = lines;
            this.span = span;
        }

        private int dataIndex(int position) {
            int pageSize = lines * span;
            int inPage = position % pageSize;
            return position / pageSize * pageSize + (inPage % lines) * span + inPage / lines;
        }

        @NonNull
        @Override
        public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            if (parent.getWidth() > 0) {
                view.getLayoutParams().width = parent.getWidth() / span;
            }
            return creator.createHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
            int index = dataIndex(position);
            T item = index < data.size() ? data.get(index) : null;
            holder.onBind(holder.itemView.getContext(), data, item, index);
        }

        @Override
        public int getItemCount() {
            int pageSize = lines * span;
            return (data.size() + pageSize - 1) / pageSize * pageSize;
        }
    }

    /** Track with a thumb whose size and place follow the RecyclerView's horizontal scroll. */
    private class ScrollBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        ScrollBar(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int range = recyclerView.computeHorizontalScrollRange();
            int extent = recyclerView.computeHorizontalScrollExtent();
            if (range <= extent) {
                return;
            }
            float r = options.scrollBarRadius;
            paint.setColor(options.scrollBarTrackColor);
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, r, r, paint);
            float thumb = getWidth() * (float) extent / range;
            float left = (getWidth() - thumb) * recyclerView.computeHorizontalScrollOffset() / (range - extent);
            paint.setColor(options.scrollBarThumbColor);
            rect.set(left, 0, left + thumb, getHeight());
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
