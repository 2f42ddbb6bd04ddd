/*
 * Stores strings and bitmaps as one file per key in a shared folder under the app cache dir,
 * naming each file by the key's MD5 hex so any key gives a valid file name. get hands out one
 * instance per folder path. Writes overwrite the key's file, and I/O errors are not reported.
 */
package com.zennomex.baselibrary.net.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/** A small file cache under the app's cache dir: strings and bitmaps by key. */
public final class ACache {

    /**
     * Keyed by absolute folder path and guarded by the synchronized get, so all callers share one
     * instance.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        // Passing null removes the key's file instead of storing anything.
        if (value == null) {
            fileOf(key).delete();
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Bitmap bitmap) {
        // A null bitmap changes nothing; any earlier image under the key stays.
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ignored) {
            // not cached
        }
    }

    public Bitmap getAsBitmap(String key) {
        File file = fileOf(key);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    private void write(String key, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(data);
        } catch (IOException ignored) {
            // not cached
        }
    }

    private File fileOf(String key) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as non-negative, and %032x pads leading zeros, so every
            // name is exactly 32 hex digits.
            return new File(mDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return new File(mDir, String.valueOf(key.hashCode()));
        }
    }
}
