/*
 * Fills a RecyclerView with CollageInfo rows through NoMoreAdapter's "2"-suffixed hooks. The
 * item's type picks the view type, and only TYPE_COLLAGE gets a holder. Binding sets the image,
 * title, specs, group size, a styled unit price and a status label. The status code sets the
 * label's text, its color and whether the invite button shows. The price text is built by
 * getSpUnitPrice, which takes the currency symbol from site config read once in the constructor.
 * Taps on a row or its invite button go to a listener as the row position.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.Specs;
import com.zennomex.glzbaselibrary.utils.CustomTypefaceSpan;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.SpacingSpan;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.CollageInfo;
import com.zennomex.glzmine.callback.OnItemCollageClickListener;

import java.util.List;

public class CollageListAdapter extends NoMoreAdapter<CollageInfo> {

    /**
     * Read once from the "site_info" config. Every price string starts with its currency symbol.
     */
    private final SiteInfo siteInfo;
    /**
     * Optional. Handlers are attached only to rows bound while it is set.
     */
    private OnItemCollageClickListener onItemCollageClickListener;

    public CollageListAdapter(Context context, List<CollageInfo> dataList) {
        super(context, dataList);
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    }

    @Override
    public int getItemViewType2(int position) {
        // The item's own type code becomes the RecyclerView view type, so onCreateViewHolder2 must
        // recognize it.
        return getDataList().get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_COLLAGE leaves this null, and null is what gets returned.
        RecyclerView.ViewHolder holder = null;
        if (CollageInfo.CollageType.TYPE_COLLAGE.equals(viewType)) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_collage_list, parent, false);
            holder = new CollageViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        final CollageInfo collageInfo = getDataList().get(position);
        // Holders of any other class are left unbound.
        if (holder instanceof CollageViewHolder) {
            onBindCollageViewHolder((CollageViewHolder) holder, collageInfo, position);
        }
    }

    /**
     * 拼团列表
     */
    private void onBindCollageViewHolder(CollageViewHolder holder, CollageInfo collageInfo, int position) {
        //加载图片
        if (GlzUtils.isSafeZonePic(collageInfo.getSkuMediaUrl())) {
            // Pictures flagged by isSafeZonePic get an 18 px inset on every side. Padding is reset
            // to 0 in the other branch so a recycled holder doesn't keep the inset from an earlier
            // row.
            holder.ivIcon.setPadding(18, 18, 18, 18);
        } else {
            holder.ivIcon.setPadding(0, 0, 0, 0);
        }
        GlzUtils.loadImageContainGif(holder.ivIcon, GlzUtils.formatUrl(collageInfo.getSkuMediaUrl()));
        //商品名称
        holder.tvTitle.setText(collageInfo.getSkuTitle());
        //已选规格
        holder.tvSelectedSpecs.setText(Specs.convertSpecs(collageInfo.getSpecs()));
        //几人拼团
        holder.tvCollageCount.setText(String.format(Utils.getString(R.string.glz_collage_count), collageInfo.getGroupNumber()));
        //单价
        holder.tvUnitPrice.setText(getSpUnitPrice(Utils.doubleFormat(collageInfo.getPrice())));
        //拼团状态
        String collageStatus;
        // "ONGOING" shows the collaging text in orange and "SUCCEED" shows success in blue. Any
        // other code, including null, shows failed in red.
        if ("ONGOING".equals(collageInfo.getGroupStatusCode())) {
            collageStatus = Utils.getString(R.string.glz_mine_status_collaging);
            holder.tvCollageStatus.setTextColor(Utils.getColor(R.color.glz_orange4));
        } else if ("SUCCEED".equals(collageInfo.getGroupStatusCode())) {
            collageStatus = Utils.getString(R.string.glz_mine_status_collage_success);
            holder.tvCollageStatus.setTextColor(Utils.getColor(R.color.glz_blue1));
        } else {
            collageStatus = Utils.getString(R.string.glz_mine_status_collage_failed);
            holder.tvCollageStatus.setTextColor(Utils.getColor(R.color.glz_red4));
        }
        holder.tvCollageStatus.setText(collageStatus);
        //邀请好友
        holder.tvInviteFriend.setVisibility("ONGOING".equals(collageInfo.getGroupStatusCode()) ? View.VISIBLE : View.INVISIBLE);
        // Both lambdas capture the position passed to this bind.
        if (onItemCollageClickListener != null) {
            holder.tvInviteFriend.setOnClickListener(v -> onItemCollageClickListener.onInviteClick(position));
            //item点击
            holder.itemView.setOnClickListener(v -> onItemCollageClickListener.onItemClick(position));
        }
    }

    /**
     * 设置单价的字号和字体：货币符号用 D-DIN-PRO-400-Regular，小数部分用 D-DIN-PRO-600-SemiBold
     */
    private SpannableStringBuilder getSpUnitPrice(String price) {
        // Example: symbol "¥" and price "12.50" give "¥12.50". Index 0 to 1 is the symbol, and
        // indexOf(".") = 3 marks ".50" as the fraction. The price must contain a ".": otherwise
        // indexOf returns -1, which setSpan rejects as a span start.
        price = siteInfo.getCurrencySymbol().concat(price);
        SpannableStringBuilder builder = new SpannableStringBuilder(price);
        //绝对大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(Utils.dp2px(12));
        // Only the first character is taken as the symbol. The symbol and the fraction both get
        // 12dp, and the integer digits keep the TextView's own size.
        builder.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(Utils.dp2px(12)), price.indexOf("."), price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //自定义字体-->尾数
        Typeface boldTypeFace = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-600-SemiBold.otf");
        CustomTypefaceSpan boldTypeFaceSpan = new CustomTypefaceSpan("", boldTypeFace);
        builder.setSpan(boldTypeFaceSpan, price.indexOf("."), price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //货币符号
        SpacingSpan spacingSpan = new SpacingSpan(6.0f);
        // Adds a SpacingSpan of 6.0f over the symbol character only.
        builder.setSpan(spacingSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //自定义字体
        Typeface regularTypeFace = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-400-Regular.otf");
        CustomTypefaceSpan regularTypeFaceSpan = new CustomTypefaceSpan("", regularTypeFace);
        // The regular font covers just the symbol. The SemiBold span above covers the fraction,
        // and the integer digits keep the view's default typeface.
        builder.setSpan(regularTypeFaceSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Must be set before rows are bound, or those rows get no click handlers.
     */
    public void setOnItemCollageClickListener(OnItemCollageClickListener onItemCollageClickListener) {
        this.onItemCollageClickListener = onItemCollageClickListener;
    }

    /**
     * Its fields are package-private so the generated binding class can assign them when
     * ButterKnife.bind runs.
     */
    public static class CollageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_icon)
        ImageView ivIcon;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_selected_specs)
        TextView tvSelectedSpecs;
        @BindView(R2.id.tv_collage_count)
        TextView tvCollageCount;
        @BindView(R2.id.tv_unit_price)
        TextView tvUnitPrice;
        @BindView(R2.id.tv_collage_status)
        TextView tvCollageStatus;
        @BindView(R2.id.tv_invite_friend)
        TextView tvInviteFriend;

        public CollageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
