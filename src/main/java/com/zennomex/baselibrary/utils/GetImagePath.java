package com.zennomex.baselibrary.utils;

import android.content.Context;
import android.net.Uri;

/** The file path of a picked image's uri. */
public final class GetImagePath {

    private GetImagePath() {
    }

    public static String getPath(Context context, Uri uri) {
        return Utils.getPath(context, uri);
    }
}
