/*
 * Opens a WeChat live view through a deep link intent restricted to the WeChat package, after
 * checking that WeChat is installed through the IWXAPI supplied by Hippius. Each failure case
 * shows a short toast instead of throwing.
 */
package com.zennomex.glzbaselibrary.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zennomex.baselibrary.config.Hippius;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 跳转到微信视频号
 */
public class WeChatVideoLiveJump {

    /**
     * The API is fetched when the object is constructed, not when the jump is made.
     */
    private IWXAPI api = Hippius.getWxapi();

    private Context context;

    public WeChatVideoLiveJump(Context context) {
        this.context = context;
    }

    public void jumpToWeChatVideoLive(String videoId) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        // videoId is appended to the link as it is, without encoding.
        String weChatUrl = "weixin://dl/live?vid=" + videoId;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(weChatUrl));
        // Limiting the intent to WeChat means that if WeChat can't handle the link,
        // ActivityNotFoundException is thrown, and it is caught below.
        intent.setPackage("com.tencent.mm");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "微信未找到，请检查微信是否已安装", Toast.LENGTH_SHORT).show();
        }
    }
}
