/*
 * Bottom dialog offering "save image" and "cancel" for one image URL. Builder.build wires the two
 * buttons. Saving first checks the storage permissions. If they are granted, Glide downloads the
 * image with both caches bypassed. The image is scaled to the screen width, and a watermark
 * resource is centred on it. The result is written as a PNG into a "MyApp" folder under the public
 * Pictures directory and then media-scanned. When the permissions are missing, the code only
 * requests them and leaves the dialog open, so the user must tap save again. setImageUrl must be
 * called before the tap, because imageUrl is read when the click happens.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GlzSaveImageDialog extends Dialog {
    /**
     * The layout and window are set up in the constructor, so that build can call findViewById as
     * soon as it creates the dialog.
     */
    public GlzSaveImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.glz_dialog_save_image);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Anchors the dialog to the bottom of the screen with a height that wraps its content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    public static class Builder {
        private Context context;
        private String imageUrl;


        /**
         * 设置数据
         *
         * @return
         */
        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Passed to requestPermissions. The result is delivered to the current activity's
         * onRequestPermissionsResult, not to this dialog.
         */
        private static final int REQUEST_CODE = 100; // 你可以自己定义一个请求码

        /**
         * The context given here is stored and also used for the download, the toasts and the
         * media scan.
         */
        public GlzSaveImageDialog build(Context context) {
            this.context = context;
            GlzSaveImageDialog chooseShareDialog = new GlzSaveImageDialog(context, R.style.share_dialog_style);
            final TextView tv_save_image = (TextView) chooseShareDialog.findViewById(R.id.tv_save_image);
            final TextView tv_cancel = (TextView) chooseShareDialog.findViewById(R.id.tv_cancel);
            tv_save_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both read and write storage permissions must already be granted before the
                    // save starts.
                    if (PosterShareDialog.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){

                        saveImageWithWatermarkToStorage(context,imageUrl);
                        // Dismisses right away. The download and save keep running afterwards
                        // through the Glide callbacks.
                        chooseShareDialog.dismiss();
                    }else {
                        // Requests the permission from whichever activity Hippius reports as
                        // current, not from the dialog's context.
                        ActivityCompat.requestPermissions(Hippius.getCurrentActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseShareDialog.dismiss();
                }
            });
            return chooseShareDialog;
        }

        /**
         * 给图片添加水印并保存到相册
         *
         * @param context
         * @param imageUrl 图片URL
         */
        private void saveImageWithWatermarkToStorage(Context context, String imageUrl) {
            // Skipping the memory and disk caches makes each save fetch the image fresh from
            // imageUrl.
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Scales the image to the screen width first, so that the watermark is
                            // placed on the screen-sized bitmap.
                            Bitmap scaledBitmap = scaleBitmapToFitWidth(resource, Utils.getScreenWidth());
                            addWatermarkAndSave(context, scaledBitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }

        /**
         *图片等比缩放
         *
         * @param bitmap
         * @param screenWidth
         * @return
         */
        private Bitmap scaleBitmapToFitWidth(Bitmap bitmap, int screenWidth) {
            // Keeps the aspect ratio. For example, a 1000×1500 image on a 1080-wide screen gives a
            // factor of 1.08, so the result is 1080×1620. The (int) cast drops any fractional
            // height.
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            float scaleFactor = (float) screenWidth / originalWidth;
            int newHeight = (int) (originalHeight * scaleFactor);
            return Bitmap.createScaledBitmap(bitmap, screenWidth, newHeight, true);
        }

        /**
         * 添加水印
         *
         * @param src 原图
         * @param watermark 水印
         * @return
         */
        private Bitmap addImageWatermark(Bitmap src, Bitmap watermark) {
            // Draws the watermark in the bottom-right corner with a 50px margin. With w = 1080 and
            // a 200-wide watermark, x = 1080 - 200 - 50 = 830. A watermark wider than w - 50 gets
            // a negative x and is drawn partly off the canvas.
            int w = src.getWidth();
            int h = src.getHeight();
            Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(src, 0, 0, null);

            // 在右下角添加水印
            int margin = 50; // 边距
            int x = w - watermark.getWidth() - margin;
            int y = h - watermark.getHeight() - margin;

            // 绘制水印图像
            canvas.drawBitmap(watermark, x, y, null);
            canvas.save();
            canvas.restore();
            return result;
        }

        /**
         * 添加水印
         *
         * @param src 原图
         * @param watermark 水印
         * @return
         */
        private Bitmap addWatermark(Bitmap src, Bitmap watermark) {
            // Centres the watermark. With a 1080×1620 image and a 200×100 watermark, it is drawn
            // at (440, 760).
            int w = src.getWidth();
            int h = src.getHeight();
            Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(src, 0, 0, null);
            canvas.drawBitmap(result, 0, 0, null);

            int wWidth = watermark.getWidth();
            int wHeight = watermark.getHeight();
            canvas.drawBitmap(watermark, (w-wWidth)/2, (h-wHeight)/2, null);
            canvas.save();
            canvas.restore();
            return result;
        }

        /**
         * 添加水印并保存到相册
         *
         * @param context
         * @param image
         */
        private void addWatermarkAndSave(Context context, final Bitmap image) {
            // The watermark comes from a mipmap resource and is loaded through Glide. The file is
            // written inside the callback, so the save happens only once the watermark is ready.
            Glide.with(context)
                    .asBitmap()
                    .load(R.mipmap.glz_img_water_marker)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap watermarkedImage = addWatermark(image, resource);
                            // Files go into a "MyApp" subfolder of the shared Pictures directory,
                            // and the folder is created when it does not exist yet.
                            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
                            if (!appDir.exists()) {
                                appDir.mkdirs(); // 创建目录
                            }
                            // The millisecond timestamp in the name keeps successive saves from
                            // overwriting each other.
                            File imagePath = new File(appDir, "saved_image_with_watermark" + System.currentTimeMillis() + ".png");

                            // try-with-resources closes the stream even when the write fails.
                            try (FileOutputStream fos = new FileOutputStream(imagePath)) {
                                watermarkedImage.compress(Bitmap.CompressFormat.PNG, 100, fos); // 压缩为 PNG 格式
                                fos.flush();
                                Toast.makeText(context, "图片已保存至相册", Toast.LENGTH_SHORT).show();
                                // The media scan makes the new file appear in gallery apps.
                                MediaScannerConnection.scanFile(context, new String[]{imagePath.getAbsolutePath()}, null, null);
                            } catch (IOException e) {
                                // On an I/O error the stack trace is printed and a failure toast
                                // is shown instead of the success toast.
                                e.printStackTrace();
                                Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }
}
