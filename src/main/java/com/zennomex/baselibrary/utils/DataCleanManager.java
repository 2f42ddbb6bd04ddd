/*
 * Deletes everything inside the internal and external cache directories, keeping the directories
 * themselves.
 */
package com.zennomex.baselibrary.utils;

import android.content.Context;

/** Clears the app's cached files. */
public final class DataCleanManager {

    private DataCleanManager() {
    }

    public static void cleanApplicationData(Context context) {
        if (context == null) {
            return;
        }
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(java.io.File dir) {
        // An unavailable external cache gives a null dir, and listFiles may return null. Both
        // cases delete nothing.
        java.io.File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                Utils.deleteFile(child);
            }
        }
    }
}
