/*
 * Runs the points exchange screen for IIntegralFragment. It exchanges points, loads the exchange
 * rules and loads pages of points history, each as a separate io-to-main-thread request. siteInfo
 * supplies the terminal type code for rule queries. The exchange endpoint returns an untyped
 * Object, which onExchangeAccept sorts into success or failure.
 */
package com.zennomex.glzmine.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzmine.bean.IntegralHistory;
import com.zennomex.glzmine.bean.IntegralRule;
import com.zennomex.glzmine.dto.ExchangeRequest;
import com.zennomex.glzmine.fragment.IIntegralFragment;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GlzIntegralExchangePresenter extends BasePresenter<IIntegralFragment> {
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    /**
     * Read once, when the presenter is built. Every later rule request uses the value obtained at
     * that time.
     */
    private SiteInfo siteInfo = Hippius.getConfig("site_info");


    public void exchangeIntegral(ExchangeRequest request) {
        apiService.exchangeIntegral(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> onExchangeAccept(object), throwable -> onExchangeError(throwable));
    }

    /**
     * A Boolean body means the exchange succeeded. Any other body is round-tripped through Gson
     * into Response; a non-failed one counts as success. Insufficient points get a fixed
     * message and other codes get "normal".
     */
    private void onExchangeAccept(Object object) {
        if (object instanceof Boolean) {
            getView().onExchangeIntegral(true, "normal");
        } else {
            String json = new Gson().toJson(object);
            // If the serialized text is judged empty, the view gets no exchange callback at all.
            if (!StringUtils.isEmpty(json)) {
                Response response = new Gson().fromJson(json, Response.class);
                if (response.isFailed()) {
                    // Only the insufficient-points code gets a specific message. Other failures
                    // report "normal", just as success does, so the flag alone tells them apart.
                    if (response.getCode().equals("error.customer_core.available_point_is_not_enough")) {
                        getView().onExchangeIntegral(false, "积分余额不足");
                    } else {
                        getView().onExchangeIntegral(false, "normal");
                    }
                } else {
                    getView().onExchangeIntegral(true, "normal");
                }
            }
        }
    }

    private void onExchangeError(Throwable throwable) {
        getView().onExchangeIntegral(false, Utils.getError(throwable)[1]);
    }

    public void getIntegralRule() {
        // The rule type is fixed to "COUPON_EXCHANGE", and the terminal type code comes from
        // siteInfo.
        apiService.getIntegralRule("COUPON_EXCHANGE", siteInfo.getTerminalTypeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onRuleAccept(list), throwable -> onRuleError(throwable));
    }

    private void onRuleAccept(List<IntegralRule> list) {
        getView().onGetIntegralRule(true, "success", list);
    }

    private void onRuleError(Throwable throwable) {
        getView().onGetIntegralRule(false, Utils.getError(throwable)[1], null);
    }

    public void getIntegralHistory(String type, int pageNo, int pageSize) {
        // Page number and page size are passed through unchanged. Paging is left to the caller.
        apiService.getIntegralHistory(type, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(genBeanResponse -> onHistoryAccept(genBeanResponse), throwable -> onHistoryError(throwable));
    }

    private void onHistoryAccept(GenBeanResponse<List<IntegralHistory>> genBeanResponse) {
        // Null data is reported as a failure with the message "empty". An empty but non-null list
        // counts as success.
        if (genBeanResponse.getData() != null) {
            getView().onGetIntegralHistory(true, "success", genBeanResponse.getData());
        } else {
            getView().onGetIntegralHistory(false, "empty", null);
        }
    }

    private void onHistoryError(Throwable throwable) {
        getView().onGetIntegralHistory(false, Utils.getError(throwable)[1], null);
    }

}
