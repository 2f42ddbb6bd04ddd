/*
 * Bottom-anchored dialog that offers four ways to share a ShareInfo: a WeChat chat, WeChat
 * moments, a copied link and a poster. Builder.build creates the dialog, hides the poster entry
 * when the share price is 0 and wires each entry. The WeChat entries load a thumbnail with Glide
 * and then send a SendMessageToWX request, either as a mini program card or as a web page. The
 * link entry posts DialogDismissEvent(true) on RxBus and asks GlzBaseCommonPresenter for a short
 * link. onCopyShortLink, the callback this dialog registers with that presenter, then posts
 * DialogDismissEvent(false), copies the formatted text after 300 ms and dismisses. The builder and
 * the dialog's dialogShareInfo hold the same ShareInfo, and the click handlers change its title
 * and image in place.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.dto.ShortLinkResponse;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.rxbus.DialogDismissEvent;
import com.zennomex.glzbaselibrary.widget.MinProCardView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class CommonShareDialog extends Dialog implements GlzBaseCommonPresenter.OnCommonCallback {
    /**
     * Created per dialog with this dialog as its callback, so link results return to
     * onCopyShortLink of the same instance.
     */
    private GlzBaseCommonPresenter commonPresenter;

    public CommonShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        commonPresenter = new GlzBaseCommonPresenter(this);
        // The content is set in the constructor so that build can find the entry views right after
        // construction.
        setContentView(R.layout.glz_dialog_common_share);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * build reads shareInfo.getSharePrice() straight away, so setShareInfo must be called first.
     * The poster listener is read only at click time.
     */
    public static class Builder {
        private Context context;
        private ShareInfo shareInfo;

        public Builder setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
            return this;
        }

        private double finalPrice = 0;

        /**
         * way picks what the chat entry sends: "minPro" sends a mini program card, custom or not
         * depending on shareInfo.isCustom. Any other value, null included, sends a web page.
         */
        public CommonShareDialog build(Context context, String way) {
            this.context = context;
            final CommonShareDialog dialog = new CommonShareDialog(context, R.style.share_dialog_style);
            LinearLayout wechat = dialog.findViewById(R.id.ll_wechat);
            LinearLayout wechatZone = dialog.findViewById(R.id.ll_wechat_zone);
            LinearLayout shareLink = dialog.findViewById(R.id.ll_link);
            LinearLayout llCreatePoster = dialog.findViewById(R.id.ll_poster);
            TextView cancel = dialog.findViewById(R.id.tv_cancel);
            // Lets onCopyShortLink read the page URL and title after build has returned.
            dialog.dialogShareInfo = shareInfo;
            // Only a price of exactly 0 hides the poster entry; any other value shows it.
            if (shareInfo.getSharePrice() == 0) {
                llCreatePoster.setVisibility(View.GONE);
            } else {
                llCreatePoster.setVisibility(View.VISIBLE);
            }
            wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check comes before any change to shareInfo, so without the WeChat app
                    // the title and image stay untouched and the dialog stays open.
                    if (!Hippius.getWxapi().isWXAppInstalled()) {
                        Utils.showOnUIThreadx(context, "您还未安装微信客户端");
                        return;
                    }
                    // Overwrites the title on the shared ShareInfo itself, so later taps and the
                    // copied link text also carry the new-user title.
                    if (shareInfo.isNewUserShare) {
                        shareInfo.setShareTitle("新人专享福利来啦 ↓↓");
                        shareInfo.setShareImageResId(R.mipmap.glz_custom_newuser);
                    }
                    if ("minPro".equals(way)) {
                        if (shareInfo.isCustom) {
                            shareCustomMinPro(context, shareInfo);
                        }else {
                            shareMinPro(context, shareInfo);
                        }
                    } else {
                        shareWechat(shareInfo, "wechat");
                    }
                    // Dismisses at once. The share itself completes later in a Glide callback that
                    // loads through the application context rather than the dialog.
                    dialog.dismiss();
                }
            });
            wechatZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Hippius.getWxapi().isWXAppInstalled()) {
                        Utils.showOnUIThreadx(context, "您还未安装微信客户端");
                        return;
                    }
                    if (shareInfo.isNewUserShare) {
                        shareInfo.setShareTitle("新人专享好礼 领大额优惠券包");
                        shareInfo.setShareImageResId(R.mipmap.glz_share_logo);
                    }
                    // Checked after the new-user block, so when both flags are set the employee
                    // title and image win.
                    if (shareInfo.isEmployeeShare) {
                        shareInfo.setShareTitle("员工专属内购 FUN肆薅羊毛");
                        shareInfo.setShareImageResId(R.mipmap.glz_share_logo);
                    }
                    // "wechat_zone" maps to the timeline scene in the three-argument shareWechat.
                    shareWechat(shareInfo, "wechat_zone");
                    dialog.dismiss();
                }
            });
            shareLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed here; onCopyShortLink posts the matching false
                    // event and dismisses after the copy.
                    DialogDismissEvent dialogDismissEvent = new DialogDismissEvent(true);
                    RxBus.get().post(dialogDismissEvent);
                    dialog.commonPresenter.copyShortLink(shareInfo.getSharePageUrl());
                }
            });
            llCreatePoster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no poster listener set, the tap only closes the dialog.
                    creatPoster(shareInfo);
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }

        private void creatPoster(ShareInfo shareInfo) {
            if (onCreatePosterListener != null) {
                onCreatePosterListener.createPoster(shareInfo);
            }

        }

        public OnCreatePosterListener onCreatePosterListener;

        public OnCreatePosterListener getOnCreatePosterListener() {
            return onCreatePosterListener;
        }

        public void setOnCreatePosterListener(OnCreatePosterListener onCreatePosterListener) {
            this.onCreatePosterListener = onCreatePosterListener;
        }

        public interface OnCreatePosterListener {
            void createPoster(ShareInfo shareInfo);
        }
    }


    /**
     * Loads the share image as a bitmap, draws it into a MinProCardView and uses that card as the
     * thumbnail. The page path is the product detail path plus the share URL's query from its last
     * "?": a URL ending in ?id=7 gives pagesB/productDetail/index?id=7.
     */
    private static void shareMinPro(Context context, final ShareInfo shareInfo) {
        Glide.with(Hippius.getApplicationContext()).asBitmap().load(shareInfo.getShareImageUrl())
                .error(com.zennomex.baselibrary.R.mipmap.glz_bg_placeholder_small)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A failed load only reaches onLoadFailed, so in that case no request is
                        // sent.
                        if (resource != null) {
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = shareInfo.getSharePageUrl(); // 兼容低版本的网页链接
                            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                            miniProgramObj.path = "pagesB/productDetail/index" + shareInfo.getSharePageUrl().substring(shareInfo.getSharePageUrl().lastIndexOf("?"));            //小程序页面路径
                            miniProgramObj.miniprogramType = 0; // 正式版:0，测试版:1，体验版:2
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            // A non-empty category replaces the title with the category template;
                            // otherwise the ShareInfo title is used.
                            if (StringUtils.isEmpty(shareInfo.getCategory())) {
                                msg.title = shareInfo.getShareTitle();
                            } else {
                                msg.title = String.format("好物推荐 ↓↓【%s】值得入手！", shareInfo.getCategory());
                            }
                            msg.description = shareInfo.getShareDescription();
                            MinProCardView cardView = new MinProCardView(context);
                            cardView.setShareInfo(shareInfo, resource);
                            msg.setThumbImage(cardView.getCardView());
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction id is wxapp followed by the millisecond clock.
                            req.transaction = buildTransaction("wxapp");
                            req.message = msg;
                            // Scene 0 is the chat session scene, the same target as the web page
                            // share uses for "wechat".
                            req.scene = 0;
                            Hippius.getWxapi().sendReq(req);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * Loads the resource id when the image URL is empty, otherwise the URL, and uses the bitmap
     * itself as the thumbnail. The mini program path is the share URL with the fixed site prefix
     * removed; a URL without that prefix is passed on whole.
     */
    private static void shareCustomMinPro(Context context, final ShareInfo shareInfo) {
        Glide.with(Hippius.getApplicationContext()).asBitmap().load(StringUtils.isEmpty(shareInfo.getShareImageUrl())?shareInfo.getShareImageResId():shareInfo.getShareImageUrl())
                .error(com.zennomex.baselibrary.R.mipmap.glz_bg_placeholder_small)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = shareInfo.getSharePageUrl(); // 兼容低版本的网页链接
                            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                            miniProgramObj.path = shareInfo.getSharePageUrl().replace("https://h5.shop.example/", "");            //小程序页面路径
                            miniProgramObj.miniprogramType = 0; // 正式版:0，测试版:1，体验版:2
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            if (StringUtils.isEmpty(shareInfo.getCategory())) {
                                msg.title = shareInfo.getShareTitle();
                            } else {
                                msg.title = String.format("好物推荐 ↓↓【%s】值得入手！", shareInfo.getCategory());
                            }
                            msg.description = shareInfo.getShareDescription();
                            msg.setThumbImage(resource);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("wxapp");
                            req.message = msg;
                            req.scene = 0;
                            Hippius.getWxapi().sendReq(req);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    private static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }

    /**
     * With an empty URL and resource id 0, it sends at once without a thumbnail. Otherwise Glide
     * loads the URL, or the resource id if the URL is empty, at 100 by 100 pixels. It then sends
     * with that bitmap, or without one if the load fails.
     */
    private static void shareWechat(final ShareInfo shareInfo, final String way) {
        if (StringUtils.isEmpty(shareInfo.getShareImageUrl()) && shareInfo.getShareImageResId() == 0) {
            shareWechat(shareInfo, way, null);
        } else {
            Glide.with(Hippius.getApplicationContext()).asBitmap().load(StringUtils.isEmpty(shareInfo.getShareImageUrl()) ? shareInfo.getShareImageResId() : shareInfo.getShareImageUrl())
                    .error(com.zennomex.baselibrary.R.mipmap.glz_bg_placeholder_small)
                    .override(100)
                    .into(new CustomTarget<Bitmap>() {
                        // Keeps one load from sending twice. onLoadCleared sends a share without a
                        // thumbnail only if neither the ready nor the failed callback has run.
                        private boolean sent;

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            sent = true;
                            shareWechat(shareInfo, way, resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            if (!sent) {
                                sent = true;
                                shareWechat(shareInfo, way, null);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            sent = true;
                            shareWechat(shareInfo, way, null);
                        }
                    });
        }

    }

    /**
     * A null bitmap just leaves out the thumbnail. way "wechat" targets the chat session and any
     * other value targets the timeline; the transaction is the bare millisecond clock.
     */
    private static void shareWechat(ShareInfo shareInfo, String way, Bitmap bitmap) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareInfo.getSharePageUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareInfo.getShareTitle();
        msg.description = shareInfo.getShareDescription();
        if (bitmap != null) {
            msg.setThumbImage(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = way.equals("wechat") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;//目标场景
        Hippius.getWxapi().sendReq(req);
    }

    /**
     * The same object as the builder's shareInfo, set in build.
     */
    private ShareInfo dialogShareInfo;

    /**
     * Posts the false event at once, then waits 300 ms before calling the interface's default
     * handler, building the text and dismissing.
     */
    @Override
    public void onCopyShortLink(boolean isSuccess, ShortLinkResponse response) {
        DialogDismissEvent dialogDismissEvent = new DialogDismissEvent(false);
        RxBus.get().post(dialogDismissEvent);
        new Handler().postDelayed(() -> {
            GlzBaseCommonPresenter.OnCommonCallback.super.onCopyShortLink(isSuccess, response);
            // The short link comes from the response's data entry. It is used only when the call
            // succeeded and the link is non-empty; otherwise the full share page URL is used.
            String shortLink = (String) response.getResultContent().get("data");
            String sharePageUrl = dialogShareInfo.getSharePageUrl();
            String shareLink = (isSuccess && !StringUtils.isEmpty(shortLink)) ? shortLink : sharePageUrl;
            // Spaces are stripped from the chosen link before it goes into the text next to the
            // share title, so "a b" becomes "ab".
            String shareLinkContent = String.format("【示例商城】官方优选 %s 「%s」\n点击链接直接打开  ", shareLink.replace(" ", ""), dialogShareInfo.getShareTitle());
            Utils.copyText(shareLinkContent);
            CommonToast.showSuccess(Utils.getString(R.string.glz_copy_success));
            // Closes the dialog that the link tap left open.
            dismiss();
        }, 300);
    }
}
