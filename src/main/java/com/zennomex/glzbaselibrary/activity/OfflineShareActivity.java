/*
 * Poster sharing screen for the offline version. It takes a QR code URL, renders a poster bitmap
 * from an OfflineShareView after a 1.5 s delay and shows it. The bitmap can then be sent to WeChat
 * as an image message or written to the media store as a JPEG; either one closes the page when it
 * goes through. Saving needs storage permissions. A refusal is remembered in shared preferences,
 * so a later save sends the user toward the app settings screen instead of asking the system
 * again.
 */
package com.zennomex.glzbaselibrary.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.widget.dialog.BaseCommonTipDialog;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.widget.OfflineShareView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.IOException;
import java.io.OutputStream;

/**
 * @description: 离线海报分享
 */
public class OfflineShareActivity extends BaseActivity {

    /**
     * Backdrop view; a tap on it closes the page.
     */
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Poster rendered from the QR code. It is null until the delayed render runs, and share and
     * save both do nothing while it is null.
     */
    private Bitmap posterBitmap;

    @BindView(R2.id.iv_poster_img)
    ImageView ivPosterImg;

    private String qrCodeUrl;

    /**
     * The URL goes in as a serializable extra under QrCodeUrl and is read back with
     * getSerializableExtra, so the key and the extra type must match on both sides.
     */
    public static void startActivity(Context context, String qrCodeUrl) {
        Intent intent = new Intent(context, OfflineShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("QrCodeUrl", qrCodeUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_offline_share;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        qrCodeUrl = (String) getIntent().getSerializableExtra("QrCodeUrl");

        // This view is used only to produce a bitmap; this class never adds it to the layout.
        OfflineShareView posterView = new OfflineShareView(this);
        posterView.setQrCodeUrl(qrCodeUrl);

        // A Handler made without arguments uses the current thread's looper, which is the main
        // thread here, so the runnable may touch views. Until the 1.5 s pass, share and save taps
        // find posterBitmap null and have no effect.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                posterBitmap = posterView.getPosterView();
                ivPosterImg.setImageBitmap(posterBitmap);
            }
        }, 1500);
    }

    @OnClick(R2.id.rl_content)
    public void onContentClick() {
        onBackPressedSupport();
    }

    @OnClick(R2.id.ll_wechat)
    public void onShareWechat() {
        // Hippius.getWxapi() supplies the WeChat API object. Without an installed client, only a
        // toast is shown.
        if (!Hippius.getWxapi().isWXAppInstalled()) {
            showGeneralToast("您还未安装微信客户端");
        } else {
            if (posterBitmap != null) {
                // The type "wechat" picks the chat session scene. The page closes right after the
                // request is handed over, without waiting for a response.
                shareWechat(posterBitmap, "wechat");
                onBackPressedSupport();
            }
        }
    }

    @OnClick(R2.id.ll_save)
    public void onSave() {     //保存图片至相册
        // The permissions checked are the storage pair declared below, tested with the base
        // class's hasPermissions. With permission but no bitmap yet, nothing happens.
        if (hasPermissions(permissions)) {
            if (posterBitmap != null) {
                if (!saveBitmap(this, posterBitmap)) {
                    showGeneralToast("图片保存失败");
                    return;
                }
                showGeneralToast("图片已保存至相册");
                onBackPressedSupport();
            }
        } else {
            // Without permission, an explanation dialog comes first, and its cancel button only
            // dismisses it.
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

                            // The stored count is 0 until a denial in onRequestPermissionsResult
                            // sets it to 1. At 0 the system permission request is made; at 1 the
                            // settings alert is shown instead.
                            int albumPermissionCancelCount;
                            SharedPreferences albumPermissionCancelCountPreferences = getApplicationContext().getSharedPreferences("PermissionSettingLocalStorage", Context.MODE_PRIVATE);
                            albumPermissionCancelCount = albumPermissionCancelCountPreferences.getInt("AlbumPermissionCancelCount", 0);

                            if (albumPermissionCancelCount >= 1) {
                                showAlbumAlert(getApplicationContext());
                            } else {
                                requestPermissions(PERMISSIONS_CODE_SAVE, permissions);
                            }
                        }
                    }).build(this).show();
        }
    }

    /**
     * Second-stage dialog for a permission refused before; its OK button opens this app's details
     * page in system settings.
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
                }).build(this).show();
    }

    /**
     * Builds an intent for this app's details screen in system settings. On API levels up to FROYO
     * it targets the InstalledAppDetails activity by class name instead.
     */
    public static void goToSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // The caller passes the application context, and a non-activity context can start an
        // activity only with a new task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    @OnClick(R2.id.tv_cancel)
    public void onShareCancel() {
        onBackPressedSupport();
    }

    /**
     * A single denied entry ends handling: a toast is shown, the refusal is stored and the page
     * stays open. An empty grantResults array contains no denial, so it is handled like a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                showGeneralToast("部分权限未通过");
                SharedPreferences albumPermissionCancelCountPreferences = getApplicationContext().getSharedPreferences("PermissionSettingLocalStorage", Context.MODE_PRIVATE);
                // commit writes synchronously. The value is always 1, so repeated denials do not
                // raise it.
                albumPermissionCancelCountPreferences.edit().putInt("AlbumPermissionCancelCount", 1).commit();
                return;
            }
        }

        // Only the save request writes the image. The page closes after every result with no
        // denial, unless the save fails.
        if (requestCode == PERMISSIONS_CODE_SAVE && posterBitmap != null) {
            //保存bitmap
            if (!saveBitmap(this, posterBitmap)) {
                showGeneralToast("图片保存失败");
                return;
            }
            showGeneralToast("图片已保存至相册");
        }
        onBackPressedSupport();
    }

    /**
     * Both storage permissions are requested together, and a denial of either one counts as a
     * refusal.
     */
    static final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request code that marks the save flow when permission results come back.
     */
    public static final int PERMISSIONS_CODE_SAVE = 1;

    /**
     * Public entry to the private save routine; its success flag is not passed on.
     */
    public static void saveBitmapAndroidQ(Context context, Bitmap bitmap) {
        saveBitmap(context, bitmap);
    }

    /**
     * Inserts a new image row into the media store, then writes the bitmap into it as a JPEG at
     * quality 100. It returns false when the insert yields no Uri or writing throws IOException;
     * in that case the inserted row is deleted again so no empty entry remains.
     */
    private static boolean saveBitmap(Context context, Bitmap bitmap) {
        // The millisecond timestamp gives distinct names to saves made in different milliseconds.
        String fileName = "galanz-poster" + "-" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();

        // The external image collection is used when shared storage is mounted, the internal one
        // otherwise.
        Uri insertUri = resolver.insert(Environment.getExternalStorageState()
                        .equals(Environment.MEDIA_MOUNTED) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        // If the media store refuses the insert, nothing is written and the save fails.
        if (insertUri == null) return false;
        OutputStream os = null;
        try {
            os = resolver.openOutputStream(insertUri);
            // Only an IOException from opening, flushing or closing the stream makes the save
            // report failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            if (os != null) {
                os.flush();
                os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            resolver.delete(insertUri, null, null);
            return false;
        }
        return true;
    }

    /**
     * Wraps the bitmap in an image object and sends it through the same API object. The type
     * "wechat" picks the chat session and any other value picks the timeline. The current time in
     * milliseconds serves as the transaction id.
     */
    private static void shareWechat(Bitmap bitmap, String type){
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = type.equals("wechat") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        Hippius.getWxapi().sendReq(req);
    }

}
