/*
 * Shows a dialog fragment that loads a QR code image from a URL and lets the user either send that
 * image to a WeChat chat or store it in the device's image gallery. newInstance puts the URL into
 * the arguments Bundle, and setView inflates the layout, binds the views and then reads the URL to
 * load the image. Both click handlers take the bitmap from whatever drawable the image view holds
 * at that moment, so they act only once loading has produced a BitmapDrawable. Saving first checks
 * the storage permissions and asks for them when they are missing.
 */
package com.zennomex.baselibrary.widget.dialog;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.IOException;
import java.io.OutputStream;

public class BaseShareQrCodeDialog extends BaseDialogFragment {

    @BindView(R2.id.iv_qrcode_img)
    ImageView ivQrcodeImg;
    @BindView(R2.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R2.id.ll_save)
    LinearLayout llSave;

    String imgUrl;

    /**
     * The URL goes under the "imgUrl" key, which initView reads back. Passing it through fragment
     * arguments lets it survive the fragment being recreated.
     */
    public static BaseShareQrCodeDialog newInstance(String imgUrl) {

        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        BaseShareQrCodeDialog fragment = new BaseShareQrCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_share_qr_code, container, false);
        // Binding must come before initView, because initView loads the image into ivQrcodeImg.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        imgUrl = getArguments().getString("imgUrl");
        ImageLoadUtils.loadImage(ivQrcodeImg, imgUrl, -1);
    }

    //微信分享
    @OnClick(R2.id.ll_wechat)
    public void onShareWechat() {
        // The request is only built when the app is installed; otherwise a toast is shown and
        // nothing is sent.
        if (!Hippius.getWxapi().isWXAppInstalled()) {
            showGeneralToast("您还未安装微信客户端");
            return;
        }
        // If the drawable is null or is not a BitmapDrawable, for example while loading has not
        // finished, the tap does nothing and shows no message.
        Drawable drawable = ivQrcodeImg.getDrawable();
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        if (bitmap != null) {
            shareWechat(bitmap, "wechat");
        }
    }

    /**
     * A type of "wechat" picks the chat-session scene, and any other string picks the timeline
     * scene. The transaction id is the current time in milliseconds.
     */
    private static void shareWechat(Bitmap bitmap, String type) {
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        req.scene = type.equals("wechat") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        Hippius.getWxapi().sendReq(req);
    }

    /**
     * These are passed together to hasPermissions and, when that check fails, to
     * requestPermissions.
     */
    static final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code that the permission result for the save action arrives with.
     */
    public static final int PERMISSIONS_CODE_SAVE = 1;

    //保存相册
    @OnClick(R2.id.ll_save)
    public void onSave() {
        if (hasPermissions(permissions)) {
            Drawable drawable = ivQrcodeImg.getDrawable();
            Bitmap bitmap = null;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            if (bitmap != null) {
                // The dialog closes only after a successful save; a failed save leaves it open
                // with no message.
                if (saveBitmap(getContext(), bitmap)) {
                    showGeneralToast("图片已保存至相册");
                    dismiss();
                }
            }
        } else {
            // The save itself does not run in this call.
            requestPermissions(permissions, PERMISSIONS_CODE_SAVE);
        }
    }

    /**
     * Static entry point so other code can save a bitmap without this dialog; the success flag is
     * dropped.
     */
    public static void saveBitmapAndroidQ(Context context, Bitmap bitmap) {
        saveBitmap(context, bitmap);
    }

    /**
     * Inserts a MediaStore row whose name is "galanz-poster-" plus the current milliseconds and
     * ".jpg", then writes the bitmap as a quality-100 JPEG through the resolver stream. Returns
     * true only when compress reports success.
     */
    private static boolean saveBitmap(Context context, Bitmap bitmap) {
        //设置保存参数到ContentValues中
        ContentValues contentValues = new ContentValues();
        //设置文件名
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "galanz-poster-" + System.currentTimeMillis() + ".jpg");
        //设置文件类型
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        //设置文件存储路径
        ContentResolver contentResolver = context.getContentResolver();
        // Uses the external image collection when external storage is mounted, and the internal
        // one otherwise.
        Uri absolutePath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        Uri uri = contentResolver.insert(absolutePath, contentValues);
        // No row was created, so there is nothing to delete.
        if (uri == null) {
            return false;
        }
        OutputStream outputStream = null;
        try {
            outputStream = contentResolver.openOutputStream(uri);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            if (compressed) {
                return true;
            }
        } catch (IOException e) {
            // Write failures are printed, the row is removed and false is returned.
            e.printStackTrace();
        }
        // This is reached when compress returns false or an IOException is thrown, so the inserted
        // row does not stay behind empty.
        contentResolver.delete(uri, null, null);
        return false;
    }
}
