/*
 * Sends a DeepSeek request through the Retrofit ApiService and reports the outcome to the attached
 * IDeepSeekActivity view. sendRequest subscribes on an io thread and also observes there, so both
 * handlers, and the view callbacks they call, run off the main thread. On success the response
 * goes to the view and is then logged as JSON. On failure the error is logged and the view gets
 * one string from getError.
 */
package com.zennomex.glzhome.activity.deepseek;

import android.util.Log;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzhome.net.ApiService;

import io.reactivex.schedulers.Schedulers;

/**
 * Sends the request off the main thread and passes each response, or the failure, to the view.
 */
public class DeepSeekPresenter extends BasePresenter<IDeepSeekActivity> implements GlzBaseCommonPresenter.OnCommonCallback {

    private ApiService apiService;
    private GlzBaseCommonPresenter commonPresenter;
    private Gson gson = new Gson();


    public DeepSeekPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        commonPresenter = new GlzBaseCommonPresenter(this);
    }

    public void sendRequest(String auth,final DeepSeekRequest request){
        // The auth value and the request body go to the service call unchanged.
        apiService.sendDeepSeek(auth,request).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(res -> onGetDataAccept(res), error -> onGetDataError(error));
    }

    private void onGetDataAccept(DeepSeekResponse res) {
        getView().onGetDataSuccess(res);
        Log.e("BaseInfo", "-----------:" + new Gson().toJson(res));
    }

    private void onGetDataError(Throwable error) {
        Log.e("BaseInfo", "-----------发送请求失败" + new Gson().toJson(error));
        // The view receives the second element of the array that getError returns for this
        // throwable.
        getView().onGetDataError(getError(error)[1]);

    }

}
