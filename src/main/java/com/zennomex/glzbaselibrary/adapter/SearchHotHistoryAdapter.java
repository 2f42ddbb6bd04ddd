/*
 * Lays out search tags as a list with one extra trailing cell that holds an expand/collapse arrow.
 * setConstraintParams measures every tag in dp against the screen width and simulates how the tags
 * wrap into rows. It records the last tag index that fits within maskLines rows (collapsed) and
 * within maxLines rows (expanded), plus at most one tag to shorten. setExpanded then refills the
 * shown list mData from baseData up to that index and redraws; tapping the arrow cell toggles it.
 * setConstraintParams must run before setExpanded, which reuses its tags and line limits.
 */
package com.zennomex.glzbaselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHotHistoryAdapter extends RecyclerView.Adapter<SearchHotHistoryAdapter.HistoryViewHolder> {

    private static final String TAG = "SearchHistoryAdapter";
    private final List<String> mData;

    private final Context mContext;

    private OnItemClickListener onItemClickListener;

    private boolean expanded = false;
    private boolean isMoreVisible = true;
    /**
     * maskIndex and maxIndex are the last tag indexes shown when collapsed and when expanded;
     * lines is the number of row breaks counted in the last measure.
     */
    private int maskIndex = 0;
    private int maskLines = 0;
    private int maxIndex = 0;
    private int maxLines = 0;
    private int lines = 0;
    /**
     * targetIndex is the tag drawn at the fixed width targetWidth (in dp) when collapsed; -1 in
     * either one means no tag is shortened.
     */
    private int targetIndex = -1;
    private float targetWidth = -1;
    private List<String> baseData;
    private List<String> originTags;

    public SearchHotHistoryAdapter(Context context, List<String> historyList) {
        mContext = context;
        mData = historyList;
        // Starts as a copy of the given list, because mData is the caller's list and setExpanded
        // clears and refills it.
        baseData = new ArrayList<>(historyList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_search_history_hot, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        holder.ivMore.setImageDrawable(expanded ? Utils.getDrawable(R.mipmap.icon_glz_arrow_up_black) : Utils.getDrawable(R.mipmap.icon_glz_arrow_down_black));
        // The arrow sits only in the extra last cell, which shows no tag text. It appears only
        // when the measure found at least maskLines row breaks.
        holder.ivMore.setVisibility(isMoreVisible && position == mData.size() && !Utils.isArrayEmpty(mData) &&
                lines >= maskLines ? View.VISIBLE : View.GONE);
        holder.tvTag.setVisibility(position == mData.size() ? View.GONE : View.VISIBLE);
        if (position < mData.size()) {
            holder.tvTag.setText(mData.get(position));
            ViewGroup.LayoutParams layoutParams = holder.tvTag.getLayoutParams();
            // A shortened width applies only while collapsed; expanded, every tag wraps its
            // content. targetWidth is in dp, so it is converted to pixels here.
            if (targetWidth > 0 && targetIndex >= 0 && position == targetIndex && !expanded) {
                layoutParams.width = Utils.dp2px((int) targetWidth);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            holder.tvTag.setLayoutParams(layoutParams);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken at bind time; the cell at index mData.size() is the arrow
                // cell.
                if (position == mData.size()) {
                    setExpanded(!expanded);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setConstraintParams(List<String> tags, int maskLines, int maxLines) {
        originTags = tags;
        targetIndex = -1;
        targetWidth = -1;
        this.maskLines = maskLines;
        this.maxLines = maxLines;
        setBaseData(originTags);
        // All widths are in dp. For example, on a 360dp-wide screen the row is 348dp, and each tag
        // takes its text width plus 24dp padding and 12dp margin. The arrow needs 28 + 12 = 40dp.
        float containerWidth = Utils.px2dp(Utils.getScreenWidth() - Utils.getDimen(R.dimen.dp_12));
        float padding = Utils.px2dp(Utils.getDimen(R.dimen.dp_24));
        float margin = Utils.px2dp(Utils.getDimen(R.dimen.dp_12));
        float expandMore = Utils.px2dp(Utils.getDimen(R.dimen.dp_28)) + margin;
        float totalWidth = 0;
        int textViewLine = 0;
        int tmpMaskIndex = 0;
        int tmpMaxIndex = 0;
        for (int i = 0; i < tags.size(); i++) {
            String text = tags.get(i);
            TextView textView = new TextView(mContext);
            textView.setTextSize(Utils.px2sp(Utils.getDimen(R.dimen.sp_12)));
            float itemWidth = Utils.px2dp((int) textView.getPaint().measureText(text)) + padding + margin;
            float lastWidth = itemWidth;
            // Capping a tag just under the row width keeps one over-long tag on a row of its own.
            itemWidth = Math.min(itemWidth, containerWidth - 1);
            totalWidth += itemWidth;
            // The running width has overflowed, so this tag starts a new row and the total
            // restarts from its width.
            if (totalWidth >= containerWidth) {
                // On the first row while collapsed, a tag too wide to sit beside the arrow is
                // shortened, leaving 15dp spare plus the arrow's width unless it is the last tag.
                // Measuring stops there.
                if (isMoreVisible && !expanded && lastWidth + expandMore >= containerWidth && textViewLine == 0) {
                    if (i == tags.size() - 1) {
                        targetWidth = containerWidth - Utils.px2dp(Utils.getDimen(R.dimen.dp_15));
                    } else {
                        targetWidth = containerWidth - expandMore - Utils.px2dp(Utils.getDimen(R.dimen.dp_15));
                    }
                    targetIndex = i;
                    if (tags.size() > i + 1) {
                        // When tags follow the shortened one, the line count is set to maxLines so
                        // that the arrow can pass its line check in onBindViewHolder.
                        textViewLine = maxLines;
                    }
                    // an early stop collapses up to the truncated tag
                    tmpMaskIndex = i;
                    break;
                }
                textViewLine += 1;
                totalWidth = itemWidth;
            } else if (isMoreVisible && !expanded && textViewLine == maxLines - 1 && lastWidth >= containerWidth) {
                targetWidth = containerWidth - expandMore - Utils.px2dp(Utils.getDimen(R.dimen.dp_15));
                targetIndex = i;
                if (tags.size() > i + 1) {
                    textViewLine += 1;
                }
                tmpMaskIndex = i;
                break;
            }
            if (textViewLine < maskLines) {
                // With 45dp of text, each tag is 81dp: the first row reaches 324dp at i = 3. Then
                // 324 + 40 ≥ 348, so when maskLines is 1 the collapsed list ends at index 2.
                if (textViewLine == maskLines - 1 && totalWidth <= containerWidth) {
                    // If the arrow would not fit after this tag, the collapsed list ends one tag
                    // earlier. At i = 0 the first tag is kept, and the arrow moves to the next row.
                    tmpMaskIndex = totalWidth + expandMore >= containerWidth && isMoreVisible && i > 0 ? i - 1 : i;
                } else {
                    tmpMaskIndex = i;
                }
            }
            if (textViewLine < maxLines) {
                if (textViewLine == maxLines - 1 && totalWidth <= containerWidth) {
                    // The same arrow-room check decides the last tag shown when expanded.
                    tmpMaxIndex = totalWidth + expandMore >= containerWidth && isMoreVisible ? i - 1 : i;
                } else {
                    tmpMaxIndex = i;
                }
            }
        }
        // The results are stored only after the loop; lines is what onBindViewHolder compares with
        // maskLines.
        maskIndex = tmpMaskIndex;
        maxIndex = tmpMaxIndex;
        lines = textViewLine;
    }

    private void setExpanded(boolean isExpand, boolean fromNotify) {
        expanded = isExpand;
        if (Utils.isArrayEmpty(baseData)) {
            return;
        }
        if (!fromNotify) {
            // The tags are measured again first, with the new expanded state, because the
            // shortened tag and the early stop depend on it. notifyDataSetChanged(boolean) skips
            // this step.
            setConstraintParams(originTags, maskLines, maxLines);
        }
        if (isExpand) {
            // 展开
            mData.clear();
            // maxIndex and maskIndex are indexes into the tags, and baseData is that same list, so
            // subList ends within it.
            mData.addAll(baseData.subList(0, maxIndex + 1));
        } else {
            //收起
            mData.clear();
            mData.addAll(baseData.subList(0, maskIndex + 1));
        }
        notifyDataSetChanged();
    }

    public void setExpanded(boolean isExpand) {
        setExpanded(isExpand, false);
    }

    public void setMoreVisible(boolean isMoreVisible) {
        this.isMoreVisible = isMoreVisible;
    }

    private void setBaseData(List<String> baseData) {
        this.baseData = baseData;
    }

    /**
     * 获取原始集合数据
     */
    public List<String> getBaseData() {
        return baseData;
    }

    public void notifyDataSetChanged(boolean expanded) {
        setExpanded(expanded, true);
    }

    @Override
    public int getItemCount() {
        // One extra cell for the arrow; an empty list shows neither tags nor arrow.
        return Utils.isArrayEmpty(mData) ? 0 : mData.size() + 1;
    }

    protected static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rltContainer;

        TextView tvTag;
        ImageView ivMore;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
            rltContainer = itemView.findViewById(R.id.rlt_container);
            ivMore = itemView.findViewById(R.id.iv_more);
        }
    }
}
