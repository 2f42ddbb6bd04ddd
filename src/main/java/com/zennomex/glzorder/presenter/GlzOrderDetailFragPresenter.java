/*
 * Turns one or more orders fetched by code into the typed rows of an order detail screen.
 * getOrderDetail loads the orders off the main thread and hands the raw list to the view. The view
 * then calls convertOrderInfo with that list and the same codes. That method folds every order's
 * amounts into the first order, then builds rows in a fixed order: status, deposit, logistics,
 * address, buyer notice, only-exchange, zhuli, one goods row per order, description and follow.
 * Rows whose condition fails are left out.
 */
package com.zennomex.glzorder.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzorder.bean.OrderDetailInfo;
import com.zennomex.glzorder.fragment.IOrderDetailFragment;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GlzOrderDetailFragPresenter extends BaseGoodsDetailPresenter {

    /**
     * Shared by every request this presenter starts.
     */
    private final ApiService apiService;
    /**
     * Kept for addShopGoodsInfo, which copies each order into a goods row by writing it to JSON
     * and reading it back.
     */
    private final Gson gson;

    public GlzOrderDetailFragPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        gson = new Gson();
    }

    /**
     * Narrows the base view to the order detail fragment interface; it throws ClassCastException
     * if a view of another type was attached.
     */
    @Override
    public IOrderDetailFragment getView() {
        return (IOrderDetailFragment) super.getView();
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(List<String> platformOrderCodes) {
        // The reply is held back 300 ms, then delivered on the main thread, so the view callbacks
        // run on the UI thread.
        apiService.getOrderDetail(platformOrderCodes)
                .delay(300,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfos -> onGetOrderDetailAccept(orderInfos,platformOrderCodes), this::onGetOrderDetailError);
    }

    private void onGetOrderDetailError(Throwable error) {
        getView().onGetOrderDetailError(Utils.getError(error)[1]);
    }

    private void onGetOrderDetailAccept(List<OrderInfo> infos,List<String> platformOrderCodes) {
        // A null or empty result goes to the error callback with an empty message, so the view
        // shows "no order" on the same path as a failed request.
        if (Utils.isArrayEmpty(infos)){
            getView().onGetOrderDetailError("");
        }else {
            getView().onGetOrderDetailSuccess(infos);
        }
    }

    /**
     * 订单详情转类型
     * @param infos 订单详情
     * @param platformOrderCodes 订单集合 单个订单也算一个集合
     * @return 转换后的数据
     */
    public List<OrderDetailInfo> convertOrderInfo(List<OrderInfo> infos, List<String> platformOrderCodes) {

        // infos must hold at least one order, or get(0) throws. The codes are stored on the first
        // order before addOrderStatusInfo reads them back from it.
        infos.get(0).setPlatformOrderCodes(platformOrderCodes);

        OrderInfo orderInfo = infos.get(0);

        // Must run before the status and description rows are built, because both read the first
        // order's amounts, which this call replaces with totals over all orders.
        calculateTotalPrice(infos);

        List<OrderDetailInfo> details = new ArrayList<>();

        //订单状态
        OrderDetailInfo status = addOrderStatusInfo(orderInfo);
        details.add(status);


        //定金信息
        boolean isDeposit = ("DEPOSIT_PAID_FINAL_NOPAID".equals(orderInfo.getOrderStatusViewCode())
                || "DEPOSIT_NOPAID".equals(orderInfo.getOrderStatusViewCode())
                || ("TRADE_CLOSED".equals(orderInfo.getOrderStatusViewCode())
                && orderInfo.getActivityInfo() !=null
                && "YUSHOU".equals(orderInfo.getActivityInfo().getActivityType())
                && "1".equals(orderInfo.getPaidFlag())));

        if (isDeposit) {
            OrderDetailInfo deposit = addDepositInfo(orderInfo);
            details.add(deposit);
        }

        //物流信息
        if (!StringUtils.isEmpty(orderInfo.getParcelQuantity()) && orderInfo.getLatestLogistics() != null) {
            OrderDetailInfo logistic = addLogisticInfo(orderInfo);
            details.add(logistic);
        }

        //地址信息
        OrderDetailInfo address = addAddressInfo(orderInfo);
        details.add(address);

        //买家须知
        OrderDetailInfo notice = addBuyerNoticeInfo();
        details.add(notice);

        //商品货号 增加只换提示
        boolean onlyChangeFlag = false;
        // Only the first order's entries are scanned, and the first entry whose marketing tip
        // contains 只换 stops the loop. getOrderEntries must not return null here.
        for (OrderInfo.OrderEntry entry : orderInfo.getOrderEntries()) {
            if (!TextUtils.isEmpty(entry.getMarketingTipsCode())
                    && entry.getMarketingTipsCode().contains("只换")) {
                onlyChangeFlag = true;
                break;
            }
        }

        if (onlyChangeFlag) {
            //只换提示
            OrderDetailInfo onlyChange = addOnlyChangeInfo();
            details.add(onlyChange);
        }

        //助力信息
        if (orderInfo.getActivityInfo()!=null &&
                "ZHULI".equals(orderInfo.getActivityInfo().getActivityType())) {
            OrderDetailInfo zhuli = addZhuliInfo();
            details.add(zhuli);
        }

        //商品信息
        List<OrderDetailInfo> orderGoodsInfo = addShopGoodsInfo(infos,isDeposit);
        details.addAll(orderGoodsInfo);

        //订单编号等信息
        OrderDetailInfo description = addDescriptionInfo(orderInfo,isDeposit);
        details.add(description);

        //关注信息
        OrderDetailInfo follow = addFollowInfo();

        details.add(follow);

        // Stamps every row with the full code list and the first order's status code, including
        // rows built without them, so any row can act on the whole order group.
        for (OrderDetailInfo info : details) {
            info.setPlatformOrderCodes(platformOrderCodes);
            info.setOrderStatusViewCode(orderInfo.getOrderStatusViewCode());
        }

        return details;
    }

    /**
     * 计算订单总价
     * @param orderInfo 订单详情
     */
    private void calculateTotalPrice(List<OrderInfo> orderInfo) {
        double totalAmount =0;
        double sumDeliveryFee = 0;
        double sumTotalPromotion =0;
        double sumTotalCoupon = 0;
        double sumPayAmount = 0;
        double sumRedPacket = 0;
        // Sums six amounts over all orders. For example, two orders paid 10.0 and 15.0 give
        // sumPayAmount 25.0.
        for (OrderInfo info: orderInfo) {
            totalAmount+=info.getTotalAmount();
            sumDeliveryFee+= info.getActualDeliveryAmount();
            sumTotalPromotion +=info.getPromotionTotalAmount();
            sumTotalCoupon+=info.getCouponTotalAmount();
            sumRedPacket+=info.getRedPacketTotalAmount();
            sumPayAmount += info.getPaidAmount();
            for (OrderInfo.OrderEntry entry: info.getOrderEntries()) {
                double paidPrice = entry.getActualPaidUnitPrice();
                int quantity = Integer.parseInt(entry.getQuantity());
            }
        }

        // The totals overwrite the first order's own values, so that order now carries the group
        // totals and the others keep their own. Calling this twice on the same list would count
        // the first order's amounts again.
        orderInfo.get(0).setTotalAmount(totalAmount);
        orderInfo.get(0).setActualDeliveryAmount(sumDeliveryFee);
        orderInfo.get(0).setPromotionTotalAmount(sumTotalPromotion);
        orderInfo.get(0).setCouponTotalAmount(sumTotalCoupon);
        orderInfo.get(0).setPaidAmount(sumPayAmount);
        orderInfo.get(0).setRedPacketTotalAmount(sumRedPacket);
    }


    /**
     * 添加订单状态
     * @param orderInfo 订单信息
     * @return 订单状态类型
     */
    private OrderDetailInfo addOrderStatusInfo(OrderInfo orderInfo) {
        OrderDetailInfo status = new OrderDetailInfo();
        status.setType(OrderDetailInfo.DetailType.TYPE_STATUS);
        status.setOrderStatusViewMeaning(orderInfo.getOrderStatusViewMeaning());
        status.setExpiredTime(orderInfo.getExpiredTime());
        status.setPlatformOrderCode(orderInfo.getPlatformOrderCode());
        // These codes are the ones set by convertOrderInfo just before, not a value from the
        // server.
        status.setPlatformOrderCodes(orderInfo.getPlatformOrderCodes());
        status.setPaidAmount(orderInfo.getPaidAmount());
        status.setActivityInfo(orderInfo.getActivityInfo());
        status.setPayInfos(orderInfo.getPayInfos());
        status.setSubmitFlag(orderInfo.getSubmitFlag());
        status.setBalancetPaidAmount(orderInfo.getBalancetPaidAmount());
        status.setBalancetRedPacket(orderInfo.getBalancetRedPacket());
        status.setSelectRedAmount(orderInfo.getSelectRedAmount());
        status.setExpiredTime(orderInfo.getExpiredTime());
        status.setFitGbFlag(orderInfo.getFitGbFlag());
        return status;
    }

    /**
     * 添加定金信息
     * @param orderInfo 订单信息
     * @return 定金信息
     */
    private OrderDetailInfo addDepositInfo(OrderInfo orderInfo) {
        OrderDetailInfo deposit = new OrderDetailInfo();
        deposit.setType(OrderDetailInfo.DetailType.TYPE_DEPOSIT);
        deposit.setOrderStatusViewCode(orderInfo.getOrderStatusViewCode());
        deposit.setPayDepositFlag(orderInfo.getPayDepositFlag());
        deposit.setPayBalancetFlag(orderInfo.getPayBalancetFlag());
        deposit.setActivityInfo(orderInfo.getActivityInfo());
        deposit.setPayInfos(orderInfo.getPayInfos());
        return deposit;
    }

    /**
     * 添加物流信息
     * @param orderInfo 订单信息
     * @return 物流信息
     */
    private OrderDetailInfo addLogisticInfo(OrderInfo orderInfo) {
        OrderDetailInfo logistic = new OrderDetailInfo();
        logistic.setType(OrderDetailInfo.DetailType.TYPE_LOGISTIC);
        logistic.setParcelQuantity(orderInfo.getParcelQuantity());
        logistic.setLatestLogistics(orderInfo.getLatestLogistics());
        logistic.setPlatformOrderCode(orderInfo.getPlatformOrderCode());
        logistic.setOnlineShopCode(orderInfo.getOnlineShopCode());
        return logistic;
    }

    /**
     * 添加地址信息
     * @param orderInfo 订单信息
     * @return 地址信息
     */
    private OrderDetailInfo addAddressInfo(OrderInfo orderInfo) {
        OrderDetailInfo address = new OrderDetailInfo();
        address.setType(OrderDetailInfo.DetailType.TYPE_ADDRESS);
        address.setModifyAddressFlag(orderInfo.getModifyAddressFlag());
        address.setAddressInfo(orderInfo.getAddressInfo());
        address.setOnlineShopCode(orderInfo.getOnlineShopCode());
        return address;
    }

    /**
     * 添加商品信息
     * @param infos 订单信息
     * @param isDeposit 是否为定金
     * @return 商品信息
     */
    private List<OrderDetailInfo> addShopGoodsInfo(List<OrderInfo> infos, boolean isDeposit) {

        List<OrderDetailInfo> goodInfos = new ArrayList<>();

        for (OrderInfo info : infos) {
            // The Gson round trip fills a new OrderDetailInfo from every OrderInfo field whose
            // JSON name matches. Fields with no match keep their defaults. For the first order it
            // carries the summed totals.
            OrderDetailInfo goods = gson.fromJson(gson.toJson(info),OrderDetailInfo.class);

            goods.setType(OrderDetailInfo.DetailType.TYPE_GOODS);
            // Every goods row gets the same deposit decision, which was computed from the first
            // order only.
            goods.setDeposit(isDeposit);
            OrderDetailInfo.OrderShopInfo shopInfo = new OrderDetailInfo.OrderShopInfo();
            shopInfo.setOrderEntries(info.getOrderEntries());
            shopInfo.setOnlineShopCode(info.getOnlineShopCode());
            shopInfo.setOnlineShopName(info.getOnlineShopName());
            goods.setOrderShopInfo(shopInfo);
            goodInfos.add(goods);
        }
        return goodInfos;
    }

    /**
     * 添加其他信息
     * @param orderInfo 订单信息
     * @param isDeposit 是否为定金
     * @return  其他信息
     */
    private OrderDetailInfo addDescriptionInfo(OrderInfo orderInfo, boolean isDeposit) {
        OrderDetailInfo description = new OrderDetailInfo();
        description.setType(OrderDetailInfo.DetailType.TYPE_DESCRIPTION);
        description.setMergeFlag(orderInfo.getMergeFlag());
        description.setMergeTotalAmount(orderInfo.getMergeTotalAmount());
        description.setBatchNumber(orderInfo.getBatchNumber());
        description.setPaidFlag(orderInfo.getPaidFlag());
        // These amounts are the group totals, because calculateTotalPrice already ran.
        description.setTotalAmount(orderInfo.getTotalAmount());
        description.setDeliveryAmount(orderInfo.getDeliveryAmount());
        description.setPromotionTotalAmount(orderInfo.getPromotionTotalAmount());
        description.setCouponTotalAmount(orderInfo.getCouponTotalAmount());
        description.setRedPacketTotalAmount(orderInfo.getRedPacketTotalAmount());
        description.setActualDeliveryAmount(orderInfo.getActualDeliveryAmount());
        description.setPaidAmount(orderInfo.getPaidAmount());
        description.setPlatformCreatedTime(orderInfo.getPlatformCreatedTime());
        description.setPlatformOrderCode(orderInfo.getPlatformOrderCode());
        description.setDeposit(isDeposit);
        description.setActivityInfo(orderInfo.getActivityInfo());
        description.setPayInfos(orderInfo.getPayInfos());
        description.setSelectRedAmount(orderInfo.getSelectRedAmount());
        description.setBalancetPaidAmount(orderInfo.getBalancetPaidAmount());
        return description;
    }

    /**
     * 添加关注信息
     * @return 关注信息
     */
    private OrderDetailInfo addFollowInfo() {
        // The follow, only-exchange, zhuli and buyer-notice rows carry only their type; the loop
        // in convertOrderInfo adds codes and status later.
        OrderDetailInfo follow = new OrderDetailInfo();
        follow.setType(OrderDetailInfo.DetailType.TYPE_FOLLOW);
        return follow;
    }

    /**
     * 添加只换信息
     * @return 只换信息
     */
    private OrderDetailInfo addOnlyChangeInfo() {
        OrderDetailInfo onlyChangeInfo = new OrderDetailInfo();
        onlyChangeInfo.setType(OrderDetailInfo.DetailType.TYPE_ONLY_EXCHANGE);
        return onlyChangeInfo;
    }

    /**
     * 添加助力信息
     * @return 助力信息
     */
    private OrderDetailInfo addZhuliInfo() {
        OrderDetailInfo zhuli = new OrderDetailInfo();
        zhuli.setType(OrderDetailInfo.DetailType.TYPE_ZHULI);
        return zhuli;
    }

    /**
     * 添加买家须知
     * @return 买家须知
     */
    private OrderDetailInfo addBuyerNoticeInfo() {
        OrderDetailInfo notice = new OrderDetailInfo();
        notice.setType(OrderDetailInfo.DetailType.TYPE_BUYER_NOTICE);
        return notice;
    }

}
