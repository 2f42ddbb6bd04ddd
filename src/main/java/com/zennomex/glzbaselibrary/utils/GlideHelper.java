/*
 * Decodes a drawable resource, re-encodes it as JPEG at falling quality until it is about 120 KB
 * or less, and decodes that JPEG back into a Bitmap. The SimpleTarget is called by hand, not
 * through a Glide request, and it hands its result over through the static compressedBitmap field,
 * which loadAndCompressImage then reads.
 */
package com.zennomex.glzbaselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

public class GlideHelper {
    private static Bitmap compressedBitmap;

    public static Bitmap loadAndCompressImage(Context context, int resourceId) {
        // 加载图片并压缩
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // 压缩图片质量到120kb以下
                byte[] compressedData = compressBitmapTo120Kb(resource);

                setCompressedBitmap(BitmapFactory.decodeByteArray(compressedData, 0, compressedData.length));
            }
        };
        // 同步加载资源图片
        Bitmap resource = BitmapFactory.decodeResource(context.getResources(), resourceId);
        // When the resource cannot be decoded, null is returned before any compression takes
        // place.
        if (resource == null) {
            return null;
        }
        // This call runs synchronously, so the static field already holds this result when it is
        // read below.
        target.onResourceReady(resource, null);

        return getCompressedBitmap();
    }


    private static byte[] compressBitmapTo120Kb(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // Because of integer division, anything under 121 KB passes; quality falls 100, 90 and so
        // on down to 10 and stops there even if the data is still larger. JPEG keeps no alpha
        // channel.
        while (outputStream.toByteArray().length / 1024 > 120 && quality > 10) {
            outputStream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }

        // Pixel dimensions stay the same; only the encoded byte size shrinks.
        return outputStream.toByteArray();
    }

    private static void setCompressedBitmap(Bitmap compressedBitmap) {
        GlideHelper.compressedBitmap = compressedBitmap;
    }

    private static Bitmap getCompressedBitmap(){
        return compressedBitmap;
    }
}
