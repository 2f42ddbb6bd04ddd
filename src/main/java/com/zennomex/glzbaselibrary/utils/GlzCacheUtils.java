/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory too. getTotalCacheSize sums both trees with the recursive
 * getFolderSize and formats the total with getFormatSize; clearAllCache removes both trees through
 * the recursive deleteDir.
 */
package com.zennomex.glzbaselibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 描述：缓存清除工具类
 */
public class GlzCacheUtils {

    /***
     * 获取本应用缓存大小
     * @param context
     * @return
     */
    public static String getTotalCacheSize(Context context) {
        try {
            long cacheSize = getFolderSize(context.getCacheDir());
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                // getExternalCacheDir can return null; getFolderSize then catches the resulting
                // exception and adds 0.
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }
            return getFormatSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception yields null instead of a size string, so callers have to handle null.
            return null;
        }
    }

    /***
     * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)及外部缓存
     * @param context
     * @return
     */
    public static boolean clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Only the external result is returned; the result of the internal deletion is not
            // used, and unmounted external storage gives false.
            return deleteDir(context.getExternalCacheDir());
        }
        return false;
    }

    /***
     * 清除缓存目录下文件及目录
     * @param dir
     * @return
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Depth-first: children are deleted before their directory, and the first failure
            // stops the walk and returns false, leaving the remaining entries in place.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory itself is deleted as well, so the cache root goes along with its content;
        // a null dir gives false.
        return dir != null && dir.delete();
    }

    /** * 递归求取目录大小 */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error; the resulting
            // NullPointerException is caught and the size summed so far is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /** * 格式化单位 * @param size * @return */
    public static String getFormatSize(double size) {
        // For 5,242,880 bytes: 5120 KB, then 5.0 MB, which is under 1 GB, so the result is 5.00M;
        // sizes under 1 MB also show in M, so 512 bytes gives 0.00M.
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // Double.toString gives the short decimal form of the value, so the BigDecimal rounds
            // that text half up rather than the double's full binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(megaByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";

    }
}
