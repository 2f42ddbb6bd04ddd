/*
 * Loads the points history, member level detail and points balance for the IIntegralActivity view.
 * Each is an independent request that runs on the io scheduler and reports on the main thread.
 * Each result goes to the view as a success flag, a message and data.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzmine.activity.IIntegralActivity;
import com.zennomex.glzmine.bean.IntegralBalance;
import com.zennomex.glzmine.bean.IntegralHistory;
import com.zennomex.glzmine.bean.UserLevelDetail;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GlzIntegralPresenter extends BasePresenter<IIntegralActivity> {
    /**
     * One ApiService instance, taken from RetrofitClient when the presenter is built, serves all
     * three requests.
     */
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getIntegralHistory(String type, int pageNo, int pageSize) {
        SiteInfo siteInfo = Hippius.getConfig("site_info");
        // Page number and page size go to the service unchanged.
        apiService.getIntegralHistory(type, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(genBeanResponse -> onHistoryAccept(genBeanResponse),throwable -> onHistoryError(throwable));

    }

    private void onHistoryAccept(GenBeanResponse<List<IntegralHistory>> genBeanResponse) {
        // Null data means failure with "empty". A non-null list, even an empty one, counts as
        // success.
        if (genBeanResponse.getData() != null) {
            getView().onGetIntegralHistory(true,"success",genBeanResponse.getData());
        } else {
            getView().onGetIntegralHistory(false,"empty",null);
        }
    }

    private void onHistoryError(Throwable e) {
        // The message is index 1 of the array from Utils.getError. The data passed is null.
        getView().onGetIntegralHistory(false,Utils.getError(e)[1],null);
    }

    public void getLevelDetail() {
        // The level detail is passed to the view as received, without checking a failure flag.
        apiService.getLevelDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userLevelDetail -> onLevelDetailAccept(userLevelDetail), throwable -> onLevelDetailError(throwable));

    }

    private void onLevelDetailAccept(UserLevelDetail userLevelDetail) {
        getView().onGetLevelDetail(true,"success",userLevelDetail);

    }

    private void onLevelDetailError(Throwable e) {
        getView().onGetLevelDetail(false,Utils.getError(e)[1],null);

    }

    public void getIntegralBalance() {
        // The balance is passed to the view as received. Only a thrown error counts as failure.
        apiService.getIntegralBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integralBalance -> onIntegralBalanceAccept(integralBalance), throwable -> onIntegralBalanceError(throwable));
    }

    private void onIntegralBalanceAccept(IntegralBalance integralBalance) {
        getView().onGetIntegralBalance(true,"success",integralBalance);
    }

    private void onIntegralBalanceError(Throwable e) {
        getView().onGetIntegralBalance(false,Utils.getError(e)[1],null);

    }
}
