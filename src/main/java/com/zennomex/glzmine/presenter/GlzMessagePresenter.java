/*
 * Presenter for the message center, reporting every result to IMessageCenterActivity as (flag,
 * message text, payload). The unread count is not fetched here: it is delegated to a
 * GlzBaseCommonPresenter, which calls back into onGetMessageCount. List, detail and clear requests
 * go straight to ApiService on the io scheduler, with results observed on the main thread. Every
 * success handler passes true with the literal "success". Every error handler passes false, the
 * second element of Utils.getError, and null.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzmine.activity.IMessageCenterActivity;
import com.zennomex.glzmine.bean.MessageInfo;
import com.zennomex.glzmine.dto.CheckMessageResponse;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息中心 : 获取消息通知数量
 */
public class GlzMessagePresenter extends BasePresenter<IMessageCenterActivity>
        implements GlzBaseCommonPresenter.OnCommonCallback {
    private final ApiService apiService;

    private final GlzBaseCommonPresenter commonPresenter;

    public GlzMessagePresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        // The helper receives this presenter as its OnCommonCallback, so count results come back
        // through onGetMessageCount rather than through a subscriber here.
        commonPresenter = new GlzBaseCommonPresenter(this);
    }

    /**
     * Nothing is returned or subscribed here; the outcome arrives later via the callback below.
     */
    public void getMessageCount() {
        commonPresenter.getMessageCount();
    }

    @Override
    public void onGetMessageCount(boolean isSuccess, MessageCount response, String message) {
        // The callback supplies (flag, data, message) but the view expects (flag, message, data),
        // so the last two arguments are swapped when forwarding.
        getView().getMessageCount(isSuccess, message, response);
    }


    /**
     * 消息列表
     *
     * @param docTypeGroup
     * @param pageNum
     */
    public void getMessageList(String docTypeGroup, int pageNum, int pageSize) {
        // Paging values are forwarded unchanged; no range check happens on this side.
        apiService.getMessageList(docTypeGroup, pageNum, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMessageListAccept, this::onMessageListError);
    }

    /**
     * The whole GenNumResponse wrapper is forwarded without any failure check, so the flag is true
     * whenever the call completes.
     */
    private void onMessageListAccept(GenNumResponse<MessageInfo> response) {
        getView().getMessageList(true, "success", response);
    }

    private void onMessageListError(Throwable e) {
        getView().getMessageList(false, Utils.getError(e)[1], null);
    }


    /**
     * 消息详情
     *
     * @param docId
     * @param docTypeGroup
     */
    public void getMessageDetail(int docId, String docTypeGroup) {
        apiService.getMessageDetail(docId, docTypeGroup).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMessageDetailAccept, this::onMessageDetailError);
    }

    private void onMessageDetailAccept(CheckMessageResponse response) {
        getView().getMessageDetail(true, "success", response);
    }

    private void onMessageDetailError(Throwable e) {
        getView().getMessageDetail(false, Utils.getError(e)[1], null);
    }


    /**
     * 清空消息
     *
     * @param messageType
     */
    public void cleanMessageCount(int messageType) {
        apiService.cleanMessageCount(messageType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCleanAccept, this::onCleanError);
    }

    /**
     * The raw Response is handed over as is; its contents do not affect the true flag.
     */
    private void onCleanAccept(Response response) {
        getView().cleanMessageCount(true, "success", response);
    }

    private void onCleanError(Throwable e) {
        getView().cleanMessageCount(false, Utils.getError(e)[1], null);
    }


}
