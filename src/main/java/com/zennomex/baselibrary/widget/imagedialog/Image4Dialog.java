package com.zennomex.baselibrary.widget.imagedialog;

import android.content.Context;

/**
 * Picture prompt with a title, an important tip, content and cancel / OK buttons (e.g. a sub-application update).
 */
public class Image4Dialog extends BaseImageDialog {

    private Image4Dialog(Context context, Builder builder) {
        super(context, builder);
    }

    public static class Builder extends BaseImageDialog.Builder<Builder> {

        public Builder setMainImage(int res) {
            return mainImage(res);
        }

        public Builder setImportTip(String importTip) {
            this.importTip = importTip;
            return this;
        }

        public Image4Dialog build(Context context) {
            return new Image4Dialog(context, this);
        }
    }
}
