package com.zennomex.baselibrary.widget.imagedialog;

import android.content.Context;

/**
 * Picture prompt with a title, content and cancel / OK buttons (e.g. a new app version).
 */
public class Image2Dialog extends BaseImageDialog {

    private Image2Dialog(Context context, Builder builder) {
        super(context, builder);
    }

    public static class Builder extends BaseImageDialog.Builder<Builder> {

        public Builder setMainImage(int res) {
            return mainImage(res);
        }

        public Image2Dialog build(Context context) {
            return new Image2Dialog(context, this);
        }
    }
}
