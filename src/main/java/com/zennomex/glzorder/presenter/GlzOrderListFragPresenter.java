/*
 * Loads order pages, either by type and status or by search text, and passes them to the list
 * fragment after merging orders that belong to one batch. Paging is keyed on the last order code.
 * An empty code marks a first page, and that resets originOrderList. Every raw order received is
 * kept there, and its size is reported as the loaded count. The rows shown are the merged ones.
 */
package com.zennomex.glzorder.presenter;

import android.text.TextUtils;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.dto.GenListResponse;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzorder.fragment.IOrderListFragment;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GlzOrderListFragPresenter extends BasePresenter<IOrderListFragment> {

    /**
     * Holds the raw, unmerged orders of every page loaded since the last reset. It holds the same
     * objects that mergeOrderInfoList changes.
     */
    private final List<OrderInfo> originOrderList;
    private final ApiService apiService;

    public GlzOrderListFragPresenter() {
        originOrderList = new ArrayList<>();
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * 获取订单列表
     * @param orderType 订单类型
     * @param orderStatus 订单状态
     * @param lastOrderCode 最后一个订单编号
     * @param pageSize 页码
     */
    public void getOrderList(String orderType, String orderStatus,
                             String lastOrderCode, int pageSize) {

        // The current time in milliseconds goes along as an extra argument on each call.
        apiService.getOrderList(orderType, orderStatus,
                lastOrderCode, pageSize, System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onGetOrderListAccept(response, lastOrderCode), this::onGetOrderListError);
    }

    /**
     * 搜索订单
     * @param pageSize 页码
     * @param searchContent 搜索内容
     * @param lastOrderCode 最后一个订单编号
     * @param lastTime 最后一个搜索时间
     */
    public void searchOrderList(int pageSize, String searchContent, String lastOrderCode, String lastTime) {
        // The search text is passed on as the paging key, so an empty search text also resets the
        // stored list.
        apiService.searchOrderList(pageSize, searchContent, lastOrderCode, lastTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onGetOrderListAccept(response, searchContent), this::onGetOrderListError);
    }

    private void onGetOrderListAccept(GenListResponse<OrderInfo> response, String lastOrderCode) {
        // A reply with its failed flag set goes to the view with success false, no rows, zero
        // counts and the server message. Stored orders stay untouched.
        if (response.isFailed()) {// success==false
            getView().onGetOrderList(false, null, 0, 0, response.getMessage());
            return;
        }
        if (TextUtils.isEmpty(lastOrderCode)) {// 分页为0,需要重新加载
            originOrderList.clear();
        }
        // This must run before mergeOrderInfoList, which clears the list it is given. The size
        // reported to the view counts raw orders, not merged rows.
        originOrderList.addAll(response.getData());
        // The merged rows are the same objects stored in originOrderList, so their merged entries
        // and codes also show there.
        getView().onGetOrderList(true, mergeOrderInfoList(response.getData()) , originOrderList.size(), response.getCount(), null);
    }

    /**
     * 合并同批次订单
     * @param orderList 原始订单
     */
    private List<OrderInfo> mergeOrderInfoList(List<OrderInfo> orderList) {
        List<OrderInfo> newOrderList = new ArrayList<>();
        List<OrderInfo> mergeOrderList = new ArrayList<>();//已合并的订单信息,方便在后面遍历中跳过

        for (int i = 0; i < orderList.size(); i++) {
            OrderInfo orderInfo = orderList.get(i);
            // contains relies on OrderInfo.equals, which lets an order already absorbed by an
            // earlier row be skipped.
            if (mergeOrderList.contains(orderInfo)) {
                continue;
            }
            // Every row starts with a code list holding only its own code; merged codes are added
            // to it later.
            orderInfo.setPlatformOrderCodes(GlzUtils.asList(new String[]{orderInfo.getPlatformOrderCode()}));
            if ("1".equals(orderInfo.getMergeFlag())//可以合并
                    && i != orderList.size() - 1) {//不是最后一个,还可继续查找是否有可以和它合并的订单
                for (int j = i + 1; j < orderList.size(); j++) {
                    OrderInfo target = orderList.get(j);
                    // Only a run of directly following orders with mergeFlag "1" and the same
                    // batch number is merged. For example, A(1,b7), B(1,b7), C(0) gives rows [A+B,
                    // C], where A has A's and B's entries, codes [A, B], paid A+B and B's score.
                    // The first non-match stops the search.
                    if ("1".equals(target.getMergeFlag()) && orderInfo.getBatchNumber().equals(target.getBatchNumber())) {
                        //匹配上,合并订单
                        //1.合并订单详情
                        orderInfo.getOrderEntries().addAll(target.getOrderEntries());
                        orderInfo.getPlatformOrderCodes().add(target.getPlatformOrderCode());
                        //2.计算实付金额
                        orderInfo.setPaidAmount(orderInfo.getPaidAmount() + target.getPaidAmount());
                        //3.积分取被合并订单的
                        orderInfo.setScore(target.getScore());
                        mergeOrderList.add(target);
                    } else {
                        //跳出循环,被合并的订单在后续遍历中跳过
                        break;
                    }
                }
                newOrderList.add(orderInfo);
            } else {
                newOrderList.add(orderInfo);
            }
        }


        // Empties the caller's list, which is the response data.
        orderList.clear();
        mergeOrderList.clear();

        return newOrderList;
    }

    /**
     * A network or parse error is reported like a failed reply, with message text taken from
     * Utils.getError.
     */
    private void onGetOrderListError(Throwable error) {
        getView().onGetOrderList(false, null,0, 0, Utils.getError(error)[1]);
    }

}
