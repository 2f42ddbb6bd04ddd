/*
 * Fetches the two red-packet lists for IglzRedPacketListFragment: usable packets in a single
 * unpaged call, and unusable packets by token and page. Both requests run on the io scheduler and
 * report on the main thread. When a response arrives it is passed through with true; on error the
 * view gets false, the error text and null.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.bean.RedPacketInfo;
import com.zennomex.glzmine.dto.UselessRedPacketResponse;
import com.zennomex.glzmine.fragment.IglzRedPacketListFragment;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GlzRedPacketListPresenter extends BasePresenter<IglzRedPacketListFragment> {

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    // 获取可用红包列表
    public void getRedPacketAvailable() {
        apiService.getRedPacketAvailable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGetRedPacketSuccess,
                        this::onGetRedPacketError
                );
    }

    private void onGetRedPacketSuccess(ArrayList<RedPacketInfo> response) {
        // The list is handed over as received, without checking whether it is null or empty.
        getView().onGetRedPacketAvailable(true, "success", response);
    }

    private void onGetRedPacketError(Throwable throwable) {
        getView().onGetRedPacketAvailable(false, Utils.getError(throwable)[1], null);
    }

    /**
     * 获取不可用红包列表
     */
    public void getRedPacketUnAvailable(String token, int page) {
        // Only this list is paged; the caller supplies the token and page number.
        apiService.getRedPacketUnAvailable(token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGetrpSuccess,
                        this::onGetrpError
                );
    }

    private void onGetrpSuccess(UselessRedPacketResponse response) {
        // The view receives the whole response object, not a list extracted from it.
        getView().onGetRedPacketUnAvailable(true, "success", response);
    }

    private void onGetrpError(Throwable throwable) {
        // The message is the second entry of the array Utils.getError returns.
        getView().onGetRedPacketUnAvailable(false, Utils.getError(throwable)[1], null);
    }
}
