/*
 * Lists Tencent Poi search results, highlighting the search text inside each title and showing the
 * distance in metres or kilometres. searchText must be set before rows are bound, because binding
 * calls contains on it and String.contains throws on null. Row clicks update preSelectedPosition,
 * refresh the old and new rows and notify the optional OnItemClickListener. getSelectedPoint
 * returns the Poi at that index, or null when it is out of range. Here no row's look depends on
 * the selection.
 */
package com.zennomex.locationbridge.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.locationbridge.R;
import com.tencent.lbssearch.httpresponse.Poi;

import java.util.List;

public class TencentMapSearchPointAdapter extends NoMoreAdapter<Poi> {
    private OnItemClickListener onItemClickListener;
    /**
     * Text searched for in each title. It is read on every bind, so a change shows only in rows
     * bound afterwards.
     */
    public String searchText;
    private int preSelectedPosition = 0;

    public TencentMapSearchPointAdapter(Context context, List<Poi> dataList) {
        super(context, dataList);
    }

    @Override
    public MapPointViewHolder onCreateViewHolder2(ViewGroup parent, int type) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_map_point_search, parent, false);
        return new MapPointViewHolder(view);
    }

    @Override
    protected void onBindViewHolder2(RecyclerView.ViewHolder holder, final int position) {
        final Poi mapPointInfo = getDataList().get(position);
        if (holder instanceof MapPointViewHolder) {
            onBindMapPointViewHolder((MapPointViewHolder) holder, mapPointInfo, position);
        }
    }

    private void onBindMapPointViewHolder(MapPointViewHolder holder, Poi mapPointInfo, int position) {
        // Only titles containing searchText are rendered as HTML. An empty searchText matches
        // every title and yields the escaped title with no highlight.
        if (mapPointInfo.title.contains(searchText)) {
            holder.tvAddress.setText(Html.fromHtml(
                    highlightHtml(mapPointInfo.title, searchText)
            ));
        } else {
            holder.tvAddress.setText(mapPointInfo.title);
        }
        holder.tvLocation.setText(mapPointInfo.address);
        // With _distance 1500 the text is doubleFormat applied to 1.5, followed by km. A value
        // under 1000 is printed as it is, followed by m.
        if (mapPointInfo._distance >= 1000) {
            holder.tvDistance.setText(Utils.doubleFormat(mapPointInfo._distance / 1000.0) + "km");
        } else {
            holder.tvDistance.setText(mapPointInfo._distance + "m");
        }
        holder.itemView.setOnClickListener(v -> {
            int pre = preSelectedPosition;
            preSelectedPosition = position;
            if (pre >= 0) {
                notifyItemChanged(pre);
            }
            notifyItemChanged(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Escapes text for HTML and wraps each non-overlapping occurrence of target in a blue font
     * tag, scanning left to right. For example, text "abcab" with target "ab" gives a blue "ab",
     * then "c", then a blue "ab".
     */
    private static String highlightHtml(String text, String target) {
        // The early return is required: with an empty target, indexOf would match at start every
        // time, start would never advance, and the loop would not end.
        if (target.isEmpty()) {
            return TextUtils.htmlEncode(text);
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int index;
        while ((index = text.indexOf(target, start)) >= 0) {
            sb.append(TextUtils.htmlEncode(text.substring(start, index)))
                    .append("<font color='#187BFF'>").append(TextUtils.htmlEncode(target)).append("</font>");
            // Resuming after the whole match keeps occurrences from overlapping. For "aaa" with
            // target "aa", only the first two characters are highlighted.
            start = index + target.length();
        }
        // Appends the escaped remainder after the last match, or the whole text when nothing
        // matched.
        sb.append(TextUtils.htmlEncode(text.substring(start)));
        return sb.toString();
    }

    public Poi getSelectedPoint() {
        // Returns null for an empty list or a stale index.
        if (preSelectedPosition < 0 || preSelectedPosition >= getDataList().size()) {
            return null;
        }
        return getDataList().get(preSelectedPosition);
    }

    public static class MapPointViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_distance)
        FontTextView tvDistance;

        public MapPointViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
