/*
 * Fetches one integer from getCollageOngoingQuantity off the main thread, then hands it, or the
 * error message, to the collage activity on the main thread.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.activity.ICollageActivity;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzCollageActPresenter extends BasePresenter<ICollageActivity> {
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getCollageQuantity() {
        apiService
                .getCollageOngoingQuantity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCollageQuantityAccept, this::onGetCollageQuantityError);
    }

    private void onGetCollageQuantityAccept(Integer integer) {
        // The count is passed as received, with no success flag or message, unlike the other
        // presenters here.
        getView().onGetCollageQuantitySuccess(integer);
    }

    private void onGetCollageQuantityError(Throwable e) {
        // Errors go to a separate view method that carries only the message text from
        // Utils.getError.
        getView().onGetCollageQuantityError(Utils.getError(e)[1]);
    }

}
