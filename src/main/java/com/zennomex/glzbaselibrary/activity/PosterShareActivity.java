/*
 * Shows a poster image built from a ShareInfo passed in the launching intent, and lets the user
 * send it to a WeChat chat or timeline, save it to the media store, or close the page. onBindView
 * creates a PosterView and captures its bitmap into posterBitmap 1500 ms later. The share actions
 * and a permitted save do nothing while posterBitmap is still null. Saving without storage
 * permission first shows an explanation dialog, then either asks for the permissions or, after a
 * recorded denial, sends the user to the app's system settings page. onRequestPermissionsResult
 * finishes the save once the permissions are granted.
 */
package com.zennomex.glzbaselibrary.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.widget.dialog.BaseCommonTipDialog;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.bean.ShareInfo;
import com.zennomex.glzbaselibrary.widget.PosterView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 产品海报分享 页面
 */
public class PosterShareActivity extends BaseActivity {

    /**
     * Filled in by PosterShareActivity_ViewBinding; tapping this container closes the page.
     */
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.iv_poster_img)
    ImageView ivPosterImg;

    /**
     * Read back in onBindView under the same "ShareInfo" key that startActivity writes.
     */
    private ShareInfo shareInfo;
    /**
     * Null until the delayed capture in onBindView runs; every share and save path checks it
     * before use.
     */
    private Bitmap posterBitmap;

    /**
     * The Bundle key "ShareInfo" must match the one getSerializableExtra reads in onBindView.
     */
    public static void startActivity(Context context, ShareInfo shareInfo) {
        Intent intent = new Intent(context, PosterShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ShareInfo", shareInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_poster_share;
    }

    @Override
    protected void onBindView(Bundle bundle) {
        shareInfo = (ShareInfo) getIntent().getSerializableExtra("ShareInfo");
        // The PosterView is never added to this layout; only the bitmap captured from it is
        // displayed.
        PosterView posterView = new PosterView(this);
        posterView.setShareInfo(shareInfo);
        // A Handler made with no arguments posts to the thread that creates it, so the runnable
        // runs on the thread that set up the view, where setImageBitmap may be called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                posterBitmap = posterView.getPosterView();
                ivPosterImg.setImageBitmap(posterBitmap);
            }
        }, 1500);
    }

    @OnClick(R2.id.rl_content)
    public void onContentClick() {
        // Delegates to the base class back handling, which closes the page.
        onBackPressedSupport();
    }

    @OnClick(R2.id.ll_wechat)
    public void onShareWechat() {
        // The install check runs before the bitmap check, so the toast appears even if the poster
        // is not captured yet.
        if (!Hippius.getWxapi().isWXAppInstalled()) {
            showGeneralToast("您还未安装微信客户端");
            return;
        }
        if (posterBitmap != null) {
            shareWechat(posterBitmap, "wechat");
            // The page closes right after handing the request to WeChat; no result is awaited
            // here.
            onBackPressedSupport();
        }
    }

    @OnClick(R2.id.ll_wechat_zone)
    public void onShareWechatZone() {
        if (!Hippius.getWxapi().isWXAppInstalled()) {
            showGeneralToast("您还未安装微信客户端");
            return;
        }
        if (posterBitmap != null) {
            // "wechat_zone" selects the timeline scene in shareWechat, because any value other
            // than "wechat" does.
            shareWechat(posterBitmap, "wechat_zone");
            onBackPressedSupport();
        }
    }

    @OnClick(R2.id.ll_save)
    public void onSave() {
        // permissions holds both the read and the write external storage permissions.
        if (hasPermissions(permissions)) {
            if (posterBitmap != null) {
                // A successful save closes the page; a failed one keeps it open so the user can
                // retry.
                if (saveBitmap(this, posterBitmap)) {
                    showGeneralToast("图片已保存至相册");
                    onBackPressedSupport();
                } else {
                    showGeneralToast("图片保存失败");
                }
            }
        } else {
            // The explanation dialog is shown before any system permission prompt.
            new BaseCommonTipDialog.Builder()
                    .setTitleTip("访问照片、媒体内容和文件使用说明：用于保存图片至相册场景")
                    .setCanceledOnTouchOutside(false)
                    .setOkText("确定")
                    .setCancelText("取消")
                    .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setOnOkClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // onRequestPermissionsResult sets this counter to 1 after any denial,
                            // and nothing in this class resets it. From then on, the system prompt
                            // is skipped and the settings page is offered instead.
                            int albumPermission = getApplicationContext().getSharedPreferences(
                                    "PermissionSettingLocalStorage", Context.MODE_PRIVATE)
                                    .getInt("AlbumPermissionCancelCount", 0);
                            if (albumPermission >= 1) {
                                showAlbumAlert(getApplicationContext());
                            } else {
                                requestPermissions(PERMISSIONS_CODE_SAVE, permissions);
                            }
                        }
                    })
                    .build(this)
                    .show();
        }
    }

    /**
     * The context argument is used only to build the settings intent; the dialog itself is
     * attached to this activity.
     */
    public void showAlbumAlert(Context context) {
        new BaseCommonTipDialog.Builder()
                .setTitleTip("请在应用管理中打开存储权限")
                .setCanceledOnTouchOutside(false)
                .setOkText("去设置")
                .setCancelText("取消")
                .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        goToSettingIntent(context);
                    }
                })
                .build(this)
                .show();
    }

    /**
     * 到达设置页面
     */
    public static void goToSettingIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the intent start from the application context, which is what onSave passes
        // in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On GINGERBREAD and later, the app-details screen is opened for the URI formed from the
        // "package" scheme and this app's package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            //Uri.fromParts的第一个参数必须是你设置的Scheme(大小写敏感)
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // For older releases, the settings InstalledAppDetails screen is targeted by class
            // name, and the package is passed as an extra.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    @OnClick(R2.id.tv_cancel)
    public void onShareCancel() {
        onBackPressedSupport();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied result aborts the flow: it shows a toast, stores the counter, and
        // returns without closing the page. commit() writes the value synchronously before the
        // method returns.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                showGeneralToast("部分权限未通过");
                getApplicationContext().getSharedPreferences(
                        "PermissionSettingLocalStorage", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("AlbumPermissionCancelCount", 1)
                        .commit();
                return;
            }
        }
        // the poster may not be rendered yet when permission is granted
        if (requestCode == PERMISSIONS_CODE_SAVE && posterBitmap != null) {
            if (!saveBitmap(this, posterBitmap)) {
                showGeneralToast("图片保存失败");
                return;
            }
            showGeneralToast("图片已保存至相册");
        }
        // Reached only when no result was denied and the save either succeeded or was skipped; a
        // failed save has already returned, leaving the page open.
        onBackPressedSupport();
    }

    /**
     * Used both for the hasPermissions check in onSave and for the system request.
     */
    static final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Matched against requestCode in onRequestPermissionsResult to decide whether to save.
     */
    public static final int PERMISSIONS_CODE_SAVE = 1;

    /**
     * Public entry to saveBitmap; callers receive no success flag.
     */
    public static void saveBitmapAndroidQ(Context mContext, Bitmap bitmap) {
        saveBitmap(mContext, bitmap);
    }

    private static boolean saveBitmap(Context mContext, Bitmap bitmap) {
        // A millisecond timestamp makes each display name distinct for saves at least 1 ms apart.
        String imageName = "contoso-poster-" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        ContentResolver resolver = mContext.getContentResolver();
        // Inserts into the external images collection when external storage is mounted, otherwise
        // into the internal one. The returned row URI is where the JPEG bytes are written.
        Uri insertUri = resolver.insert(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        // When the insert yields null, nothing is written and the method reports failure.
        if (insertUri == null) {
            return false;
        }
        try {
            OutputStream outputStream = resolver.openOutputStream(insertUri);
            // With a null stream, compress is not called and the result is false; quality 100 is
            // the highest JPEG quality.
            boolean written = outputStream != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // An IOException from flush or close lands in the catch and returns false, even if
            // compress succeeded.
            if (null != outputStream) {
                outputStream.flush();
                outputStream.close();
            }
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void shareWechat(Bitmap bitmap, String shareType) {
        //初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp serves as the transaction id that identifies this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only the exact string "wechat" selects a chat session; any other value, including
        // "wechat_zone", selects the timeline.
        req.scene = shareType.equals("wechat") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口，发送数据到微信
        Hippius.getWxapi().sendReq(req);
    }


    /**
     * This page uses neither a presenter nor a view interface, so both factory methods return
     * null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
