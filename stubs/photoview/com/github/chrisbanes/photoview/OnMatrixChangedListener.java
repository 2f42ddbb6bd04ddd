// Stand-in for PhotoView's OnMatrixChangedListener (com.github.chrisbanes.photoview, not served by the
// registry): told the displayed image rect after each zoom or pan.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
