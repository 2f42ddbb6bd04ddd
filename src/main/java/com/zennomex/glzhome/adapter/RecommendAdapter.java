/*
 * Binds GoodsData products into cards showing an image, title, price, a sold-out label and
 * optional new, activity and belt badges. For each item onBindViewHolder derives two flags,
 * whether an activity applies and whether stock is available. Those flags drive badge visibility
 * and dim the image and badges to 0.4 alpha when stock is out. Card taps go to the listener set
 * through setOnRecommendItemListener. setmDatas only swaps the list reference and calls no notify
 * method, so the caller has to refresh the RecyclerView itself.
 */
package com.zennomex.glzhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GoodsData> mDatas;

    public RecommendAdapter(Context context, List<GoodsData> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_recommend_detail_hor, parent, false);
        return new RecommendViewholder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodsData goodsData = mDatas.get(position);
        final RecommendViewholder recommendViewholder = (RecommendViewholder) holder;

        recommendViewholder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onRecommendItemListener !=null){
                    onRecommendItemListener.onRecommendClick(goodsData);
                }
            }
        });
        // True only for a non-empty type that is not the "NOT" marker: null, "" and "NOT" give
        // false, and any other string gives true.
        boolean isActivity = !TextUtils.isEmpty(goodsData.getActivityType()) && !"NOT".equals(goodsData.getActivityType());
        // Stock counts as out only when either flag is exactly "0"; null or any other value counts
        // as available, so missing flags never show the sold-out label.
        boolean isAvailable = !("0".equals(goodsData.getStockFlag()) || "0".equals(goodsData.getActivityStockFlag()));

        recommendViewholder.tvNoStock.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
        String imageUrl = GlzUtils.formatUrl(goodsData.getImageUrl());
        GlzUtils.loadImageContainGif(recommendViewholder.ivGoodsIcon, imageUrl);
        recommendViewholder.ivGoodsIcon.setAlpha(isAvailable ? 1.0F : 0.4F);
        // Padding is given in raw pixels and set on both branches so a recycled holder never keeps
        // the inset from an earlier item.
        if (GlzUtils.isSafeZonePic(goodsData.getImageUrl())) {
            recommendViewholder.ivGoodsIcon.setPadding(44, 44, 44, 44);
        } else {
            recommendViewholder.ivGoodsIcon.setPadding(0, 0, 0, 0);
        }
        // The belt image shows only when both the belt object and its image URL are non-null; the
        // else branch hides it again for recycled holders.
        if(goodsData.getCardBeltVO()!=null&&goodsData.getCardBeltVO().getImgUrl()!=null){
            recommendViewholder.ivBeltTag.setVisibility(View.VISIBLE);
            GlzUtils.loadImageContainGif(recommendViewholder.ivBeltTag,GlzUtils.formatUrl(goodsData.getCardBeltVO().getImgUrl()));
        }else{
            recommendViewholder.ivBeltTag.setVisibility(View.GONE);
        }

        recommendViewholder.ivNewFlag.setVisibility("1".equals(goodsData.getNewFlag()) ? View.VISIBLE : View.GONE);
        recommendViewholder.ivNewFlag.setAlpha(isAvailable ? 1.0F : 0.4F);
        recommendViewholder.ivActivityTag.setVisibility(isActivity ? View.VISIBLE : View.GONE);
        // getActivitySkuIcon returns 0 for unmatched types, and setImageResource(0) leaves no
        // image; the view is also hidden in that case unless isActivity is true.
        recommendViewholder.ivActivityTag.setImageResource(getActivitySkuIcon(goodsData.getActivityType()));
        recommendViewholder.ivActivityTag.setAlpha(isAvailable ? 1.0F : 0.4F);
        recommendViewholder.tvRecommendTitle.setText(goodsData.getTitle());
        // The unit price must be non-null here, since Double.valueOf cannot accept a null value;
        // the number is formatted by Utils.doubleFormatUsefull and then GlzUtils.getFormatPrice.
        recommendViewholder.tvPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(Double.valueOf(goodsData.getUnitPrice()))));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Maps the three known activity codes to badge icons by exact, case-sensitive match; any other
     * value, including null, yields 0.
     */
    private int getActivitySkuIcon(String activityType) {
        int res = 0;
        if ("YUSHOU".equals(activityType)) {
            res = R.mipmap.glz_icon_tag_presales;
        } else if ("PINTUAN".equals(activityType)) {
            res = R.mipmap.glz_icon_tag_collage;
        } else if ("MIAOSHA".equals(activityType)) {
            res = R.mipmap.glz_icon_tag_seckill;
        }
        return res;
    }

    /**
     * Only the exact "NOT" marker counts as no activity, so null or empty types return true here,
     * unlike the isActivity test in onBindViewHolder.
     */
    private boolean isCurrentActivitySku(GoodsData.Sku sku) {
        String activityType = sku.getActivityType();
        if ("NOT".equals(activityType)) {
            return false;
        }
        return true;
    }

    /**
     * Keeps the cheapest SKU whose shelf status is "ON", ignoring case. An SKU in an activity is
     * priced at the lower of its unit and activity prices. Example: A with unit 10 and activity 8
     * gives 8, and B with unit 9 and no activity gives 9, so A is kept. Ties keep the earlier SKU,
     * null is returned when no SKU is on shelf, and getSkuList must not return null.
     */
    private GoodsData.Sku getMinPriceSku(GoodsData goodsData) {
        GoodsData.Sku minSku = null;
        List<GoodsData.Sku> skuList = goodsData.getSkuList();
        for (GoodsData.Sku sku : skuList) {
            if ("ON".equalsIgnoreCase(sku.getSkuShelfStatusCode())) {
                if (minSku == null) {
                    minSku = sku;
                } else {
                    double skuPrice = isCurrentActivitySku(sku) ? Math.min(sku.getUnitPrice(), sku.getActivityPrice()) : sku.getUnitPrice();
                    double minSkuPrice = isCurrentActivitySku(minSku) ? Math.min(minSku.getUnitPrice(), minSku.getActivityPrice()) : minSku.getUnitPrice();
                    if (skuPrice < minSkuPrice) {
                        minSku = sku;
                    }
                }
            }
        }
        return minSku;
    }

    /**
     * Looks each child view up once per inflated card, so binds avoid repeated findViewById calls.
     */
    private final class RecommendViewholder extends RecyclerView.ViewHolder {
        private RelativeLayout rlContent;

        private ImageView ivGoodsIcon;
        private ImageView ivActivityTag;
        private FontTextView tvPrice;
        private TextView tvNoStock;
        private ImageView ivNewFlag;
        private TextView tvRecommendTitle;
        private ImageView ivBeltTag;

        public RecommendViewholder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rl_content);
            tvRecommendTitle = itemView.findViewById(R.id.tv_recommend_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            ivActivityTag = itemView.findViewById(R.id.iv_activity_tag);
            ivNewFlag = itemView.findViewById(R.id.iv_new_flag);
            tvNoStock = itemView.findViewById(R.id.tv_no_stock);
            ivGoodsIcon = itemView.findViewById(R.id.iv_goods_icon);
            ivBeltTag = itemView.findViewById(R.id.iv_belt_tag);
        }
    }

    /**
     * Read when the tap happens, so it can be set or replaced after binding.
     */
    private OnRecommendItemListener onRecommendItemListener;

    public OnRecommendItemListener getOnRecommendItemListener() {
        return onRecommendItemListener;
    }

    public void setOnRecommendItemListener(OnRecommendItemListener onRecommendItemListener) {
        this.onRecommendItemListener = onRecommendItemListener;
    }

    public interface OnRecommendItemListener {
        void onRecommendClick(GoodsData goodsData);
    }

    public List<GoodsData> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<GoodsData> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Uses the position as the id, so an id belongs to the slot rather than to the product in it.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
