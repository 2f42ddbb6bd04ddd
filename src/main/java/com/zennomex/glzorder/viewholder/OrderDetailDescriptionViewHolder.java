/*
 * Binds the order-detail summary card and switches which of its parts are visible. The constructor
 * binds the views through ButterKnife and then wires the copy button. setIsExpand flips between a
 * collapsed state that shows only the total price block and an expanded state that shows the price
 * breakdown and order time. setDepositView hides the toggle for deposit or changed orders and
 * forces the expanded state. setBalanceStartTime parses a time string through timeStr2Long and
 * writes month, day and time into the balance text.
 */
package com.zennomex.glzorder.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.bean.OrderDetailInfo;

import java.util.Calendar;

public class OrderDetailDescriptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.rlt_deposit_time)
    public RelativeLayout rltDepositTime;
    @BindView(R2.id.tv_deposit_pay_time)
    public TextView tvDepositPayTime;
    @BindView(R2.id.tv_order_num_title)
    TextView tvOrderNumTitle;
    @BindView(R2.id.tv_order_num)
    public TextView tvOrderNum;
    @BindView(R2.id.tv_order_copy)
    public TextView tvOrderCopy;
    @BindView(R2.id.lyt_order_total_reduce)
    public LinearLayout lytOrderTotalReduce;
    @BindView(R2.id.tv_order_total_reduce)
    public TextView tvOrderTotalReduce;
    @BindView(R2.id.lyt_total_price)
    public RelativeLayout lytTotalPrice;
    @BindView(R2.id.tv_order_paid_status)
    public TextView tvOrderPaidStatus;
    @BindView(R2.id.tv_order_total_price)
    public TextView tvOrderTotalPrice;
    @BindView(R2.id.rlt_detail_info)
    public RelativeLayout rltDetailInfo;
    @BindView(R2.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R2.id.tv_goods_price)
    public TextView tvGoodsPrice;
    @BindView(R2.id.tv_carriage)
    public TextView tvCarriage;
    @BindView(R2.id.tv_promotional_offers)
    public TextView tvPromotionalOffers;
    @BindView(R2.id.tv_coupon)
    public TextView tvCoupon;
    @BindView(R2.id.tv_red_packet)
    public TextView tvRedPacket;
    @BindView(R2.id.rlt_red_packet)
    public RelativeLayout rltRedPacket;
    @BindView(R2.id.tv_order_paid_status_expand)
    public FontTextView tvOrderPaidStatusExpand;
    @BindView(R2.id.tv_order_total_price_expand)
    public TextView tvOrderTotalPriceExpand;
    @BindView(R2.id.lyt_expand)
    public LinearLayout lytExpand;
    @BindView(R2.id.lyt_expand_container)
    public LinearLayout lytExpandContainer;
    @BindView(R2.id.tv_expand_hint)
    public TextView tvExpandHint;
    @BindView(R2.id.iv_expand_icon)
    public ImageView ivExpandIcon;
    @BindView(R2.id.cst_deposit)
    public ConstraintLayout cstDeposit;
    @BindView(R2.id.tv_deposit_price)
    public TextView tvDepositPrice;
    @BindView(R2.id.tv_deposit_paid)
    public TextView tvDepositPaid;
    @BindView(R2.id.tv_balance_price)
    public TextView tvBalancePrice;
    @BindView(R2.id.tv_balance_paid)
    public TextView tvBalancePaid;
    @BindView(R2.id.tv_balance_start_time)
    public TextView tvBalanceStartTime;
    @BindView(R2.id.lyt_discount)
    public LinearLayout lytDiscount;
    @BindView(R2.id.rlt_carriage)
    public RelativeLayout rltCarriage;
    @BindView(R2.id.rlt_paid_time)
    public RelativeLayout rltPaidTime;
    @BindView(R2.id.tv_paid_time)
    public TextView tvPaidTime;
    @BindView(R2.id.lyt_order_time)
    LinearLayout lytOrderTime;

    public OrderDetailDescriptionViewHolder(View view) {
        super(view);
        // Must run before initView, because the click listener goes on tvOrderCopy, which stays
        // null until binding assigns it.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // Reads tvOrderNum at click time, so whatever number was set last is the one copied.
        tvOrderCopy.setOnClickListener(v -> {
            Utils.copyText(tvOrderNum.getText());
            CommonToast.showSuccess(Utils.getString(R.string.glz_copy_success));
        });
    }

    /**
     * Each call sets all five views, so the last call wins and nothing from an earlier state
     * remains; for example, true hides lytTotalPrice, shows rltDetailInfo and lytOrderTime, and
     * sets the retract text with the up arrow.
     */
    public void setIsExpand(boolean isExpand) {
        //总价块，收起时展示，展开时隐藏，展开时展示详细内容
        lytTotalPrice.setVisibility(isExpand ? View.GONE : View.VISIBLE);
        rltDetailInfo.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        //文案提示
        tvExpandHint.setText(isExpand ? Utils.getString(R.string.glz_order_retract) : Utils.getString(R.string.glz_order_expand));
        //是否展示下单时间
        lytOrderTime.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        //展开按钮图标
        ivExpandIcon.setImageResource(isExpand ? R.mipmap.glz_icon_arrow_up_grey : R.mipmap.glz_icon_arrow_down_grey);
    }

    /**
     * isChange hides the discount, toggle and carriage rows just as a deposit does, but the
     * deposit block and deposit pay time depend on isDeposit alone.
     */
    public void setDepositView(OrderDetailInfo orderDetailInfo, boolean isChange) {
        // The pay-time row needs a non-empty payInfos list whose first entry has a non-empty pay
        // time; the && chain short-circuits, so get(0) is reached only on a non-empty list.
        boolean isDeposit = orderDetailInfo.isDeposit();
        //定金支付时间
        rltDepositTime.setVisibility(isDeposit && !Utils.isArrayEmpty(orderDetailInfo.getPayInfos())
                && !StringUtils.isEmpty(orderDetailInfo.getPayInfos().get(0).getPayTime())
                ? View.VISIBLE
                : View.GONE);
        //是否展示预付款
        cstDeposit.setVisibility(isDeposit ? View.VISIBLE : View.GONE);
        //展示优惠
        lytDiscount.setVisibility(isDeposit || isChange ? View.GONE : View.VISIBLE);
        //展开/收起
        lytExpand.setVisibility(isDeposit || isChange ? View.GONE : View.VISIBLE);
        //运费 未支付预付款隐藏
        rltCarriage.setVisibility("DEPOSIT_NOPAID".equals(orderDetailInfo.getOrderStatusViewCode()) || isChange ? View.GONE : View.VISIBLE);
        // With the toggle gone the user cannot open the card, so it is forced open here; when both
        // flags are false the expand state is left as the caller set it.
        if (isDeposit || isChange) {
            setIsExpand(true);
        }
    }

    public void setBalanceStartTime(String timeStr) {
        // Calendar.MONTH is zero-based, hence the +1 below: a MONTH of 0 prints as 1.
        Calendar calendar = Utils.getCalendar(timeStr2Long(timeStr));
        tvBalanceStartTime.setText(String.format(Utils.getString(R.string.glz_order_balance_start_time),
                (calendar.get(Calendar.MONTH) + 1),
                calendar.get(Calendar.DAY_OF_MONTH),
                GlzUtils.timeFormat(calendar.get(Calendar.HOUR_OF_DAY)),
                GlzUtils.timeFormat(calendar.get(Calendar.MINUTE)),
                GlzUtils.timeFormat(calendar.get(Calendar.SECOND))));
    }

    /**
     * The pattern is fixed at yyyy-MM-dd HH:mm:ss; what a string in another shape yields is up to
     * Utils.TimeString2Long.
     */
    public long timeStr2Long(String timeStr) {
        return Utils.TimeString2Long(timeStr, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Returns null for a null or empty string; otherwise String.replace swaps every hyphen, so
     * "a-b-c" becomes "a/b/c".
     */
    public String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        return date.replace("-", "/");
    }

}
