/*
 * Shows a bottom dialog with a poster picture and buttons to send it as an image to a WeChat chat
 * or to the WeChat timeline, plus download and cancel buttons. Callers set the bitmap on Builder
 * and then call build with a context; build creates the dialog, whose constructor has already set
 * the layout, looks up its views and attaches every listener. Both share buttons first check that
 * WeChat is installed, hand the bitmap to the static shareWechat, and close the dialog. Tapping
 * the content backdrop or cancel also closes it.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class PosterShareDialog extends Dialog {

    /**
     * The layout is set here, so findViewById works right after construction; only the height is
     * forced to wrap its content, the width is left unchanged.
     */
    public PosterShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.glz_poster_share_dialog);
        setCancelable(true);  // 设置dialog是否可取消
        setCanceledOnTouchOutside(true);  // 点击外部区域关闭dialog
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);  // 显示在底部
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Static so the Builder's listeners can call it without a dialog instance; below API 23 it
     * returns true, otherwise false at the first permission whose check is not 0
     * (PERMISSION_GRANTED), and true for an empty list.
     */
    public static boolean hasPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        // 设备API23以下不用动态判断权限，直接返回true
        for (int i = 0; i < permissions.length; i++) {
            int result = ContextCompat.checkSelfPermission(Hippius.getApplicationContext(),
                    permissions[i]);
            if (result != 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * Only "wechat" selects a chat; any other type, such as "wechat_zone", posts to the timeline.
     * The transaction id is the current millisecond count as text.
     */
    private static void shareWechat(Bitmap bitmap, String type) {
        // The full bitmap is sent as the image, without a separate thumbnail.
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = type.equals("wechat") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        Hippius.getWxapi().sendReq(req);
    }

    /**
     * Holds the bitmap until build; each build call creates a new dialog.
     */
    public static class Builder {
        private Context context;
        private Bitmap bitmap;

        public Builder() {
        }

        public Builder setShareImg(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        //设置内容区域
        public PosterShareDialog build(final Context context) {
            // The listeners read the builder's bitmap field when tapped, so a later setShareImg
            // changes what is shared but not the picture already shown.
            this.context = context;
            final PosterShareDialog dialog = new PosterShareDialog(context, R.style.share_dialog_style);
            RelativeLayout rlContent = dialog.findViewById(R.id.rl_content);
            ImageView ivPoster = dialog.findViewById(R.id.iv_poster_img);
            LinearLayout llWechat = dialog.findViewById(R.id.ll_wechat);
            LinearLayout llWechatZone = dialog.findViewById(R.id.ll_wechat_zone);
            LinearLayout llDown = dialog.findViewById(R.id.ll_download);
            TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
            // A null bitmap leaves the poster view empty.
            ivPoster.setImageBitmap(bitmap);

            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without WeChat a message is shown and the dialog stays open.
                    if (!Hippius.getWxapi().isWXAppInstalled()) {
                        Utils.showOnUIThreadx(context, "您还未安装微信客户端");
                        return;
                    }
                    shareWechat(bitmap, "wechat");
                    dialog.dismiss();
                }
            });
            llWechatZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Hippius.getWxapi().isWXAppInstalled()) {
                        Utils.showOnUIThreadx(context, "您还未安装微信客户端");
                        return;
                    }
                    shareWechat(bitmap, "wechat_zone");
                    dialog.dismiss();
                }
            });
            llDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hasPermissions(permissions);
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }

        /**
         * Read by the download button's listener.
         */
        static final String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

    }
}
