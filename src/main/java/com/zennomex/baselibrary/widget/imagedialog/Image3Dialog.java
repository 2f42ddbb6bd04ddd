/*
 * Gives the shared prompt dialog a builder that adds a main picture and a title, set as the main
 * title, to the inherited content, buttons and listeners.
 */
package com.zennomex.baselibrary.widget.imagedialog;

import android.content.Context;

/**
 * Picture prompt with a main title and content (e.g. a service under maintenance).
 */
public class Image3Dialog extends BaseImageDialog {

    private Image3Dialog(Context context, Builder builder) {
        super(context, builder);
    }

    public static class Builder extends BaseImageDialog.Builder<Builder> {

        /**
         * Goes through the shared protected setter; resource id 0 shows no picture.
         */
        public Builder setMainImgRes(int res) {
            return mainImage(res);
        }

        public Builder setMainTitle(String mainTitle) {
            return setTitle(mainTitle);
        }

        public Image3Dialog build(Context context) {
            return new Image3Dialog(context, this);
        }
    }
}
