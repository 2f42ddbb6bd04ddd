/*
 * Sends the red packets chosen for one order to the server and tells IBalanceRedPacketFragment
 * whether the selection was accepted. The choice is wrapped in a RedPacketRequest, and the reply
 * is checked on the main thread.
 */
package com.zennomex.glzorder.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzorder.bean.OrderOperateFlag;
import com.zennomex.glzorder.dto.RedPacketRequest;
import com.zennomex.glzorder.fragment.IBalanceRedPacketFragment;
import com.zennomex.glzorder.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GlzBalanceRedPacketPresenter extends BasePresenter<IBalanceRedPacketFragment> {
    private final ApiService apiService;

    public GlzBalanceRedPacketPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void selectRedPackets(String orderNumber, List<OrderInfo.BalancetRedPacket> selectedRedPackets) {
        RedPacketRequest redPacketRequest = new RedPacketRequest(
                orderNumber,
                selectedRedPackets
        );

        // A successful reply is held 300 ms before it reaches the handler; an error is not held.
        apiService.selectRedPackets(redPacketRequest)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flag -> onSelectRedPacketsAccept(flag),
                        throwable ->onSelectRedPacketsError(throwable));
    }

    /**
     * Checks isFailed first, reporting getMessage, then a non-success reply, reporting getMsg.
     * Only a reply passing both checks calls the success callback, which carries no data.
     */
    private void onSelectRedPacketsAccept(OrderOperateFlag flag) {
        if (flag.isFailed()) {
            getView().onSelectRedPacketsError(flag.getMessage());
            
        } else if (!flag.isSuccess()) {
            getView().onSelectRedPacketsError(flag.getMsg());
        } else {
            getView().onSelectRedPacketsSuccess();
        }
    }

    /**
     * Errors go to the same error callback as a rejected reply, using the second element of the
     * array returned by Utils.getError.
     */
    private void onSelectRedPacketsError(Throwable throwable) {
        getView().onSelectRedPacketsError(Utils.getError(throwable)[1]);
    }
}
