/*
 * Gives the shared prompt dialog a builder that can set the main picture, the badge picture, the
 * title and the sub title, plus the inherited texts, buttons and listeners.
 */
package com.zennomex.baselibrary.widget.imagedialog;

import android.content.Context;

/**
 * Picture prompt with a small badge picture, a main title and a sub title (e.g. "done").
 */
public class Image0Dialog extends BaseImageDialog {

    private Image0Dialog(Context context, Builder builder) {
        super(context, builder);
    }

    public static class Builder extends BaseImageDialog.Builder<Builder> {

        public Builder setMainImgRes(int res) {
            return mainImage(res);
        }

        public Builder setSubImgRes(int res) {
            subImgRes = res;
            return this;
        }

        /**
         * Stored as the shared title, so it appears in the same large black line as the titles of
         * the other prompt dialogs.
         */
        public Builder setMainTitle(String mainTitle) {
            return setTitle(mainTitle);
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Image0Dialog build(Context context) {
            return new Image0Dialog(context, this);
        }
    }
}
