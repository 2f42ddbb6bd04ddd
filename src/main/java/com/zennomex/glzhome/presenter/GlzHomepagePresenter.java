/*
 * Home page presenter that passes the message count request to a GlzBaseCommonPresenter built with
 * itself as the callback, so the count comes back through onGetMessageCount and is forwarded to
 * the view.
 */
package com.zennomex.glzhome.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzhome.fragment.IhomepageFragment;
import com.zennomex.glzhome.net.ApiService;

public class GlzHomepagePresenter extends BasePresenter<IhomepageFragment> implements GlzBaseCommonPresenter.OnCommonCallback {
    private static final String TAG = "GlzHomepagePresenter";
    private ApiService apiService;
    private Gson gson;

    private GlzBaseCommonPresenter commonPresenter;

    public GlzHomepagePresenter(){
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        commonPresenter = new GlzBaseCommonPresenter(this);
        gson = new Gson();
    }

    public void  getMessageCount(){
        commonPresenter.getMessageCount();
    }



    @Override
    public void onGetMessageCount(boolean isSuccess, MessageCount data, String message) {
        // The callback receives isSuccess, data, message, while the view method takes isSuccess,
        // message, data, so the arguments are reordered here.
        getView().getMessageCount(isSuccess,message,data);
    }

}
