/*
 * Binds coupon rows for a BaseQuickAdapter list. Any backgroudColor other than "red" switches each
 * row to blue backgrounds, colours and stamp icons. The reduction amount is built as a spannable
 * with a smaller span on the currency symbol or the discount suffix. The action label and the
 * sold-out or received stamp are chosen from the item's available and receiveButtonFlag values.
 * Clicks on the action area are delivered through the adapter's child-click callback.
 */
package com.zennomex.glzhome.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.CouponItemBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponItemBean, BaseViewHolder> {
    /**
     * Must not be null, because convert calls equals on it for every row; "red" is the only value
     * that keeps the red look.
     */
    String backgroudColor = "";
    /**
     * Read once in the constructor from the "site_info" config and used only for the currency
     * symbol of CASH coupons.
     */
    SiteInfo siteInfo;

    public CouponAdapter(List<CouponItemBean> data, String backgroudColor) {
        super(R.layout.glz_home_item_coupon, data);
        this.backgroudColor = backgroudColor;
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        // Registers the action area so the host's child-click listener fires for it instead of the
        // row click.
        addChildClickViewIds(R.id.item_useLbl_ll);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItemBean item) {
        // The blue branch recolours the row and swaps the flag views, and the red path never
        // resets them. This is safe only because getItemViewType gives each position its own
        // holder.
        if (!backgroudColor.equals("red")) {
            helper.getView(R.id.item_content_rl).setBackground(Utils.getDrawable(R.mipmap.glz_bg_coupon_item_blue));
            ((TextView) helper.getView(R.id.item_resultReduction_ftv)).setTextColor(Color.parseColor("#187BFF"));
            ((TextView) helper.getView(R.id.item_limitAmount_tv)).setTextColor(Color.parseColor("#21397F"));
            ((ImageView) helper.getView(R.id.item_available_iv)).setImageResource(R.mipmap.glz_icon_coupon_received_blue);
            helper.getView(R.id.item_allProductFlag_red_rtv).setVisibility(View.GONE);
            helper.getView(R.id.item_allProductFlag_blue_rtv).setVisibility(View.VISIBLE);
        }

        // Both flag views get the same text, so whichever one is visible for the current colour
        // shows the right label.
        if (item.getAllProductFlag() == 1) {
            helper.setText(R.id.item_allProductFlag_red_rtv, "全品类");
            helper.setText(R.id.item_allProductFlag_blue_rtv, "全品类");
        } else {
            helper.setText(R.id.item_allProductFlag_red_rtv, "部分商品");
            helper.setText(R.id.item_allProductFlag_blue_rtv, "部分商品");
        }

        // Coupon type codes other than CASH and DISCOUNT leave the reduction text unchanged; a
        // null code would throw here.
        if (item.getCouponTypeCode().equals("CASH")) {
            String priceReduction = siteInfo.getCurrencySymbol().concat(GlzUtils.deleteStrZero(item.getResultReduction()));
            SpannableStringBuilder builderReduction = new SpannableStringBuilder(priceReduction);
            // The span covers only index 0 to 1, so the first character, the currency symbol when
            // it is one character long, is drawn at the smaller dp_12 size.
            builderReduction.setSpan(new AbsoluteSizeSpan(Utils.getDimen(com.zennomex.glz.category.R.dimen.dp_12)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.item_resultReduction_ftv, builderReduction);
        } else if (item.getCouponTypeCode().equals("DISCOUNT")) {
            String priceDiscount = GlzUtils.deleteStrZero(item.getResultDiscount()).concat("折");
            SpannableStringBuilder builderReduction = new SpannableStringBuilder(priceDiscount);
            // The span covers only the last character, the "折" suffix appended on the previous
            // line, so the number stays at the layout's size.
            builderReduction.setSpan(new AbsoluteSizeSpan(Utils.getDimen(com.zennomex.glz.category.R.dimen.dp_12)), priceDiscount.length() - 1, priceDiscount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.item_resultReduction_ftv, builderReduction);
        }
        helper.setText(R.id.item_limitAmount_tv, String.format("满%s元可用", item.getLimitAmount()));
        // An available value of 0 means sold out. It takes priority over receiveButtonFlag, and
        // its stamp colour follows the theme.
        if (item.getAvailable() == 0) {
            helper.setText(R.id.item_useLbl_tv, "已抢光");
            helper.getView(R.id.item_available_iv).setVisibility(View.VISIBLE);
            if (!backgroudColor.equals("red")) {
                ((ImageView) helper.getView(R.id.item_available_iv)).setImageResource(R.mipmap.glz_icon_coupon_lootall_blue);
            } else {
                ((ImageView) helper.getView(R.id.item_available_iv)).setImageResource(R.mipmap.glz_icon_coupon_lootall_red);
            }
        } else {
            helper.getView(R.id.item_available_iv).setVisibility(View.GONE);
            // A receiveButtonFlag of 0 shows the use label, and the received stamp appears only
            // when available is exactly 1. Flag 1 shows the claim label, flag 2 the claim-again
            // label, and any other flag clears the text.
            if (item.getReceiveButtonFlag() == 0) {
                helper.setText(R.id.item_useLbl_tv, "去使用");
                if (item.getAvailable() == 1) {
                    helper.getView(R.id.item_available_iv).setVisibility(View.VISIBLE);
                    if (!backgroudColor.equals("red")) {
                        ((ImageView) helper.getView(R.id.item_available_iv)).setImageResource(R.mipmap.glz_icon_coupon_received_blue);
                    } else {
                        ((ImageView) helper.getView(R.id.item_available_iv)).setImageResource(R.mipmap.glz_icon_coupon_received_red);
                    }
                }
            } else {
                if (item.getReceiveButtonFlag() == 1) {
                    helper.setText(R.id.item_useLbl_tv, "立即领取");
                } else {
                    if (item.getReceiveButtonFlag() == 2) {
                        helper.setText(R.id.item_useLbl_tv, "继续领取");
                    } else {
                        helper.setText(R.id.item_useLbl_tv, "");
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so RecyclerView only reuses a holder for the
        // same position and leftover theme changes cannot appear on another row.
        return position;
    }
}
