/*
 * Sends a red packet use request and turns the reply into a result for the IredPacketDialog given
 * at construction. The request runs on the io scheduler. Its two handlers map a success, two known
 * error codes and any other failure onto the dialog's useRedPacket(flag, message) callback.
 */
package com.zennomex.glzhome.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzhome.dto.UseRedPacketRequest;
import com.zennomex.glzhome.dto.UseRedPacketResponse;
import com.zennomex.glzhome.net.ApiService;
import com.zennomex.glzhome.view.IredPacketDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RedPacketDialogPresenter {
    private ApiService apiService;
    private IredPacketDialog iredPacketDialog;

    public RedPacketDialogPresenter(IredPacketDialog iredPacketDialog) {
        this.iredPacketDialog = iredPacketDialog;
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void useRedPacket(List<UseRedPacketRequest> redPacketRequests) {
        apiService.useRedPacket(redPacketRequests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUseRedPacketAccept, this::onUseRedPacketError);
    }

    /**
     * A Boolean reply of either value counts as success; any other reply is serialized back to
     * JSON and read as a UseRedPacketResponse so its code and message can be checked.
     */
    private void onUseRedPacketAccept(Object object) {
        Gson gson = new Gson();
        if (object instanceof Boolean) {
            iredPacketDialog.useRedPacket(true, "success");
        } else {
            String error = gson.toJson(object);

            if (!StringUtils.isEmpty(error)) {
                UseRedPacketResponse errorResponse = gson.fromJson(error, UseRedPacketResponse.class);
                // These two codes report a true flag with the messages "received" and "thanks";
                // every other code reports false with the server's message.
                if (errorResponse.getCode().equals("bbcmkt.error.red_packet_lua_error.can_not_receive_by_new_customer")) {
                    iredPacketDialog.useRedPacket(true, "received");
                } else if (errorResponse.getCode().equals("bbcmkt.error.red_packet_lua_error.can_not_receive_by_first_order_flag")) {
                    iredPacketDialog.useRedPacket(true, "thanks");
                } else {
                    iredPacketDialog.useRedPacket(false, errorResponse.getMessage());
                }
            }
        }
    }

    private void onUseRedPacketError(Throwable e) {
        // Transport failures report false with the second element of Utils.getError as the
        // message.
        iredPacketDialog.useRedPacket(false, Utils.getError(e)[1]);
    }

}
