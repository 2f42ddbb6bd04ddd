/*
 * Loads three paged lists for the rebate fragment: pending rebate orders, rebate income and
 * withdrawal records. Each request runs on the io scheduler and returns on the main thread. A
 * success handler unwraps GenListResponse.getData for the IglzRebateListFragment view, and an
 * error handler passes false, the error text and a null list.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dto.GenListResponse;
import com.zennomex.glzmine.bean.RebateIncome;
import com.zennomex.glzmine.bean.RebateOrder;
import com.zennomex.glzmine.bean.RebateWithdraws;
import com.zennomex.glzmine.fragment.IglzRebateListFragment;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzRebateListPresenter extends BasePresenter<IglzRebateListFragment> {

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    /** 获取我的推广待返利订单
     * @param orderNo
     * @param page
     */
    public void getPartnerAccount(String orderNo, int page) {
        // The page number is forwarded unchanged, so the caller drives paging entirely.
        apiService.getPartnerOrder(orderNo, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGetPartnerOrderSuccess,
                        this::onGetPartnerOrderError
                );
    }

    private void onGetPartnerOrderSuccess(GenListResponse<RebateOrder> response) {
        // Unlike the income and withdrawal handlers, this one does not check the data, so a null
        // list still reports success.
        getView().onGetRebateOrder(true, "success", response.getData());
    }

    private void onGetPartnerOrderError(Throwable throwable) {
        // The message is the second entry of the array Utils.getError returns.
        getView().onGetRebateOrder(false, Utils.getError(throwable)[1], null);
    }

    /**
     * 获取全部返利记录列表
     * @param token
     * @param page
     */
    public void getRebateIncome(String token, int page) {
        apiService.getRebateIncome(token,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGetIncomeSuccess,
                        this::onGetIncomeError
                );
    }

    private void onGetIncomeSuccess(GenListResponse<RebateIncome> response) {
        // A response with null data reports failure with the message "null", so the view gets
        // either a non-null list with true or null with false.
        if (response.getData() != null) {
            getView().onGetIncome(true, "success", response.getData());
        } else {
            getView().onGetIncome(false, "null", null);
        }
    }

    private void onGetIncomeError(Throwable throwable) {
        getView().onGetIncome(false, Utils.getError(throwable)[1], null);
    }

    /**
     * 获取提现记录
     * @param token
     * @param page
     */
    public void getRebateWithdraws(String token, int page) {
        apiService.getRebateWithdraws(token,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGetWithdrawsSuccess,
                        this::onGetWithdrawsError
                );
    }

    private void onGetWithdrawsSuccess(GenListResponse<RebateWithdraws> response) {
        // This applies the same null-data rule as the income handler: a missing list reports false
        // with "null".
        if (response.getData() != null) {
            getView().onGetWithdraws(true, "success", response.getData());
        } else {
            getView().onGetWithdraws(false, "null", null);
        }
    }

    private void onGetWithdrawsError(Throwable throwable) {
        // Request errors report false with the error text and no list.
        getView().onGetWithdraws(false, Utils.getError(throwable)[1], null);
    }
}
