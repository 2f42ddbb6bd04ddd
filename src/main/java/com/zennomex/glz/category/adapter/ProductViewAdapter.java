/*
 * Shows a list of GoodsData in a grid, through the NoMoreAdapter hooks whose names end in 2. Each
 * item's own type value chooses its row: a product card, or a coupon tip line. A product card gets
 * its data, the widthArray, and a top margin that depends on its position and on whether the list
 * holds any coupon tip item. The coupon tip row is made full span when attached. The grid
 * decoration spaces the columns on that basis, treating full-span rows apart from the two columns.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.viewholder.ProductViewHolder;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;

import java.util.List;

/**
 * @des: 商品列表
 **/

public class ProductViewAdapter extends NoMoreAdapter<GoodsData> {

    private static final String TAG = "GoodsListAdapter";

    private OnItemClickListener onItemClickListener;
    /**
     * True while the list holds a coupon tip row, which shifts product positions by one. Product
     * rows read it to choose their top margin.
     */
    private boolean hasCouponTip = false;
    /**
     * Two MATCH_PARENT entries, passed unchanged to every product card's setGoodsData.
     */
    private final int[] widthArray = new int[]{ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT};

    public ProductViewAdapter(Context context, List<GoodsData> list) {
        super(context, list);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(@NonNull ViewGroup parent, int viewType) {
        if (GoodsData.DataType.TYPE_NORMAL.equals(viewType)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_product_view, parent, false);
            return new ProductViewHolder(view);
        } else if (GoodsData.DataType.TYPE_COUPON_TIP.equals(viewType)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_goods_coupon_tip, parent, false);
            return new CouponTipViewHolder(view);
        }
        // Any other view type gets no holder from this method.
        return null;
    }

    @Override
    public void onBindViewHolder2(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is looked up by adapter position, and the holder's class, not the item's type,
        // picks the bind method.
        GoodsData data = getDataList().get(position);
        if (holder instanceof ProductViewHolder) {
            onBindGoodsListViewHolder(data, (ProductViewHolder) holder, position);
        } else if (holder instanceof CouponTipViewHolder) {
            onBindCouponTipViewHolder(data, (CouponTipViewHolder) holder, position);
        }
    }


    private void onBindGoodsListViewHolder(GoodsData data, ProductViewHolder holder, final int position) {
        holder.productView.setGoodsData(data, widthArray);
        // The whole list is rescanned on each product bind, so the flag follows list changes such
        // as a coupon row added after earlier cards were bound.
        hasCouponTip = hasCouponTipRow();
        holder.productView.setTopMargin(position, hasCouponTip);
        // The click reports the position captured at bind time.
        holder.productView.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(position);
        });
    }

    /**
     * Stops at the first coupon tip item and returns false for an empty list.
     */
    private boolean hasCouponTipRow() {
        for (GoodsData item : getDataList()) {
            if (GoodsData.DataType.TYPE_COUPON_TIP.equals(item.getType())) {
                return true;
            }
        }
        return false;
    }

    private void onBindCouponTipViewHolder(GoodsData data, CouponTipViewHolder holder, final int position) {
        CouponResponse couponResponse = data.getCouponResponse();
        String tip = "";
        if (couponResponse != null && !TextUtils.isEmpty(couponResponse.getCouponDescription())) {
            // The first two characters are dropped, then every ".00" is removed. For example,
            // "ab50.00" becomes "50".
            tip = data.getCouponResponse().getCouponDescription().substring(2).replace(".00", "");
        }
        holder.tvCouponTip.setText(String.format(Utils.getString(R.string.glz_category_coupon_list_tip), tip));
        // A missing response or an empty description leaves the tip empty, which hides the row
        // even though its text was set.
        holder.tvCouponTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Layout params exist once the view is attached, so the full span is set here rather than
        // at bind time.
        if (holder.getItemViewType() == GoodsData.DataType.TYPE_COUPON_TIP) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                // The coupon tip spans both columns
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                params.setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemViewType2(int position) {
        // An item's type doubles as its view type, so it must match one of the two types handled
        // when holders are created.
        return getDataList().get(position).getType();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        Log.i("TAG", "onViewRecycled: /////" + holder);
    }

    private boolean isCurrentActivitySku(GoodsData.Sku sku) {
        return !"NOT".equals(sku.getActivityType());
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every item gets an 8dp bottom gap. A full-span row gets 12dp on both sides. A card in span 0
     * gets 12dp left and 4dp right, and a card in span 1 gets 4dp left and 12dp right, so two
     * cards side by side are 8dp apart. Each item's layout params are cast to the staggered grid
     * kind, so this decoration needs a StaggeredGridLayoutManager.
     */
    private final RecyclerView.ItemDecoration gridItemDecoration = new RecyclerView.ItemDecoration() {
        private final int divider = Utils.getDimen(R.dimen.dp_8);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // This is the column index within the grid, not the adapter position.
            int position = layoutParams.getSpanIndex();
            outRect.bottom = divider;
            if (layoutParams.isFullSpan()) {
                outRect.left = Utils.getDimen(R.dimen.dp_12);
                outRect.right = Utils.getDimen(R.dimen.dp_12);
            } else if (position % 2 == 0) {
                outRect.left = Utils.getDimen(R.dimen.dp_12);
                outRect.right = divider / 2;
            } else {
                outRect.right = Utils.getDimen(R.dimen.dp_12);
                outRect.left = divider / 2;
            }
        }

    };

    /**
     * The same decoration instance is returned each time, so adding it once per RecyclerView
     * avoids doubled spacing.
     */
    public RecyclerView.ItemDecoration getGridItemDecoration() {
        return gridItemDecoration;
    }

    public static class NoMoreViewHolder extends RecyclerView.ViewHolder {


        public NoMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class CouponTipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_coupon_tip)
        TextView tvCouponTip;

        public CouponTipViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvCouponTip from the row view right away, so it is ready before the first
            // bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
