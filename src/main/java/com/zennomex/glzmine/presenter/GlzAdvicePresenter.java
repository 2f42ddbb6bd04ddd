/*
 * Submits a user's advice request through the ApiService off the main thread and reports the
 * outcome to the attached view on the main thread.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.activity.IAdviceActivity;
import com.zennomex.glzmine.dto.AdviceRequest;
import com.zennomex.glzmine.dto.AdviceResponse;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GlzAdvicePresenter extends BasePresenter<IAdviceActivity> {

    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void submitAdvice(AdviceRequest request){
        apiService
                .submitAdvice(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitAccept, this::onSubmitError);
    }

    private void onSubmitAccept(AdviceResponse adviceResponse) {
        // On success the server's own message is passed on, not a fixed "success" string, together
        // with the full response.
        getView().submitAdvice(true, adviceResponse.getMessage(), adviceResponse);
    }

    private void onSubmitError(Throwable error) {
        // On error the view gets the second entry of Utils.getError and no response.
        getView().submitAdvice(false, Utils.getError(error)[1], null);
    }
}
