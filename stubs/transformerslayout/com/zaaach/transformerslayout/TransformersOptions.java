// Stand-in for com.zaaach.transformerslayout.TransformersOptions (TransformersLayout library, not served):
// the grid shape, paging and scroll bar look that TransformersLayout.apply takes.
package com.zaaach.transformerslayout;

public class TransformersOptions {
    int lines = 1;
    int spanCount = 1;
    boolean pagingMode;
    int scrollBarWidth;
    int scrollBarHeight;
    float scrollBarRadius;
    int scrollBarTopMargin;
    int scrollBarTrackColor;
    int scrollBarThumbColor;

    public static class Builder {
        private final TransformersOptions options = new TransformersOptions();

        public Builder lines(int lines) {
            options.lines = lines;
            return this;
        }

        public Builder spanCount(int spanCount) {
            options.spanCount = spanCount;
            return this;
        }

        public Builder pagingMode(boolean pagingMode) {
            options.pagingMode = pagingMode;
            return this;
        }

        public Builder scrollBarWidth(int width) {
            options.scrollBarWidth = width;
            return this;
        }

        public Builder scrollBarHeight(int height) {
            options.scrollBarHeight = height;
            return this;
        }

        public Builder scrollBarRadius(float radius) {
            options.scrollBarRadius = radius;
            return this;
        }

        public Builder scrollBarTopMargin(int topMargin) {
            options.scrollBarTopMargin = topMargin;
            return this;
        }

        public Builder scrollBarTrackColor(int color) {
            options.scrollBarTrackColor = color;
            return this;
        }

        public Builder scrollBarThumbColor(int color) {
            options.scrollBarThumbColor = color;
            return this;
        }

        public TransformersOptions build() {
            return options;
        }
    }
}
