/*
 * Lists category titles in a RecyclerView and marks one as selected. currentPosition holds the
 * selected row, and binding shows the selection background only on that row. Outside shop mode,
 * binding also makes the selected title bold and blue. A click calls refreshView to move the
 * selection and then forwards the position to the optional listener, while rows with a blank name
 * are drawn empty and take no clicks.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.bean.CategoryData;

import java.util.List;

/**
 * 商品类目标题Adapter
 */
public class CategoryTitleAdapter extends RecyclerView.Adapter<CategoryTitleAdapter.CategoryTitleViewHolder> {

    /**
     * A boxed Integer compared with equals against the int position, which is boxed for the
     * comparison; row 0 starts selected.
     */
    private Integer currentPosition = 0;
    private final Context mContext;
    private final List<CategoryData> categoryDataList;
    private OnItemClickListener listener;
    /**
     * Read during each bind, so a change shows only on rows bound afterwards.
     */
    private boolean isShopPage = false;

    public CategoryTitleAdapter(Context context, List<CategoryData> categoryDataList) {
        this.mContext = context;
        this.categoryDataList = categoryDataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_category_title, parent, false);
        return new CategoryTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryTitleViewHolder holder, final int position) {
        CategoryData data = categoryDataList.get(position);
        // A blank name shows an empty, unclickable row, clearing what a recycled holder showed.
        if (StringUtils.isEmpty(data.getCategoryName())) {
            holder.tvTitle.setText("");
            holder.rltBg.setVisibility(currentPosition.equals(position) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Spaces inside the name are removed before display, so "Home Goods" shows as "HomeGoods".
        holder.tvTitle.setText(data.getCategoryName().replace(" ", ""));
        holder.rltBg.setVisibility(currentPosition.equals(position) ? View.VISIBLE : View.GONE);
        if (!isShopPage) {
            holder.tvTitle.setTypeface(currentPosition.equals(position) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.tvTitle.setTextColor(currentPosition.equals(position) ? Utils.getColor(R.color.glz_blue1) : Utils.getColor(R.color.glz_black1));
        } else {
            // Shop mode fixes the row height to dp_64 and always uses bold text, and it does not
            // change the text color with the selection.
            ViewGroup.LayoutParams lp = holder.rlContent.getLayoutParams();
            lp.height = Utils.getDimen(R.dimen.dp_64);
            holder.rlContent.setLayoutParams(lp);
            holder.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener is called, so currentPosition
                // already holds the clicked row when the listener runs.
                refreshView(position);
                if (CategoryTitleAdapter.this.listener != null) {
                    CategoryTitleAdapter.this.listener.onItemClick(position);
                }
            }
        });
    }

    public void refreshView(int position) {
        // Both the old and the new row are rebound: the old one drops its background and the new
        // one gains it. Clicking the selected row again notifies the same position twice. The old
        // position is read before currentPosition is overwritten; otherwise the previously
        // selected row would never be refreshed.
        notifyItemChanged(currentPosition);
        notifyItemChanged(position);
        currentPosition = position;
    }

    @Override
    public int getItemCount() {
        return categoryDataList == null ? 0 : categoryDataList.size();
    }

    public static class CategoryTitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final RelativeLayout rltBg;
        private RelativeLayout rlContent;

        public CategoryTitleViewHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rl_content);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rltBg = itemView.findViewById(R.id.rlt_bg);
        }
    }

    public boolean isShopPage() {
        return isShopPage;
    }

    public void setShopPage(boolean shopPage) {
        isShopPage = shopPage;
    }
}
