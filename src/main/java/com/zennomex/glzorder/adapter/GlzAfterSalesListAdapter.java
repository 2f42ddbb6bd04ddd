/*
 * Shows a list of after-sales requests, one card per request, with the refunded goods nested
 * inside each card. On each bind, the adapter sets the type icon and the store name. It then
 * builds a refund summary line that leaves gift entries out of the count. Next it rebuilds the
 * goods rows, gifts included and listed last. Finally it decides which action buttons to show from
 * the refund type code and status code. FIX requests use numeric status strings while the other
 * types use named ones. Click handlers forward the row position to the listener, which must be set
 * before rows are bound. The list filter string passed in chooses whether "buy again" appears.
 */
package com.zennomex.glzorder.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.Specs;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.bean.AfterSales;
import com.zennomex.glzorder.callback.OnItemAfterSalesClickListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class GlzAfterSalesListAdapter extends NoMoreAdapter<AfterSales.AfterSalesData> {

    private OnItemAfterSalesClickListener listener;
    private String type;
    /**
     * Read once when the adapter is built; it may be null, and the summary then falls back to the
     * "￥" symbol.
     */
    private final SiteInfo siteInfo =(SiteInfo) Hippius.getConfig("site_info");

    public GlzAfterSalesListAdapter(Context context, List<AfterSales.AfterSalesData> dataList, String type) {
        super(context, dataList);
        // Only the exact value "finished" makes the buy-again button visible.
        this.type=type;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_after_sales_list, parent, false);
        return new AfterSalesViewHolder(view);
    }

    @Override
    public void onBindViewHolder2(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is fetched by position before the holder type is checked, so position must be
        // inside the data list.
        final AfterSales.AfterSalesData itemData = getDataList().get(position);
        if (holder instanceof AfterSalesViewHolder) {
            onBindAfterSalesViewHolder((AfterSalesViewHolder) holder, itemData, position);
        }
    }



    private void onBindAfterSalesViewHolder(final AfterSalesViewHolder holder, AfterSales.AfterSalesData itemData, final int position) {

        // FIX requests get their own icon; every other type code shares the return/refund icon.
        Drawable drawable = Utils.getDrawable("FIX".equals(itemData.getRefundTypeCode())
                ? R.mipmap.glz_icon_after_sales_fix : R.mipmap.icon_glz_return_refund);
        holder.ivReturnRefund.setImageDrawable(drawable);


        holder.tvStoreName.setText(itemData.getOnlineShopName());

        boolean isRefundSuccess = "SUCCESS".equals(itemData.getRefundStatusCode());

        // 创建一个列表显示的数据（移除赠品）
        if (!Utils.isArrayEmpty(itemData.getGiftRefundOrderEntryList())) {
            // Gifts are taken out first so that the refund count in the summary covers only the
            // paid goods.
            itemData.getRefundOrderEntryList().removeAll(itemData.getGiftRefundOrderEntryList());
        }
        holder.tvNumRefund.setText(getNumRefundBuilder(itemData));

        // Holders are recycled, so the goods rows of the previously bound item must be cleared or
        // they would pile up.
        holder.lytGoodsView.removeAllViews();

       if (!Utils.isArrayEmpty(itemData.getGiftRefundOrderEntryList())) {
            // Gifts are appended back after the summary is built. The entry list is changed in
            // place, so after a bind its gifts sit at the end. For example, [A, G, B] with gift G
            // becomes [A, B, G].
            itemData.getRefundOrderEntryList().addAll(itemData.getGiftRefundOrderEntryList());

        }
        for (AfterSales.RefundOrderEntry refundOrderEntry : itemData.getRefundOrderEntryList()) {
            // A new row view is inflated for every entry on every bind; none are reused.
            AfterSalesGoodsView refundGoodsItemView = new AfterSalesGoodsView(getContext());
            refundGoodsItemView.setRefundOrderEntry(refundOrderEntry);

            holder.lytGoodsView.addView(refundGoodsItemView);
        }
        holder.tvAfterSalesType.setText(itemData.getRefundTypeMeaning());
        holder.tvAfterSalesStatus.setText(itemData.getRefundStatusMeaning());

        // 撤销申请图标显示
        if ("REFUND_ONLY".equals(itemData.getRefundTypeCode()) || "SPECIAL_REFUND".equals(itemData.getRefundTypeCode())) {
            // Refund-only and special refund requests can be withdrawn only while waiting for the
            // seller to agree.
            holder.tvWithdraw.setVisibility("WAIT_SELLER_AGREE".equals(itemData.getRefundStatusCode()) ? View.VISIBLE : View.GONE);
        } else if ("REFUND_AND_RETURN".equals(itemData.getRefundTypeCode()) || "EXCHANGE".equals(itemData.getRefundTypeCode())) {
            // 买家待上传物流，或等待商家同意退款
            holder.tvWithdraw.setVisibility("WAIT_SELLER_AGREE".equals(itemData.getRefundStatusCode()) ||
                    "WAIT_BUYER_UPLOAD_WAYBILL".equals(itemData.getRefundStatusCode()) ? View.VISIBLE : View.GONE);
        } else if ("FIX".equals(itemData.getRefundTypeCode())) {
            // FIX requests use numeric status strings; only "1" allows withdrawal.
            holder.tvWithdraw.setVisibility("1".equals(itemData.getRefundStatusCode()) ? View.VISIBLE : View.GONE);
        }

        // 待买家收货或换货完成时显示换货物流
        holder.tvExchangeLogistics.setVisibility(("WAIT_BUYER_RECEIVED".equals(itemData.getRefundStatusCode())
                || "EXCHANGE_COMPLETED".equals(itemData.getRefundStatusCode())) ? View.VISIBLE : View.GONE);

        //退货退款上传物流
        holder.tvUploadLogistics.setVisibility((("REFUND_AND_RETURN".equals(itemData.getRefundTypeCode()) ||
                "EXCHANGE".equals(itemData.getRefundTypeCode())
        ) && !"1".equals(itemData.getCollectGoodsFlag()) && "WAIT_BUYER_UPLOAD_WAYBILL".equals(itemData.getRefundStatusCode())) ?
                View.VISIBLE : View.GONE);
        // 换货待买家收货时显示确认收货
        holder.tvConfirmReceipt.setVisibility("WAIT_BUYER_RECEIVED".equals(itemData.getRefundStatusCode()) &&
                "EXCHANGE".equals(itemData.getRefundTypeCode()) ? View.VISIBLE : View.GONE);
        // Delete appears for finished states: SUCCESS, EXCHANGE_COMPLETED or CLOSED for ordinary
        // types, and "5", "6" or "0" for FIX.
        if (!"FIX".equals(itemData.getRefundTypeCode())) {
            holder.lytDelete.setVisibility(
                    "SUCCESS".equals(itemData.getRefundStatusCode())|| "EXCHANGE_COMPLETED".equals(itemData.getRefundStatusCode()) ||
                            "CLOSED".equals(itemData.getRefundStatusCode())
                            ? View.VISIBLE : View.GONE
            );
        } else {
            holder.lytDelete.setVisibility(
                    "5".equals(itemData.getRefundStatusCode()) || "6".equals(itemData.getRefundStatusCode())|| "0".equals(itemData.getRefundStatusCode())
                            ? View.VISIBLE : View.GONE
            );
        }

        // 再次购买
        if ("finished".equals(type)) {
            holder.tvBuyAgain.setVisibility(View.VISIBLE);
        } else {
            holder.tvBuyAgain.setVisibility(View.GONE);
        }
        // 点击事件
        if (listener != null) {
            // Each lambda captures the position at bind time, not a live adapter position.
            // Handlers are attached only if a listener was set before binding; setting it later
            // affects only rows bound afterwards.
            holder.itemView.setOnClickListener(view -> listener.onItemClick(position));
            holder.lytDelete.setOnClickListener(view -> listener.onItemDeleteClick(position));
            holder.tvExchangeLogistics.setOnClickListener(view -> listener.onItemExChangeLogisticClick(position));
            holder.tvWithdraw.setOnClickListener(view -> listener.onItemWithdrawClick(position));
            holder.tvOnlineService.setOnClickListener(view -> listener.onItemCustomServiceClick(position));
            holder.tvUploadLogistics.setOnClickListener(view -> listener.onItemUploadLogisticClick(position));
            holder.tvConfirmReceipt.setOnClickListener(view -> listener.onItemConfirmReceipt(position));
            holder.tvBuyAgain.setOnClickListener(view -> listener.onItemBuyAgainClick(position));
        }
    }

    /**
     * Builds the summary line from three values: the refund count of the current entry list (gifts
     * already removed), a tip string, and the currency symbol joined to the formatted actual
     * amount.
     */
    private SpannableStringBuilder getNumRefundBuilder(AfterSales.AfterSalesData itemData) {
        String strTip = Utils.getString(R.string.glz_apply_refund);
        // 退款成功时提示为已退款
        if ("SUCCESS".equals(itemData.getRefundStatusCode())) {
            // A successful refund swaps the "apply" wording for the "refunded" wording.
            strTip = Utils.getString(R.string.glz_has_refund);
        }
        String strRefundTotal;
        String currencySymbol = siteInfo==null? "￥":siteInfo.getCurrencySymbol();
        strRefundTotal = String.format(Utils.getString(R.string.glz_number_of_refund),
                AfterSales.getRefundNum(itemData.getRefundOrderEntryList()), strTip, currencySymbol.concat(Utils.doubleFormat(itemData.getActualAmount())));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strRefundTotal);

        if (!"EXCHANGE".equals(itemData.getRefundTypeCode()) && !"FIX".equals(itemData.getRefundTypeCode())) {
            // For money refunds, the span colors from the first occurrence of the currency symbol
            // to the end of the text in red, which covers the amount.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_red1)),
                    spannableStringBuilder.toString().indexOf(currencySymbol),
                    spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // For EXCHANGE and FIX no money is shown: only the text before the first fullwidth
            // comma is kept, and the builder is refilled with it without a color span.
            strRefundTotal = strRefundTotal.split("，")[0];
            spannableStringBuilder.clear();
            spannableStringBuilder.append(strRefundTotal);
        }
        return spannableStringBuilder;
    }

    /**
     * Must be called before rows are bound, because onBindAfterSalesViewHolder attaches click
     * handlers only when this field is non-null.
     */
    public void setOnItemAfterSalesClickListener(OnItemAfterSalesClickListener listener) {
        this.listener = listener;
    }

    /**
     * Field names here must match what the generated binding writes, and each one is filled in by
     * ButterKnife.bind in the constructor.
     */
    public  static class AfterSalesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R2.id.tv_after_sales_type)
        TextView tvAfterSalesType;
        @BindView(R2.id.lyt_goods_view)
        LinearLayout lytGoodsView;
        @BindView(R2.id.tv_num_refund)
        TextView tvNumRefund;
        @BindView(R2.id.tv_after_sales_status)
        TextView tvAfterSalesStatus;
        @BindView(R2.id.tv_exchange_logistics)
        TextView tvExchangeLogistics;
        @BindView(R2.id.tv_upload_logistics)
        TextView tvUploadLogistics;
        @BindView(R2.id.tv_online_service)
        TextView tvOnlineService;
        @BindView(R2.id.tv_withdraw)
        TextView tvWithdraw;
        @BindView(R2.id.tv_confirm_receipt)
        TextView tvConfirmReceipt;
        @BindView(R2.id.lyt_delete)
        LinearLayout lytDelete;
        @BindView(R2.id.iv_return_refund)
        ImageView ivReturnRefund;
        @BindView(R2.id.tv_buyagain)
        TextView tvBuyAgain;

        public AfterSalesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class AfterSalesGoodsView extends RelativeLayout {
        @BindView(R2.id.iv_goods_icon)
        ImageView ivGoodsIcon;
        @BindView(R2.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R2.id.tv_goods_specs)
        TextView tvGoodsSpecs;
        @BindView(R2.id.tv_goods_num)
        TextView tvGoodsNum;

        private final Context mContext;
        private AfterSales.RefundOrderEntry refundOrderEntry;

        public AfterSalesGoodsView(Context context) {
            this(context, null);
        }

        public AfterSalesGoodsView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * Every constructor ends here, so the layout is always inflated and bound before
         * setRefundOrderEntry can touch the fields.
         */
        public AfterSalesGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            mContext = context;
            initView();
        }

        private void initView() {
            // The layout is inflated into this RelativeLayout itself, so bind(this) can find the
            // child views under this view.
            LayoutInflater.from(mContext).inflate(R.layout.glz_view_after_sales_goods, this);
            ButterKnife.bind(this);
        }


        public void setRefundOrderEntry(AfterSales.RefundOrderEntry refundOrderEntry) {
            this.refundOrderEntry = refundOrderEntry;
            // Safe-zone pictures are fitted inside the icon with 15 px of padding on each side;
            // other pictures keep the scale type from the layout.
            if (GlzUtils.isSafeZonePic(refundOrderEntry.getMediaUrl())) {
                this.ivGoodsIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                this.ivGoodsIcon.setPadding(15,15,15,15);
            }
            GlzUtils.loadImageContainGif(this.ivGoodsIcon, GlzUtils.formatUrl(refundOrderEntry.getMediaUrl()));

            // Order-level gifts are checked first, so an entry matching both checks gets the
            // full-gift prefix rather than the gift-goods prefix.
            if (AfterSales.isOrderGift(refundOrderEntry)) {
                this.tvGoodsTitle.setText(Utils.getString(R.string.glz_order_full_gift).concat(GlzUtils.formatString(refundOrderEntry.getSkuTitle())));
            } else if (AfterSales.isGift(refundOrderEntry)) {
                this.tvGoodsTitle.setText(Utils.getString(R.string.glz_order_gift_goods).concat(GlzUtils.formatString(refundOrderEntry.getSkuTitle())));
            } else {
                this.tvGoodsTitle.setText(refundOrderEntry.getSkuTitle());
            }
            // The quantity is shown with an "x" prefix; a refund quantity of 3 is shown as "x3".
            this.tvGoodsNum.setText("x".concat(String.valueOf(refundOrderEntry.getRefundQuantity())));
            this.tvGoodsSpecs.setText(Specs.convertSpecs(refundOrderEntry.getSpecs()));
        }
        /**
         * Joins the distinct spec values with fullwidth commas. An empty or missing list gives "".
         * Duplicates are dropped by Specs equality, and the order of first appearance is kept.
         */
        public String convertSpecs(List<Specs> specsList) {
            StringBuilder specs = new StringBuilder();
            if (Utils.isArrayEmpty(specsList)) {
                return specs.toString();
            }
            /*
             * 过滤重复数据
             */
            LinkedHashSet<Specs> set = new LinkedHashSet<>(specsList);
            List<Specs> list = new ArrayList<>(set);
            for (int i = 0; i < list.size(); i++) {
                specs.append(list.get(i).getVariableAttrValueMeaning());
                specs.append("，");
            }

            if (specs.length() == 0) {
                return specs.toString();
            }
            // Drops the trailing separator, which is one character long. For example, values Red,
            // M, Red give "Red，M，", and this returns "Red，M".
            return specs.substring(0, specs.length() - 1);
        }
    }
}
