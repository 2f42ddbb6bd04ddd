/*
 * Shows a bottom-anchored dialog holding a QR code image decoded from Base64 text, and lets the
 * user either send a WeChat mini-program link or save the shown image to the device's pictures.
 * onCreate sets the layout and window, binds the annotated views, then calls initView to fill the
 * image, so the views exist before any handler runs. Saving needs the three listed permissions;
 * when any is missing the dialog only asks the hosting activity for them, and the user has to tap
 * save again after granting. The share path reads the configured user info to build the
 * mini-program path and uses a bundled picture as the thumbnail.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.IOException;
import java.io.OutputStream;

public class GlzShareQrCodeDialog extends Dialog {
    @BindView(R2.id.iv_qrcode_img)
    ImageView ivQrcodeImg;

    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;

    @BindView(R2.id.ll_wechat)
    LinearLayout llWechat;

    @BindView(R2.id.ll_save)
    LinearLayout llSave;

    /**
     * Base64 image text, optionally preceded by a header that ends in a comma; null leaves the
     * image empty.
     */
    String imgUrl;
    /**
     * Placed before a fixed suffix to form the shared message title.
     */
    String employeeName;
    /**
     * Kept because permission requests must be made through an Activity, not through the dialog.
     */
    private Activity activity;

    /**
     * Only stores the arguments; no view exists until onCreate runs.
     */
    public GlzShareQrCodeDialog(@NonNull Activity activity, String imgUrl, String employeeName) {
        super(activity, R.style.BottomDialog);
        this.imgUrl = imgUrl;
        this.activity = activity;
        this.employeeName = employeeName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glz_dialog_qrcode_share);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Binding must follow setContentView, because the generated binding searches the window's
        // decor view for each id and fails when one is missing; initView then relies on the bound
        // image view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Works on a local copy so the stored field keeps its header.
        String imgUrl = this.imgUrl;
        if (imgUrl == null) {
            return;
        }
        // For text shaped like "header,payload" the split keeps "payload"; with more commas only
        // the piece between the first and second comma is kept, and text without a comma is
        // decoded whole.
        if (imgUrl.contains(",")) {
            imgUrl = imgUrl.split(",")[1];
        }
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null for bytes that are not an image, which leaves the view blank.
        byte[] decode = Base64.decode(imgUrl, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        ivQrcodeImg.setImageBitmap(bitmap);
    }

    @OnClick(R2.id.rl_content)
    public void onDismiss() {
        dismiss();
    }

    /**
     * The handler is empty; registering it still makes these two views take their own taps.
     */
    @OnClick({R2.id.iv_qrcode_img, R2.id.ll_way})
    public void onFillClick() {
    }

    @OnClick({R2.id.ll_wechat})
    public void onShareWechat() {
        if (!Hippius.getWxapi().isWXAppInstalled()) {
            CommonToast.showGeneral("您还未安装微信客户端");
            return;
        }
        // The thumbnail is a bundled picture, not the QR code, and the cast assumes that resource
        // loads as a BitmapDrawable.
        Bitmap map = ((BitmapDrawable) getContext().getResources().getDrawable(R.mipmap.glz_img_lx_share)).getBitmap();
        if (map != null) {
            shareWechat(map, employeeName, "wechat");
        }
    }

    /**
     * Appends the current millisecond count to the prefix, so taps at different milliseconds get
     * different transaction ids.
     */
    private String buildTransaction(final String type) {
        return (type + System.currentTimeMillis());
    }


    private void shareWechat(Bitmap bitmap, String name, String type) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "your_webpage_url";
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        miniProgramObj.path = "/pages/index/index";
        // The path is rebuilt with a query, replacing the plain path set above: an employee number
        // of "A01" yields "/pages/index/index?employeeNum=A01".
        GlzUserInfo userInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
        miniProgramObj.path = "/pages/index/index".concat("?").concat("employeeNum=").concat(userInfo.getEmployeeNum());
        miniProgramObj.miniprogramType = 0;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = name + "分享给你的链接";
        msg.description = "";
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("wxapp");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // WXSceneTimeline 对应朋友圈，WXSceneSession 对应微信好友
        Hippius.getWxapi().sendReq(req);
    }


    /**
     * Only a BitmapDrawable in the image view can be saved; a blank view or another drawable type
     * makes the tap do nothing, with no message. Success shows a message and closes the dialog,
     * failure shows a message and keeps it open.
     */
    @OnClick(R2.id.ll_save)
    public void onSave() {
        if (hasPermissions(permissions)) {
            Bitmap bitmap = null;
            Drawable drawable = ivQrcodeImg.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            if (bitmap != null) {
                if (!saveBitmapAndroidQ(getContext(), bitmap)) {
                    CommonToast.showGeneral("图片保存失败");
                    return;
                }
                CommonToast.showGeneral("图片已保存至相册");
                dismiss();
            }
        } else {
            // The answer arrives in the activity's permission callback under
            // PERMISSIONS_CODE_SAVE; nothing in this dialog retries the save.
            ActivityCompat.requestPermissions(activity, permissions, PERMISSIONS_CODE_SAVE);
        }
    }

    /**
     * All three must be granted before a save is attempted.
     */
    static final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Public so the hosting activity can recognise this request in its result callback.
     */
    public static final int PERMISSIONS_CODE_SAVE = 0x01;


    /**
     * 传入Bitmap转换为文件并保存至相册
     */
    public static boolean saveBitmapAndroidQ(Context context, Bitmap bitmap) {
        // Each call inserts a new media entry named from the current millisecond count, so saves
        // made at different milliseconds get distinct names.
        String imageName = "acme-poster-" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri insertUri = null;
        // The external image collection is chosen when external storage is mounted, otherwise the
        // internal one; a null insert result means no entry was created and the method reports
        // failure.
        insertUri = resolver.insert(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        if (insertUri == null) {
            return false;
        }
        OutputStream os = null;
        try {
            os = resolver.openOutputStream(insertUri);
            // Quality 100 is the top JPEG setting. An IOException from opening, flushing or
            // closing the stream is printed and the save counts as failed.
            if (os == null) {
                return false;
            }
            // compress returns false when the bitmap could not be written; the stream is still
            // flushed and closed before that result is returned.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            if (os != null) {
                os.flush();
                os.close();
            }
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 是否具有某些权限
     */
    protected boolean hasPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // 设备API23以下不用动态判断权限，直接返回true
        for (int i = 0; i < permissions.length; i++) {
            // A result of 0 is PERMISSION_GRANTED; the loop stops at the first permission not
            // granted, and an empty list counts as granted.
            int result = ContextCompat.checkSelfPermission(Hippius.getApplicationContext(), permissions[i]);
            if (result != 0) {
                return false;
            }
        }
        return true;
    }

}
