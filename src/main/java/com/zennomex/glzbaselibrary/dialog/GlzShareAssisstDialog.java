/*
 * Bottom share dialog with two WeChat targets. The first tile calls onShareWechat, which sends a
 * mini-program card to a chat session. The second calls shareWechat with "wechat_zone", which
 * sends a webpage card that goes to Timeline, because only "wechat" maps to the session scene.
 * Both paths first check that WeChat is installed through the shared Hippius.getWxapi() instance.
 * Both take the thumbnail from a bundled mipmap when the share image URL is empty, and otherwise
 * load it with Glide. In the Glide case the request goes out from an asynchronous callback, after
 * the dialog has already been dismissed.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class GlzShareAssisstDialog extends Dialog {


    /**
     * The window is configured in the constructor so that build can find the tiles immediately.
     * The dialog sits at the bottom with a wrapped height.
     */
    public GlzShareAssisstDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.glz_dialog_assisst_share);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    public static class Builder {
        private Context context;
        private ShareInfo shareInfo;


        /**
         * 设置数据
         *
         * @return
         */
        public Builder setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
            return this;
        }


        /**
         * shareInfo is read when a tile is tapped, so setShareInfo must be called before the user
         * taps.
         */
        public GlzShareAssisstDialog build(Context context) {
            this.context = context;
            GlzShareAssisstDialog chooseShareDialog = new GlzShareAssisstDialog(context, R.style.share_dialog_style);
            final LinearLayout ll_wechat = (LinearLayout) chooseShareDialog.findViewById(R.id.ll_wechat);
            final LinearLayout ll_wechat_zone = (LinearLayout) chooseShareDialog.findViewById(R.id.ll_wechat_zone);
            ll_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareWechat(context,shareInfo);
                    chooseShareDialog.dismiss();
                }
            });
            ll_wechat_zone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWechat(context,shareInfo,"wechat_zone");

                    chooseShareDialog.dismiss();
                }
            });

            return chooseShareDialog;
        }
    }


    /**
     * Public entry for the chat-session mini-program share. Without WeChat installed, it shows a
     * toast and sends nothing.
     */
    public static void onShareWechat(Context context, ShareInfo shareInfo) {
        if (!Hippius.getWxapi().isWXAppInstalled()) {
            CommonToast.showGeneral("您还未安装微信客户端");
            return;
        }

        // share to wehcat
        if (StringUtils.isEmpty(shareInfo.getShareImageUrl())) {
            // An empty share image URL falls back to the bundled share picture as the thumbnail.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.glz_img_zl_share);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // A null bitmap means no request is sent.
            if (bitmap != null) {
                shareWechat(bitmap, shareInfo, "wechat");
            }
        } else {
            // The remote image is limited to 500px through override. If loading fails,
            // onResourceReady never runs, so this path sends nothing.
            Glide.with(Hippius.getApplicationContext())
                    .asBitmap()
                    .load(shareInfo.getShareImageUrl())
                    .error(com.zennomex.baselibrary.R.mipmap.glz_bg_placeholder_small)
                    .override(500)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            shareWechat(resource, shareInfo, "wechat");
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }


    }

    /**
     * Builds an id from the type followed by the current milliseconds, for example "wxapp"
     * followed by the timestamp digits.
     */
    private static String buildTransaction(final String type) {
        return type + System.currentTimeMillis();
    }


    /**
     * Builds a mini-program card whose webpageUrl and path are both the share page URL, with the
     * bitmap as its thumbnail. The scene is always the chat session, whatever shareType is passed.
     */
    private static void shareWechat(Bitmap bitmap, ShareInfo info, String shareType){
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

        miniProgramObj.webpageUrl = info.getSharePageUrl();

        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";

        GlzUserInfo userInfo = (GlzUserInfo)Hippius.getConfig("glz_userinfo");

        miniProgramObj.path = info.getSharePageUrl();
        miniProgramObj.miniprogramType = 0;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = info.getShareTitle();
        msg.description = info.getShareDescription();
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("wxapp");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        Hippius.getWxapi().sendReq(req);
    }



    /**
     * Entry used by the second tile. It uses the same install check, but shows the toast through
     * Utils.showOnUIThreadx and downloads a smaller 200px thumbnail.
     */
    private static void shareWechat(Context context, ShareInfo shareInfo, String shareType){
        if (!Hippius.getWxapi().isWXAppInstalled()) {
            Utils.showOnUIThreadx(context, "您还未安装微信客户端");
            return;
        }

            // share to wehcat
            if (StringUtils.isEmpty(shareInfo.getShareImageUrl())) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.glz_img_zl_share);
                Bitmap bitmap = bitmapDrawable.getBitmap();

                // The bundled bitmap is passed on without a null check. The three-argument
                // shareWechat treats null as "no thumbnail".
                GlzShareAssisstDialog.shareWechat(shareInfo, shareType, bitmap);
            } else {
                Glide.with(Hippius.getApplicationContext())
                        .asBitmap()
                        .load(shareInfo.getShareImageUrl())
                        .error(com.zennomex.baselibrary.R.mipmap.glz_bg_placeholder_small)
                        .override(200)
                        .into(new CustomTarget<Bitmap>() {
                            // The sent flag makes sure each tap produces exactly one request
                            // across the ready, failed and cleared callbacks.
                            private boolean sent;

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                sent = true;
                                GlzShareAssisstDialog.shareWechat(shareInfo, shareType, resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                sent = true;
                                // A failed load still shares, just without a thumbnail.
                                GlzShareAssisstDialog.shareWechat(shareInfo, shareType, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // If the load is cleared before either result arrives, the share
                                // still goes out without a thumbnail.
                                if (!sent) {
                                    sent = true;
                                    GlzShareAssisstDialog.shareWechat(shareInfo, shareType, null);
                                }
                            }
                        });
            }
    }

    private static void shareWechat(ShareInfo info, String shareType, Bitmap shareImageData) {
        // Prepends a fixed host to the share page URL, so a page URL of "/item/1" becomes that
        // host followed by "/item/1".
        String shareUrl = "https://h5.mall.example".concat(info.getSharePageUrl());

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = info.getShareTitle();
        msg.description = info.getShareDescription();

        // With a null thumbnail the card is sent without an image.
        if (shareImageData != null) {
            msg.setThumbImage(shareImageData);
        }

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is just the current milliseconds, without the type prefix that
        // buildTransaction adds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // "wechat" selects the chat session. Any other value, including "wechat_zone", selects
        // Timeline.
        req.scene = shareType.equals("wechat") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        Hippius.getWxapi().sendReq(req);
    }
}
