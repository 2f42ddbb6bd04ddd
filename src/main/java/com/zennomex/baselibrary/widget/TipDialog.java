/*
 * A text prompt built through BaseImageDialog's generic Builder. The setters here forward to the
 * base builder's setters under other names, and setContentCenter sets contentCenter directly.
 * build passes the configured builder to the private constructor.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.content.DialogInterface;

import com.zennomex.baselibrary.widget.imagedialog.BaseImageDialog;

/**
 * Text prompt: optional title, the message, and cancel / OK buttons.
 */
public class TipDialog extends BaseImageDialog {

    private TipDialog(Context context, Builder builder) {
        super(context, builder);
    }

    public static class Builder extends BaseImageDialog.Builder<Builder> {

        public Builder setOkText(String okText) {
            return setOKText(okText);
        }

        public Builder setContentCenter() {
            // Writes the base builder's contentCenter field directly instead of going through a
            // base setter.
            contentCenter = true;
            return this;
        }

        public Builder setOnOkClickListener(DialogInterface.OnClickListener listener) {
            return setOnOKListener(listener);
        }

        public Builder setOnCancelClickListener(DialogInterface.OnClickListener listener) {
            return setOnCancelListener(listener);
        }

        /**
         * The constructor is private, so build is the only way to create a TipDialog.
         */
        public TipDialog build(Context context) {
            return new TipDialog(context, this);
        }
    }
}
