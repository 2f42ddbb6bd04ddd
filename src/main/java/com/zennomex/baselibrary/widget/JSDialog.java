package com.zennomex.baselibrary.widget;

import android.app.Activity;
import android.app.Dialog;

/**
 * Dialog owned by a web page for its JavaScript prompts.
 */
public class JSDialog extends Dialog {

    private JSDialog(Activity activity) {
        super(activity);
    }

    public static JSDialog newInstance(Activity activity) {
        JSDialog dialog = new JSDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
