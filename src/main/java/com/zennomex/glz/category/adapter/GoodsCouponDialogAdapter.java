/*
 * Builds the rows of a coupon dialog list from one flat list of CouponResponse items. Each item's
 * own item type picks one of three row layouts: a section title, a promotion info line or a coupon
 * card. getItemViewType reports that type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder dispatches on the holder class to the matching bind method. Coupon
 * cards style themselves by coupon level (online shop or platform) and by type (cash or discount).
 * A card's receive button passes its bound position to the listener given through
 * setOnItemClickListener, and the site info read in the constructor supplies the currency symbol
 * for cash amounts.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.viewholder.discount_dialog.DiscountDialogCouponViewHolder;
import com.zennomex.glz.category.viewholder.discount_dialog.DiscountDialogInfoViewHolder;
import com.zennomex.glz.category.viewholder.discount_dialog.DiscountDialogTitleViewHolder;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.List;

public class GoodsCouponDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<CouponResponse> couponResponses;
    private final SiteInfo siteInfo;
    /**
     * Null until setOnItemClickListener is called; the receive click checks for null, so clicks
     * before a listener is set do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public GoodsCouponDialogAdapter(Context context, List<CouponResponse> couponResponses) {

        mContext = context;
        this.couponResponses = couponResponses;
        // Read once at construction from the Hippius config under the "site_info" key; only the
        // cash branch of onBindCouponViewHolder uses it, for the currency symbol.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is used directly as the RecyclerView view type, so item types must
        // match the TYPE_TITLE, TYPE_INFO and TYPE_COUPON constants tested in onCreateViewHolder.
        return couponResponses.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each view type maps to one layout and one holder class; onBindViewHolder later
        // dispatches on that holder class rather than on the view type.
        if (CouponResponse.ItemType.TYPE_TITLE.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_item_discount_title, parent);
            return new DiscountDialogTitleViewHolder(view);
        } else if (CouponResponse.ItemType.TYPE_INFO.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_item_discount_info, parent);
            return new DiscountDialogInfoViewHolder(view);
        } else if (CouponResponse.ItemType.TYPE_COUPON.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_item_discount_coupon, parent);
            return new DiscountDialogCouponViewHolder(view);
        }
        return null;
    }

    private View getViewByLayout(int layout, ViewGroup viewGroup) {
        // attachToRoot is false so the parent supplies layout params while RecyclerView adds the
        // row itself.
        return LayoutInflater.from(mContext).inflate(layout, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CouponResponse couponResponse = couponResponses.get(position);

        if (holder instanceof DiscountDialogTitleViewHolder) {
            onBindTitleViewHolder((DiscountDialogTitleViewHolder) holder, couponResponse, position);
        } else if (holder instanceof DiscountDialogInfoViewHolder) {
            onBindInfoViewHolder((DiscountDialogInfoViewHolder) holder, couponResponse, position);
        } else if (holder instanceof DiscountDialogCouponViewHolder) {
            onBindCouponViewHolder((DiscountDialogCouponViewHolder) holder, couponResponse, position);
        }
    }

    private void onBindCouponViewHolder(DiscountDialogCouponViewHolder holder, CouponResponse couponResponse, int position) {

        // The level code picks the online-shop or platform look for the type label, card
        // background, receive button and received icon; any level code other than ONLINESHOP gets
        // the platform look.
        boolean isOnlineShop = "ONLINESHOP".equals(couponResponse.getCouponLevelCode());
        // A type code other than CASH or DISCOUNT leaves tvCouponMoney as it was when this holder
        // was last bound.
        boolean isCash = "CASH".equals(couponResponse.getCouponTypeCode());
        // 优惠券金额Title
        if (isCash) {
            // The text is the currency symbol followed by the reduction, e.g. a one-character
            // symbol and reduction 50 give the symbol plus "50".
            String money = siteInfo.getCurrencySymbol().concat(GlzUtils.deleteStrZero(couponResponse.getResultReduction()));
            SpannableStringBuilder styleMoney = new SpannableStringBuilder(money);
            // The 20dp span covers only index 0 to 1, so with a one-character symbol just the
            // symbol is enlarged.
            styleMoney.setSpan(new AbsoluteSizeSpan(Utils.getDimen(R.dimen.dp_20)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvCouponMoney.setText(styleMoney);
        } else if ("DISCOUNT".equals(couponResponse.getCouponTypeCode())) {
            String money = GlzUtils.deleteStrZero(couponResponse.getResultDiscount()).concat("折");
            SpannableStringBuilder styleMoney = new SpannableStringBuilder(money);
            // The span covers only the last character, the appended 折 suffix: if deleteStrZero
            // yields "8.5" the text is "8.5折", length 4, so the span runs from 3 to 4.
            styleMoney.setSpan(new AbsoluteSizeSpan(Utils.getDimen(R.dimen.dp_20)), money.length() - 1, money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvCouponMoney.setText(styleMoney);
        }
        // 优惠券使用条件
        holder.tvCouponCondition.setText(String.format("满 %s 元可用", GlzUtils.deleteStrZero(couponResponse.getLimitAmount())));
        // 优惠券标签与背景
        holder.tvCouponType.setText(isOnlineShop ? Utils.getString(R.string.glz_online_shop_coupon) : Utils.getString(R.string.glz_platform_coupon));
        holder.tvCouponType.setBackground(isOnlineShop ? Utils.getDrawable(R.drawable.glz_bg_coupon_online_shop_radius) : Utils.getDrawable(R.drawable.glz_bg_coupon_platform_radius));
        holder.lytCouponBg.setBackground(isOnlineShop ? Utils.getDrawable(R.mipmap.glz_icon_bg_coupon_online_shop) : Utils.getDrawable(R.mipmap.glz_icon_bg_coupon_platform));

        // 优惠券标题
        GlzUtils.tvLineBreak(holder.tvCouponTitle, holder.tvCouponTitle2, couponResponse.getDescription());
        // 领取按钮背景
        holder.tvReceive.setBackground(isOnlineShop ? Utils.getDrawable(R.drawable.glz_bg_orange6_corner_2dp) : Utils.getDrawable(R.drawable.glz_bg_blue1_corner_2dp));
        // 有效日期
        if (StringUtils.isEmpty(couponResponse.getStartTime()) || StringUtils.isEmpty(couponResponse.getEndTime())) {
            // When either the start or the end time is empty, the card shows a relative period:
            // the time limit in days, counted from the day the coupon is received. Only with both
            // times set does it show a formatted start-to-end range.
            holder.tvCouponValidTime.setText(String.format("领券当日起 %s 天内可用", Integer.valueOf(couponResponse.getTimeLimit())));
        } else {
            String validTime = "";
            if (!StringUtils.isEmpty(couponResponse.getStartTime()) && !StringUtils.isEmpty(couponResponse.getEndTime())) {
                validTime = GlzUtils.formatCalendar(couponResponse.getStartTime()).concat(" - ").concat(GlzUtils.formatCalendar(couponResponse.getEndTime()));
            }
            holder.tvCouponValidTime.setText(validTime);
        }
        // 根据优惠券状态显示领取按钮或状态图标
        holder.tvReceive.setVisibility(StringUtils.isEmpty(couponResponse.getCouponStatusCode()) ? View.VISIBLE : View.GONE);
        // The button and the state icon never show together: an empty status code means the coupon
        // can still be received, so the button shows and the icon hides, and any non-empty code
        // reverses both.
        holder.ivCouponState.setVisibility(StringUtils.isEmpty(couponResponse.getCouponStatusCode()) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(couponResponse.getCouponStatusCode())) {
            // Only UNUSED sets an icon image here; other non-empty codes show the icon with
            // whatever image it already holds.
            if ("UNUSED".equals(couponResponse.getCouponStatusCode())) {
                holder.ivCouponState.setImageResource(isOnlineShop ? R.mipmap.glz_bg_coupon_received_shop : R.mipmap.glz_bg_coupon_received_platform);
            }
        } else {
            // A receive button flag of 1 shows the receive-now text, and any other value shows the
            // receive-continue text.
            holder.tvReceive.setText(couponResponse.getReceiveButtonFlag() == 1 ? Utils.getString(R.string.glz_base_receive_now) : Utils.getString(R.string.glz_base_receive_continue));
            holder.tvReceive.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The listener gets the position captured when this row was bound, not a
                    // position looked up at click time.
                    onItemClickListener.onItemClick(position);
                }

            });
        }

    }

    private void onBindInfoViewHolder(DiscountDialogInfoViewHolder holder, CouponResponse couponResponse, int position) {

        // Both the name and the use-condition text pass through GlzUtils.removeZero before
        // display.
        holder.tvDiscountName.setText(GlzUtils.removeZero(couponResponse.getName()));
        holder.tvDiscountInfo.setText(GlzUtils.removeZero(couponResponse.getUseConditionDescription()));
    }

    private void onBindTitleViewHolder(DiscountDialogTitleViewHolder holder, CouponResponse couponResponse, int position) {

        holder.tvDiscountTitle.setText(couponResponse.getName());
        // The spacer shows only for the title named "促销"; every other title hides it, which also
        // resets recycled holders.
        if ("促销".equals(couponResponse.getName())) {
            holder.viewSpace.setVisibility(View.VISIBLE);
        } else {
            holder.viewSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return couponResponses == null ? 0 : couponResponses.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The field is read when a receive button is clicked, so a listener set after binding
        // still applies to buttons already on screen.
        this.onItemClickListener = onItemClickListener;
    }

}
