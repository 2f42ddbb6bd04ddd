/*
 * Loads one page of collage entries for a status and a keyword, then reports either the page
 * content or an error message to the list fragment.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzmine.bean.CollageInfo;
import com.zennomex.glzmine.fragment.ICollageListFragment;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class GlzCollageListPresenter extends BasePresenter<ICollageListFragment> {
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getCollageInfoList(String status, String keyword, int page) {
        apiService
                .getCollageInfoList(status, keyword, page)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCollageInfoAccept, this::onGetCollageInfoError);
    }

    private void onGetCollageInfoAccept(GenNumResponse<CollageInfo> collageInfoGenBeanResponse) {
        // A reply that parses but reports failure goes to the same error callback as a network
        // error, carrying the server's message.
        if (collageInfoGenBeanResponse.isFailed()) {
            getView().onGetCollageListError(collageInfoGenBeanResponse.getMessage());
            return;
        }
        getView().onGetCollageListSuccess(collageInfoGenBeanResponse.getContent());
    }

    private void onGetCollageInfoError(Throwable e) {
        getView().onGetCollageListError(Utils.getError(e)[1]);
    }
}
