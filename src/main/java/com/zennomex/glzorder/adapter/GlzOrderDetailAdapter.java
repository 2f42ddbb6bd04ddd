/*
 * Renders an order's detail screen as a RecyclerView of typed sections. Each OrderDetailInfo in
 * the list supplies its own view type, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder routes the holder by its class to one private binder per section. Binders
 * fill text, prices and visibility from order status codes and flags. Taps go to the
 * OnItemOrderClickListener when one is set, or straight to BridgeConfigurator web and
 * customer-service pages. The last bound status holder is kept so the host can start, stop and
 * release its countdown.
 */
package com.zennomex.glzorder.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.CustomerInfo;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.Specs;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.bean.OrderDetailInfo;
import com.zennomex.glzorder.callback.OnItemOrderClickListener;
import com.zennomex.glzorder.view.OrderDetailGoodsView;
import com.zennomex.glzorder.viewholder.OrderDetailAddressViewHolder;
import com.zennomex.glzorder.viewholder.OrderDetailBuyerNoticeViewHolder;
import com.zennomex.glzorder.viewholder.OrderDetailDepositViewHolder;
import com.zennomex.glzorder.viewholder.OrderDetailDescriptionViewHolder;
import com.zennomex.glzorder.viewholder.OrderDetailGoodsViewHolder;
import com.zennomex.glzorder.viewholder.OrderDetailLogisticViewHolder;
import com.zennomex.glzorder.viewholder.OrderDetailOnlyChangeTipsViewHolder;
import com.zennomex.glzorder.viewholder.OrderDetailStatusViewHolder;
import com.zennomex.glzorder.viewholder.OrderDetailZhuliTipsViewHolder;
import com.zennomex.glzorder.viewholder.OrderDetailfollowViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情适配器
 */
public class GlzOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 上下文
     */
    private final Context mContext;
    /**
     * 站点信息
     */
    private final SiteInfo siteInfo;
    /**
     * 订单详情点击监听
     */
    private OnItemOrderClickListener onItemOrderClickListener;

    /**
     * 订单详情数据实体
     */
    private final List<OrderDetailInfo> orderDetailInfoList;
    /**
     * Most recently bound status holder. It is set in onBindViewHolder, used by startCountDown and
     * stopCountDown, and cleared by release. It stays null until a status item has been bound, so
     * those calls do nothing before then.
     */
    private OrderDetailStatusViewHolder statusViewHolder;

    /**
     * The list is kept by reference, so callers that change it must notify the adapter themselves.
     * Site info is read once from the Hippius config under "site_info"; while it is null,
     * description sections are left unbound.
     */
    public GlzOrderDetailAdapter(Context context, List<OrderDetailInfo> orderDetailInfoList) {
        this.mContext = context;
        this.orderDetailInfoList = orderDetailInfoList;
        this.siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is used as the view type, so it must equal one of the DetailType
        // values checked in onCreateViewHolder.
        return orderDetailInfoList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each DetailType to one layout and holder class. onBindViewHolder later tells the
        // sections apart by holder class, not by view type.
        if (OrderDetailInfo.DetailType.TYPE_STATUS.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_item_order_detail_status, parent);
            return new OrderDetailStatusViewHolder(view);
        } else if (OrderDetailInfo.DetailType.TYPE_LOGISTIC.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_item_order_detail_logistic, parent);
            return new OrderDetailLogisticViewHolder(view);
        } else if (OrderDetailInfo.DetailType.TYPE_ADDRESS.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_item_order_detail_address, parent);
            return new OrderDetailAddressViewHolder(view);
        } else if (OrderDetailInfo.DetailType.TYPE_GOODS.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_item_order_detail_goods, parent);
            return new OrderDetailGoodsViewHolder(view);
        } else if (OrderDetailInfo.DetailType.TYPE_DESCRIPTION.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_item_order_detail_description, parent);
            return new OrderDetailDescriptionViewHolder(view);
        } else if (OrderDetailInfo.DetailType.TYPE_DEPOSIT.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_item_order_detail_deposit, parent);
            return new OrderDetailDepositViewHolder(view);
        } else if (OrderDetailInfo.DetailType.TYPE_FOLLOW.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_item_order_detail_follow, parent);
            return new OrderDetailfollowViewHolder(view);
        } else if (OrderDetailInfo.DetailType.TYPE_ONLY_EXCHANGE.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_view_order_detail_only_change_tips, parent);
            return new OrderDetailOnlyChangeTipsViewHolder(view);
        } else if (OrderDetailInfo.DetailType.TYPE_ZHULI.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_view_order_detail_zhuli_tips, parent);
            return new OrderDetailZhuliTipsViewHolder(view);
        } else if (OrderDetailInfo.DetailType.TYPE_BUYER_NOTICE.equals(viewType)) {
            View view = getViewByLayout(R.layout.glz_view_order_detail_buyer_notice, parent);
            return new OrderDetailBuyerNoticeViewHolder(view);
        }
        return null;
    }

    private View getViewByLayout(int layoutResId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the root LayoutParams of the layout are resolved against it.
        return LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The status holder is also stored here so the countdown can be driven from outside the
        // binding pass.
        OrderDetailInfo itemInfo = orderDetailInfoList.get(position);
        if (holder instanceof OrderDetailStatusViewHolder) {
            statusViewHolder = (OrderDetailStatusViewHolder) holder;
            onBindStatusViewHolder(statusViewHolder, itemInfo, position);
        } else if (holder instanceof OrderDetailLogisticViewHolder) {
            onBindLogisticViewHolder((OrderDetailLogisticViewHolder) holder, itemInfo, position);
        } else if (holder instanceof OrderDetailAddressViewHolder) {
            onBindAddressViewHolder((OrderDetailAddressViewHolder) holder, itemInfo, position);
        } else if (holder instanceof OrderDetailOnlyChangeTipsViewHolder) {
            onBindOnlyChangeTipsViewHolder((OrderDetailOnlyChangeTipsViewHolder) holder, itemInfo, position);
        }else if (holder instanceof OrderDetailGoodsViewHolder) {
            onBindGoodsViewHolder((OrderDetailGoodsViewHolder) holder, itemInfo, position);
        } else if (holder instanceof OrderDetailDescriptionViewHolder) {
            onBindDescriptionViewHolder((OrderDetailDescriptionViewHolder) holder, itemInfo, position);
        } else if (holder instanceof OrderDetailDepositViewHolder) {
            onBindDepositViewHolder((OrderDetailDepositViewHolder) holder, itemInfo, position);
        } else if (holder instanceof OrderDetailfollowViewHolder) {
            onBindFollowViewHolder((OrderDetailfollowViewHolder) holder, itemInfo, position);
        } else if (holder instanceof OrderDetailBuyerNoticeViewHolder) {
            onBindBuyerNoticeViewHolder((OrderDetailBuyerNoticeViewHolder) holder, itemInfo, position);
        }
    }

    private void onBindBuyerNoticeViewHolder(OrderDetailBuyerNoticeViewHolder holder, OrderDetailInfo itemInfo, int position) {
        // Tapping the notice row opens the buyer-notice web page; the item data is not read.
        holder.buyerNoticeRtl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BridgeConfigurator.getInstance().startWebPage("/pagesB/notice/notice");
            }
        });
    }

    private void onBindFollowViewHolder(OrderDetailfollowViewHolder holder, OrderDetailInfo itemInfo, int position) {
        // The three service icons open the same QR-code page and differ only in the query value
        // they pass: 1, 3 and 2 in that order.
        holder.ivGlzService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BridgeConfigurator.getInstance().startWebPage("/pagesB/order/QRcodeImg?query={\"value\":\"1\"}");
            }
        });
        holder.ivZwlgService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BridgeConfigurator.getInstance().startWebPage("/pagesB/order/QRcodeImg?query={\"value\":\"3\"}");
            }
        });
        holder.ivZsflgService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BridgeConfigurator.getInstance().startWebPage("/pagesB/order/QRcodeImg?query={\"value\":\"2\"}");
            }
        });
    }

    private void onBindStatusViewHolder(OrderDetailStatusViewHolder holder, OrderDetailInfo itemInfo, int position) {
        // setViewByStatus runs first; then price and countdown are set for three status codes. For
        // any other code only setViewByStatus applies, and the countdown is neither started nor
        // stopped here.
        holder.setViewByStatus(itemInfo);
        OrderInfo.ActivityInfo activityInfo = itemInfo.getActivityInfo();
        if ("UNPAID".equals(itemInfo.getOrderStatusViewCode())) {
            holder.tvUnitPrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(itemInfo.getPaidAmount()), Utils.getDimen(R.dimen.dp_12), false));
            holder.setExpiredTime(itemInfo.getExpiredTime());
            holder.startCountDown();
        } else if ("DEPOSIT_PAID_FINAL_NOPAID".equals(itemInfo.getOrderStatusViewCode()) && activityInfo != null) {//定金尾款活动正在进行，需要将页面上的金额改变
            // In the balance stage the shown amount is the balance due, and the countdown targets
            // the activity's balance end date instead of the order expiry.
            holder.tvUnitPrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(itemInfo.getBalancetPaidAmount()), Utils.getDimen(R.dimen.dp_12), false));
            holder.setExpiredTime(holder.timeStrToLong(activityInfo.getBalancetEndDate()));
            // The countdown runs only inside the balance window. Example: with start 10:00 and end
            // 12:00, at 11:00 start minus now is negative and end minus now is positive, so it
            // starts; at 09:00 or 13:00 it is stopped. noStartBanlance is true once the start time
            // has passed, and noEndBanlance is true once the end time has passed.
            boolean noStartBanlance = (holder.timeStrToLong(activityInfo.getBalanceStartDate()) - System.currentTimeMillis()) < 0 ? true : false;//已开始
            boolean noEndBanlance = (holder.timeStrToLong(activityInfo.getBalancetEndDate()) - System.currentTimeMillis()) >= 0 ? false : true; //已结束
            if (noStartBanlance && !noEndBanlance) {
                holder.startCountDown();
            } else {
                holder.stopCountDown();
            }
        } else if ("DEPOSIT_NOPAID".equals(itemInfo.getOrderStatusViewCode()) && activityInfo != null) {//未付定金
            // Before the deposit is paid, the amount shown is the activity's total deposit price.
            holder.tvUnitPrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(itemInfo.getActivityInfo().getDepositTotalPrice()), Utils.getDimen(R.dimen.dp_12), false));
            holder.setExpiredTime(itemInfo.getExpiredTime());
            holder.startCountDown();
        }
        // The payment button forwards the tapped view and this adapter position to
        // onItemSubViewClick.
        holder.tvPayment.setOnClickListener(v -> onItemSubViewClick(v, position));
    }

    private void onBindLogisticViewHolder(OrderDetailLogisticViewHolder holder, OrderDetailInfo itemInfo, int position) {
        // getParcelQuantity must be a numeric string, because Integer.parseInt throws on null or
        // non-digits. The multi-parcel row shows for two or more parcels even when no latest
        // logistics exist.
        int quantity = Integer.parseInt(itemInfo.getParcelQuantity());
        holder.rltShippingMulti.setVisibility(quantity > 1 ? View.VISIBLE : View.GONE);
        // Without latest logistics, neither the single-parcel row visibility nor the click handler
        // is set.
        if (itemInfo.getLatestLogistics() == null) {
            return;
        }
        holder.rltShipping.setVisibility(quantity == 1 ? View.VISIBLE : View.GONE);
        holder.setLogisticView(itemInfo);
        // Tapping the section reports its position through onItemClick.
        holder.itemView.setOnClickListener(v -> onItemClick(position));
    }

    private void onBindAddressViewHolder(OrderDetailAddressViewHolder holder, OrderDetailInfo itemInfo, int position) {
        // addressInfo must be non-null here; only the contact name is checked for emptiness.
        OrderInfo.AddressInfo addressInfo = itemInfo.getAddressInfo();
        if (!TextUtils.isEmpty(addressInfo.getContact())) {
            // Names longer than six characters are cut to six plus an ellipsis. For example, an
            // eight-character name shows its first six characters followed by "...".
            holder.tvContact.setText(addressInfo.getContact().length() > 6 ?
                    addressInfo.getContact().substring(0, 6).concat("...") : addressInfo.getContact());
        } else {
            holder.tvContact.setText("");
        }
        holder.tvPhone.setText(GlzUtils.formatPhone(addressInfo.getMobilePhone()));
        // Region, city, district and street are joined with no separator, each passed through
        // GlzUtils.formatString first.
        String address = GlzUtils.formatString(addressInfo.getRegionName())
                .concat(GlzUtils.formatString(addressInfo.getCityName()))
                .concat(GlzUtils.formatString(addressInfo.getDistrictName()))
                .concat(GlzUtils.formatString(addressInfo.getStreetName()));
        holder.tvAddress.setText(address);
        // The deposit hint shows only while the deposit is unpaid. The modify button shows only
        // when the modify-address flag is "1", and its tap goes to onItemClick.
        holder.tvDepositHint.setVisibility("DEPOSIT_NOPAID".equals(itemInfo.getOrderStatusViewCode()) ? View.VISIBLE : View.GONE);
        holder.lytModify.setVisibility("1".equals(itemInfo.getModifyAddressFlag()) ? View.VISIBLE : View.GONE);
        holder.lytModify.setOnClickListener(v -> {
            onItemClick(position);
        });
    }

    private void onBindGoodsViewHolder(OrderDetailGoodsViewHolder holder, OrderDetailInfo itemInfo, int position) {

        // getOrderShopInfo must be non-null for a goods item, since its name and entries are read
        // without a check.
        holder.tvStoreName.setText(itemInfo.getOrderShopInfo().getOnlineShopName());
        // Holders are recycled, so old goods rows are removed before rebuilding. Without this,
        // each bind would append another copy of every row.
        holder.lytGoodsView.removeAllViews();

        for (int i = 0; i < itemInfo.getOrderShopInfo().getOrderEntries().size(); i++) {
            OrderInfo.OrderEntry orderEntry = itemInfo.getOrderShopInfo().getOrderEntries().get(i);
            // One goods view is created per order entry. Entries with gift flag "1", and every
            // entry when no listener is set, get no click handlers. The loop index is copied to a
            // local so each handler reports its own entry.
            OrderDetailGoodsView detailGoodsView = new OrderDetailGoodsView(mContext);
            detailGoodsView.setOrderDetailInfo(orderEntry, itemInfo);
            holder.lytGoodsView.addView(detailGoodsView);
            if (onItemOrderClickListener != null && !"1".equals(orderEntry.getGiftFlag())) {
                int index = i;
                detailGoodsView.setOnClickListener(v -> {
                    onItemOrderClickListener.onItemGoodsListClick(position, index);
                });
                detailGoodsView.setOnGoodsViewClickListener(new OrderDetailGoodsView.OnGoodsViewClickListener() {
                    @Override
                    public void onAddCartClick(View view) {
                        onItemOrderClickListener.onItemGoodsAddCartClick(position, index);
                    }

                    @Override
                    public void onClick(View view) {
                        onItemOrderClickListener.onItemGoodsListClick(position, index);
                    }
                });
            }
        }

        // The remark row hides when the remark is null or empty.
        holder.lytRemark.setVisibility(TextUtils.isEmpty(itemInfo.getBuyerRemark()) ? View.GONE : View.VISIBLE);
        holder.tvRemark.setText(itemInfo.getBuyerRemark());

        // Store and customer-service taps are wired only when a listener was set before binding.
        // The customer-service tap opens the chat page directly rather than going through the
        // listener.
        if (onItemOrderClickListener != null) {
            holder.lytStore.setOnClickListener(v -> onItemOrderClickListener.onItemStoreClick(position));
            holder.lytCustomerService.setOnClickListener(v -> {
                onlineServiceClick(itemInfo);
            });
        }
    }

    /**
     * 点击进入客服
     */
    void onlineServiceClick(OrderInfo orderInfo) {
        // Builds the payload for the customer-service page. Title, picture, note and specs come
        // from the first entry and are omitted when there are no entries. Merged orders (merge
        // flag "1") report the merged total; others report the paid amount.
        Map<String, Object> map = new HashMap<>();
        List<OrderInfo.OrderEntry> orderEntries = orderInfo.getOrderEntries();
        boolean isMerge = "1".equals(orderInfo.getMergeFlag());
        String orderId = orderInfo.getPlatformOrderCode();
        double payMoney = isMerge ? orderInfo.getMergeTotalAmount() : orderInfo.getPaidAmount();
        // For a presale (YUSHOU) order the note gives only the item count; for others it appends
        // the total price. For example, 3 items and 59.9 give "共3件商品,总价￥" followed by
        // Utils.doubleFormat(59.9).
        boolean isYushou = orderInfo.getActivityInfo() != null ? ("YUSHOU".equals(orderInfo.getActivityInfo().getActivityType())) : false;
        if (!Utils.isArrayEmpty(orderEntries)) {
            map.put("title", orderEntries.get(0).getSkuTitle());
            map.put("picture", GlzUtils.formatUrl(orderEntries.get(0).getMediaUrl()));
            if (isYushou) {
                map.put("note", "共" + getAllQiantity() + "件商品");
            } else {
                map.put("note", "共" + getAllQiantity() + "件商品,总价￥" + Utils.doubleFormat(payMoney));
            }
            map.put("specs", Specs.convertSpecs(orderEntries.get(0).getSpecs()));
        }
        // The count comes from getAllQiantity, which sums entries over every item in the adapter
        // list, not just orderInfo.
        map.put("orderCount", getAllQiantity());
        map.put("orderTime", orderInfo.getPlatformCreatedTime());
        // orderId must be non-null, because String.concat throws on a null argument.
        map.put("showOrderId", "订单编号:".concat(orderId));
        map.put("orderStatus", orderInfo.getOrderStatusViewCode());
        map.put("orderId", orderId);
        map.put("payMoney", payMoney);
        map.put("shopId", getOnlineShopCode(orderInfo.getOnlineShopCode()));
        map.put("url", "/pagesB/order/orderDetail");

        CustomerInfo.InfoData infoData = new CustomerInfo.InfoData();
        // The customer info carries getPlatformOrderCodes, a separate getter from the single code
        // used for orderId.
        infoData.setPlatformOrderCode(orderInfo.getPlatformOrderCodes());

        BridgeConfigurator.getInstance().startCustomerPage("orderDetail", "openOrder", map, infoData);
    }

    /**
     * 获取商品总数
     */
    private int getAllQiantity() {
        // Collects the entries of every list item whose shop info is non-null and sums their
        // quantities. Each quantity must be a numeric string, or parseInt throws. Example: entries
        // with quantities "2" and "1" give 3; a list with no such items gives 0.
        int allQiantity = 0;
        List<OrderInfo.OrderEntry> orderEntries = new ArrayList<>();
        for (OrderDetailInfo info : orderDetailInfoList) {
            if (info.getOrderShopInfo() != null) {
                orderEntries.addAll(info.getOrderEntries());
            }
        }
        if (!Utils.isArrayEmpty(orderEntries)) {
            for (OrderInfo.OrderEntry entry : orderEntries) {
                allQiantity += Integer.parseInt(entry.getQuantity());
            }
        }
        return allQiantity;
    }

    /**
     * 处理店铺id
     */
    private Object getOnlineShopCode(String onlineShopCode) {
        // Normalises the code with formatString, maps the code "VEN000001" to an empty string, and
        // lower-cases the rest. For example, "SHOP12" becomes "shop12". The result is sent as
        // shopId.
        onlineShopCode = GlzUtils.formatString(onlineShopCode);
        onlineShopCode = "VEN000001".equals(onlineShopCode) ? "" : onlineShopCode;
        return onlineShopCode.toLowerCase();
    }

    private void onBindDescriptionViewHolder(OrderDetailDescriptionViewHolder holder, OrderDetailInfo itemInfo, int position) {

        // The description is skipped entirely while site info is null, so the holder keeps
        // whatever it showed before.
        if (siteInfo == null) {
            return;
        }

        boolean isClosedType = "TRADE_CLOSED".equals(itemInfo.getOrderStatusViewCode());//交易关闭

        boolean isDepositUnPaid = "DEPOSIT_NOPAID".equals(itemInfo.getOrderStatusViewCode());//是否未支付 (定金阶段)
        boolean isDepositPaid = "DEPOSIT_PAID_FINAL_NOPAID".equals(itemInfo.getOrderStatusViewCode());//是否支付定金还未支尾款 (定金阶段)

        // Without activity info, isBalancetStart is false. isExpiredAndPaid marks a closed presale
        // order that was paid; its activity-type check ignores case.
        boolean isBalancetStart = itemInfo.getActivityInfo() != null ? GlzUtils.isTimeStart(itemInfo.getActivityInfo().getBalanceStartDate()) : false; //尾款是否开始
        boolean isExpiredAndPaid = isClosedType && (itemInfo.getActivityInfo() != null)
                && ("YUSHOU".equalsIgnoreCase(itemInfo.getActivityInfo().getActivityType()))
                && ("1".equals(itemInfo.getPaidFlag()));//订单失效并且是预售已经支付

        // Merged orders show their batch number instead of the platform order code. Paid time uses
        // the last pay record, and its row shows only for paid orders that are not deposit orders.
        holder.tvOrderNum.setText("1".equals(itemInfo.getMergeFlag()) ? itemInfo.getBatchNumber() : itemInfo.getPlatformOrderCode());
        holder.tvOrderTime.setText(holder.formatDate(itemInfo.getPlatformCreatedTime()));
        holder.tvPaidTime.setText(Utils.isArrayEmpty(itemInfo.getPayInfos()) ? "" : holder.formatDate(itemInfo.getPayInfos().get(itemInfo.getPayInfos().size() - 1).getPayTime()));
        holder.rltPaidTime.setVisibility("1".equals(itemInfo.getPaidFlag()) && !itemInfo.isDeposit() ? View.VISIBLE : View.GONE);

        holder.tvGoodsPrice.setText(GlzUtils.formatPrice(Utils.doubleFormat(itemInfo.getTotalAmount()), Utils.getDimen(R.dimen.dp_12), false));
        holder.tvCarriage.setText(GlzUtils.formatPrice(Utils.doubleFormat(itemInfo.getActualDeliveryAmount()), Utils.getDimen(R.dimen.dp_12), false));

        // Total reduction is promotion plus coupon plus red packet. Once the deposit is paid and
        // the balance window has opened, the selected red amount replaces the red-packet total.
        // Example: 5 + 10 + 3 = 18 shows the row; 0 + 0 + 0 hides it.
        double totalRed = itemInfo.getPromotionTotalAmount() + itemInfo.getCouponTotalAmount()
                + (isDepositPaid && isBalancetStart ? itemInfo.getSelectRedAmount() : itemInfo.getRedPacketTotalAmount());// 促销优惠 + 优惠券 + （尾款阶段选中红包/红包）
        if (totalRed > 0) {
            holder.lytOrderTotalReduce.setVisibility(View.VISIBLE);
            holder.tvOrderTotalReduce.setText(GlzUtils.getNormalFomatPrice(Utils.doubleFormat(totalRed)));
        } else {
            holder.lytOrderTotalReduce.setVisibility(View.GONE);
        }

        holder.tvPromotionalOffers.setText(GlzUtils.formatPrice(Utils.doubleFormat(itemInfo.getPromotionTotalAmount()), Utils.getDimen(R.dimen.dp_12), false, false, true));
        holder.tvCoupon.setText(GlzUtils.formatPrice(Utils.doubleFormat(itemInfo.getCouponTotalAmount()), Utils.getDimen(R.dimen.dp_12), false, false, true));

        OrderInfo.ActivityInfo activityInfo = itemInfo.getActivityInfo();
        if ("DEPOSIT_PAID_FINAL_NOPAID".equals(itemInfo.getOrderStatusViewCode()) && activityInfo != null) {
            // The red-packet text is recoloured only in the balance stage. The amount below uses
            // the same red-packet choice as totalRed.
            holder.tvRedPacket.setTextColor(Utils.getColor(R.color.glz_black1));
        }
        holder.tvRedPacket.setText(GlzUtils.formatPrice(Utils.doubleFormat((isDepositPaid && isBalancetStart ? itemInfo.getSelectRedAmount() : itemInfo.getRedPacketTotalAmount())),//红包使用金额
                Utils.getDimen(R.dimen.dp_12), false, false, true));

        // Both deposit branches change the label text, place it left of the price and centre it
        // vertically at 12sp.
        if (isDepositUnPaid) {//定金未支付
            // With the deposit unpaid, the expanded total shows the deposit total price. It is
            // read through getActivityInfo, which must be non-null for this status.
            holder.tvOrderPaidStatusExpand.setText(Utils.getString(R.string.glz_order_deposit_payable));
            holder.tvOrderTotalPriceExpand.setText(GlzUtils.formatPrice(Utils.doubleFormat(itemInfo.getActivityInfo().getDepositTotalPrice()),
                    Utils.getDimen(R.dimen.dp_14), false));//定金模式下判定订单金额
            // addRule edits the existing params in place; setLayoutParams afterwards makes the
            // view lay out again with them.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvOrderPaidStatusExpand.getLayoutParams();
            layoutParams.addRule(RelativeLayout.LEFT_OF, holder.tvOrderTotalPriceExpand.getId());
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            holder.tvOrderPaidStatusExpand.setPadding(0, 0, Utils.getDimen(R.dimen.dp_2), 0);
            holder.tvOrderPaidStatusExpand.setTextSize(12f);
            holder.tvOrderPaidStatusExpand.setLayoutParams(layoutParams);
        } else if (isDepositPaid || isExpiredAndPaid) {
            // When the deposit is paid, or for a closed presale that was paid, the expanded total
            // shows the balance paid amount.
            holder.tvOrderPaidStatusExpand.setText(Utils.getString(R.string.glz_order_total_price_payable));
            holder.tvOrderTotalPriceExpand.setText(GlzUtils.formatPrice(Utils.doubleFormat(itemInfo.getBalancetPaidAmount()),
                    Utils.getDimen(R.dimen.dp_14), false));//定金模式下判定订单金额
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvOrderPaidStatusExpand.getLayoutParams();
            layoutParams.addRule(RelativeLayout.LEFT_OF, holder.tvOrderTotalPriceExpand.getId());
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            holder.tvOrderPaidStatusExpand.setPadding(0, 0, Utils.getDimen(R.dimen.dp_2), 0);
            holder.tvOrderPaidStatusExpand.setTextSize(12f);
            holder.tvOrderPaidStatusExpand.setLayoutParams(layoutParams);
        } else {
            // For normal orders, both labels read paid only when the paid flag is "1" and the
            // order is not closed; otherwise they read unpaid.
            holder.tvOrderPaidStatus.setText("1".equals(itemInfo.getPaidFlag()) && !isClosedType ? Utils.getString(R.string.glz_order_paid) : Utils.getString(R.string.glz_order_unpaid));
            holder.tvOrderPaidStatusExpand.setText("1".equals(itemInfo.getPaidFlag()) && !isClosedType ? Utils.getString(R.string.glz_order_paid) : Utils.getString(R.string.glz_order_unpaid));
        }

        // The collapsed total is always the paid amount. The expanded total gets it only in normal
        // mode, so the amounts set by the deposit branches above are kept.
        holder.tvOrderTotalPrice.setText(GlzUtils.formatPrice(Utils.doubleFormat(itemInfo.getPaidAmount()),
                Utils.getDimen(R.dimen.dp_14), false));
        if (!isDepositUnPaid && !isDepositPaid && !isExpiredAndPaid) {
            holder.tvOrderTotalPriceExpand.setText(GlzUtils.formatPrice(Utils.doubleFormat(itemInfo.getPaidAmount()),
                    Utils.getDimen(R.dimen.dp_14), false));//正常模式下判定订单金额
        }
        // The expansion state lives on the container view's selected flag, so it survives
        // rebinding of this holder.
        holder.setIsExpand(holder.lytExpandContainer.isSelected());
        // A closed presale order with paid flag "0" hides the red-packet row, as an unpaid deposit
        // does, and is passed as such to setDepositView.
        boolean isExpiredAndUnpaid = isClosedType && (itemInfo.getActivityInfo() != null)
                && ("YUSHOU".equalsIgnoreCase(itemInfo.getActivityInfo().getActivityType()))
                && ("0".equals(itemInfo.getPaidFlag()));//订单失效并且是预售未支付
        holder.rltRedPacket.setVisibility(!"DEPOSIT_NOPAID".equals(itemInfo.getOrderStatusViewCode()) && !isExpiredAndUnpaid ? View.VISIBLE : View.GONE);
        holder.setDepositView(itemInfo, isExpiredAndUnpaid);
        // Deposit details need activity info. Deposit pay time comes from the first pay record,
        // while the paid time above comes from the last. For example, with a deposit record and a
        // balance record, each row shows its own time.
        if (itemInfo.isDeposit() && itemInfo.getActivityInfo() != null) {
            holder.tvDepositPayTime.setText(Utils.isArrayEmpty(itemInfo.getPayInfos()) ||
                    itemInfo.getPayInfos().get(0) == null ? ""
                    : holder.formatDate(itemInfo.getPayInfos().get(0).getPayTime()));
            holder.tvDepositPrice.setText(GlzUtils.getFormatPrice14(Utils.doubleFormat(itemInfo.getActivityInfo().getDepositTotalPrice())));
            holder.tvBalancePrice.setText(GlzUtils.getFormatPrice14(Utils.doubleFormat(itemInfo.getActivityInfo().getBalancetTotalPrice())));
            // Labels by stage: deposit paid gives deposit paid, with balance waiting or not
            // started depending on the balance start; deposit unpaid gives deposit waiting and
            // balance not started; a closed paid presale gives deposit paid and balance expired.
            // Other states leave both labels unchanged.
            if (isDepositPaid) {//已支付定金
                holder.tvBalancePaid.setText(Utils.getString(isBalancetStart ? R.string.glz_order_wait_paid : R.string.glz_order_not_started));
                holder.tvDepositPaid.setText(Utils.getString(R.string.glz_order_has_paid));
            } else if (isDepositUnPaid) {//未付定金
                holder.tvBalancePaid.setText(Utils.getString(R.string.glz_order_not_started));
                holder.tvDepositPaid.setText(Utils.getString(R.string.glz_order_wait_paid));
            } else if (isExpiredAndPaid) {//已失效
                holder.tvBalancePaid.setText(Utils.getString(R.string.glz_order_has_expire));
                holder.tvDepositPaid.setText(Utils.getString(R.string.glz_order_has_paid));
            }
            holder.setBalanceStartTime(itemInfo.getActivityInfo().getBalanceStartDate());
        }
        holder.lytExpandContainer.setOnClickListener(v -> {
            // Toggling selection and then notifying with a payload rebinds this position. The
            // default payload overload calls onBindViewHolder, which reads the new state through
            // setIsExpand.
            v.setSelected(!v.isSelected());
            notifyItemChanged(position, 0);
        });
    }

    private void onBindOnlyChangeTipsViewHolder(OrderDetailOnlyChangeTipsViewHolder holder, OrderDetailInfo itemInfo, int position) {
    }

    private String convertPrice(double price) {
        return GlzUtils.getNormalPrice(Utils.doubleFormat(price));
    }

    private void onBindDepositViewHolder(OrderDetailDepositViewHolder holder, OrderDetailInfo itemInfo, int position) {
        // isDeposit highlights the deposit step (ring and bold text) when the deposit is unpaid or
        // its pay flag is "0". isPay highlights the balance step when the deposit is paid or the
        // balance pay flag is "0".
        boolean isDeposit = "DEPOSIT_NOPAID".equals(itemInfo.getOrderStatusViewCode()) || "0".equals(itemInfo.getPayDepositFlag());//定金点是否亮
        boolean isPay = "DEPOSIT_PAID_FINAL_NOPAID".equals(itemInfo.getOrderStatusViewCode()) || "0".equals(itemInfo.getPayBalancetFlag());//尾款点是否亮

        // A closed presale order that was paid shows the deposit icon and text as paid but leaves
        // the balance step dimmed.
        boolean isExpiredAndPaid = "TRADE_CLOSED".equals(itemInfo.getOrderStatusViewCode()) && itemInfo.getActivityInfo() != null
                && "YUSHOU".equals(itemInfo.getActivityInfo().getActivityType())
                && "1".equals(itemInfo.getPaidFlag());

        // Closed presale orders that were paid also show the deposit as paid.
        holder.ivDeposit.setImageResource(isPay || isExpiredAndPaid ? R.mipmap.glz_icon_deposit_success : R.mipmap.glz_icon_deposit_unpaid);
        holder.ivDeposit.setBackground(isDeposit ? Utils.getDrawable(R.drawable.glz_bg_blue7_circle_stroke_1dp) : null);
        holder.tvDeposit.setText(isPay || isExpiredAndPaid ? Utils.getString(R.string.glz_order_deposit_paid) : Utils.getString(R.string.glz_order_deposit_unpaid));
        holder.tvDeposit.setTypeface(isDeposit ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The dotted line, ring, opacity, typeface and colour of the balance step all follow
        // isPay. Without it, the step is drawn at 30% opacity in grey.
        holder.vProgressBalance.setBackground(isPay ? Utils.getDrawable(R.drawable.glz_bg_stroke_blue1_dotted_line) : Utils.getDrawable(R.drawable.glz_bg_stroke_blue5_dotted_line));
        holder.ivBalance.setBackground(isPay ? Utils.getDrawable(R.drawable.glz_bg_blue7_circle_stroke_1dp) : null);
        holder.ivBalance.setAlpha(isPay ? 1f : 0.3f);
        holder.tvBalance.setTypeface(isPay ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.tvBalance.setTextColor(isPay ? Utils.getColor(R.color.glz_blue1) : Utils.getColor(R.color.glz_grey9));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return orderDetailInfoList == null ? 0 : orderDetailInfoList.size();
    }

    public void release() {
        // Stops the countdown before dropping the reference, since stopCountDown does nothing once
        // the field is null.
        stopCountDown();
        statusViewHolder = null;
    }

    public void startCountDown() {
        // Does nothing until a status item has been bound, or after release.
        if (statusViewHolder == null) {
            return;
        }
        statusViewHolder.startCountDown();
    }

    public void stopCountDown() {
        if (statusViewHolder == null) {
            return;
        }
        statusViewHolder.stopCountDown();
    }

    private void onItemSubViewClick(View view, int position) {
        // Taps are dropped silently when no listener is set.
        if (onItemOrderClickListener != null) {
            onItemOrderClickListener.onItemSubViewClick(view, position);
        }
    }

    private void onItemClick(int position) {
        // Used by the logistic and address sections; does nothing without a listener.
        if (onItemOrderClickListener != null) {
            onItemOrderClickListener.onItemClick(position);
        }
    }

    /**
     * 设置订单详情的点击监听
     */
    public void setOnItemOrderClickListener(OnItemOrderClickListener onItemOrderClickListener) {
        // Set this before the list is bound. Goods, store and customer-service handlers are
        // attached only during binding, and only when the listener is already non-null.
        this.onItemOrderClickListener = onItemOrderClickListener;
    }
}
