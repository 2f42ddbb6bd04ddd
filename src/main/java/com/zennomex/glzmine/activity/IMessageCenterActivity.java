/*
 * Callbacks for the message center covering the message list, one message's detail, clearing the
 * message count and fetching it. Each callback carries a success flag and a message.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.glzbaselibrary.bean.MessageCount;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzmine.bean.MessageInfo;
import com.zennomex.glzmine.dto.CheckMessageResponse;

public interface IMessageCenterActivity extends IBaseActivity {

    void getMessageList(boolean success, String msg, GenNumResponse<MessageInfo> messages);

    void getMessageDetail(boolean success, String msg, CheckMessageResponse message);

    /**
     * Clearing passes back the plain base response rather than a typed result.
     */
    void cleanMessageCount(boolean success, String msg, Response response);

    void getMessageCount(boolean success, String msg, MessageCount messageCount);

}
