/*
 * Shows GlzActivityAreaProductVOS items as tiles with an image and a price whose currency symbol
 * is drawn at a smaller size than the digits. The symbol comes from the "site_info" config, read
 * once at construction, with "¥" used when that config is null. Each holder records the image
 * padding from its inflated layout. Binding then switches between a fixed 12-pixel inset for
 * safe-zone pictures and that original padding. Taps anywhere on the tile go to the listener set
 * through setOnItemClickListener.
 */
package com.zennomex.glzhome.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.GlzActivityAreaProductVOS;

import java.util.List;

public class SeckillGoodAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GlzActivityAreaProductVOS> mDatas;
    /**
     * Captured once in the constructor, so a later config change is not seen by an adapter that
     * already exists; when it is null the "¥" fallback is used.
     */
    private SiteInfo siteInfo;

    public SeckillGoodAdapter(Context context, List<GlzActivityAreaProductVOS> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        // The cast throws ClassCastException if the stored config is not a SiteInfo.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_seckill_good, parent, false);
        return new SeckillGoodViewholder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GlzActivityAreaProductVOS si = mDatas.get(position);
        final SeckillGoodViewholder seckillGoodViewholder = (SeckillGoodViewholder) holder;

        // Safe-zone pictures get a 12-pixel inset; other pictures get back the holder's recorded
        // padding, which a recycled holder needs after it showed a safe-zone picture.
        if(GlzUtils.isSafeZonePic(si.getImageUrl())){
            int pix = 12;
            seckillGoodViewholder.ivImage.setPadding(pix,pix,pix,pix);
        } else {
            seckillGoodViewholder.ivImage.setPadding(seckillGoodViewholder.padLeft, seckillGoodViewholder.padTop,
                    seckillGoodViewholder.padRight, seckillGoodViewholder.padBottom);
        }
        String imageUrl = GlzUtils.formatUrl(si.getImageUrl());
        GlzUtils.loadImageContainGif(seckillGoodViewholder.ivImage, imageUrl);

        String price = GlzUtils.deleteStrZero(si.getLowSkuPrice());
        String currencySymbol = "¥";
        if(siteInfo!=null){
            currencySymbol = siteInfo.getCurrencySymbol();
        }
        // Example: symbol "¥" and price "9.9" give the text "¥9.9", with the size span on index 0
        // to 1. A present siteInfo must return a non-null symbol, since concat and length are
        // called on it.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span below covers the whole currency symbol, whatever its length.
        spannableStringBuilder.append(currencySymbol.concat(price));
        // smaller text size for the currency symbol only
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Utils.getDimen(R.dimen.sp_11)), 0,
                currencySymbol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        seckillGoodViewholder.tvPrice.setText(spannableStringBuilder);
        // The whole item view is the tap target, and the captured si ties the tap to the product
        // bound at this position.
        seckillGoodViewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(si);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private final class SeckillGoodViewholder extends RecyclerView.ViewHolder {
        private RelativeLayout rlContent;

        private ImageView ivImage;
        private TextView tvPrice;
        /**
         * Recorded straight after inflation, before any bind changes the padding, so these fields
         * always hold the layout's own values for this holder.
         */
        private int padLeft, padTop, padRight, padBottom;

        public SeckillGoodViewholder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rl_content);
            ivImage = itemView.findViewById(R.id.iv_image);
            padLeft = ivImage.getPaddingLeft();
            padTop = ivImage.getPaddingTop();
            padRight = ivImage.getPaddingRight();
            padBottom = ivImage.getPaddingBottom();
            tvPrice = itemView.findViewById(R.id.tv_price);
            Utils.setFont(tvPrice, 1);
        }
    }

    /**
     * Read when the tap happens, so a listener set after binding still works.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onClick(GlzActivityAreaProductVOS glzActivityAreaProductVOS);
    }


    @Override
    public long getItemId(int i) {
        return i;
    }
}
