/*
 * Opens one page of a WeChat mini program, sending a different JSON flag set from each public
 * method (openWechatFlag, bookingBroadcast, channelsActivity). Each method first stops with a
 * failure toast when isWXAppInstalled on Hippius.getWxapi() reports false. Otherwise it builds the
 * JSON, creates an IWXAPI through WXAPIFactory, and sends a WXLaunchMiniProgram.Req for the
 * release build. The requests differ only in the JSON carried in the page path's query parameter.
 */
package com.zennomex.baselibrary.utils;

import android.content.Context;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.widget.CommonToast;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class WxUtil {
    private static final String TAG = "WxUtil";

    /**
     * 进入在线客服界面
     *
     * @param context
     */
    public static void toWxService(Context context) {
        if (!Hippius.getWxapi().isWXAppInstalled()) {
            CommonToast.showFailed("您还未安装微信客户端");
            return;
        }

        try {
            JSONObject jsonMsg = new JSONObject();
            jsonMsg.put("openWechatFlag", "YES");
            // A new IWXAPI is created from the given context on every call, separate from the
            // instance used for the install check.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 拉起的小程序的原始id
            req.userName = "YOUR_MINI_PROGRAM_ID";

            // 拉起小程序页面的可带参路径，不填默认首页
            String query = "?".concat("query=").concat(jsonMsg.toString());
            // The JSON text is appended without URL encoding, giving a path such as
            // /pages/index/index?query={"openWechatFlag":"YES"}.
            req.path = "/pages/index/index".concat(query);
            // 可选打开 开发版，体验版和正式版
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            wxApi.sendReq(req);
        } catch (JSONException jsonException) {
            // On a JSON error the request is not sent and only a stack trace is printed.
            jsonException.printStackTrace();
        }
    }

    /**
     * 拉起小程序直播预约界面
     *
     * @param context
     * @param liveId  直播id
     */
    public static void toWxLive(Context context, String liveId) {
        if (!Hippius.getWxapi().isWXAppInstalled()) {
            CommonToast.showFailed("您还未安装微信客户端");
            return;
        }
        try {
            JSONObject jsonMsg = new JSONObject();
            jsonMsg.put("bookingBroadcast", "YES");
            // nextInt(10000) yields 0 to 9999, so consecutive requests usually carry different
            // query strings.
            jsonMsg.put("randomCount", new Random().nextInt(10000));
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 拉起的小程序的原始id
            req.userName = "YOUR_MINI_PROGRAM_ID";

            // 拉起小程序页面的可带参路径，不填默认首页
            String query = "?".concat("query=").concat(jsonMsg.toString());
            req.path = "/pages/index/index".concat(query);
            // 可选打开 开发版，体验版和正式版
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            wxApi.sendReq(req);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * 拉起小程序视频号界面
     *
     * @param context
     * @param finderFeed 视频号播放url
     */
    public static void toWxSph(Context context, String finderFeed) {
        if (!Hippius.getWxapi().isWXAppInstalled()) {
            CommonToast.showFailed("您还未安装微信客户端");
            return;
        }
        try {
            // Takes the text between the first feedId= and the next one, or to the end. For
            // example, a=1&feedId=abc gives abc, and feedId=abc&b=2 gives abc&b=2. Only
            // JSONException is caught, so a null finderFeed, or one without feedId=, throws to the
            // caller.
            String finderFeedId = finderFeed.split("feedId=")[1];
            JSONObject jsonMsg = new JSONObject();
            jsonMsg.put("channelsActivity", "YES");
            jsonMsg.put("feedId", finderFeedId);
            jsonMsg.put("randomCount", new Random().nextInt(10000));
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 拉起的小程序的原始id
            req.userName = "YOUR_MINI_PROGRAM_ID";

            // 拉起小程序页面的可带参路径，不填默认首页
            String query = "?".concat("query=").concat(jsonMsg.toString());
            req.path = "/pages/index/index".concat(query);
            // 可选打开 开发版，体验版和正式版
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            wxApi.sendReq(req);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}
