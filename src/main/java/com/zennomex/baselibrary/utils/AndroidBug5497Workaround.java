/*
 * Hooks a global-layout listener on the first child of the activity's content frame. On each
 * layout it compares the visible frame's bottom with the last value. When the keyboard covers more
 * than a quarter of the root height, it sets the child's height to the visible bottom; otherwise
 * it resets the height to MATCH_PARENT.
 */
package com.zennomex.baselibrary.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * In full-screen windows adjustResize does not shrink the content for the soft keyboard; this
 * resizes the content's child to the visible frame instead.
 */
public final class AndroidBug5497Workaround {

    private final View mChild;
    private final FrameLayout.LayoutParams mParams;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        if (activity != null) {
            // No reference is kept here; the registered listener holds the instance.
            new AndroidBug5497Workaround(activity);
        }
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        // Assumes the child's params are FrameLayout.LayoutParams, since android.R.id.content is
        // cast to FrameLayout.
        mParams = mChild == null ? null : (FrameLayout.LayoutParams) mChild.getLayoutParams();
        if (mChild != null) {
            mChild.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChild);
        }
    }

    private void possiblyResizeChild() {
        Rect r = new Rect();
        mChild.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom;
        // Acting only on change keeps requestLayout from retriggering itself. The previous value
        // starts at 0, so the first layout always applies.
        if (usableHeight != mUsableHeightPrevious) {
            int fullHeight = mChild.getRootView().getHeight();
            int keyboardHeight = fullHeight - usableHeight;
            // Root 2000, visible bottom 1200: keyboard 800 > 500, so the height becomes 1200.
            // Visible bottom 1950: 50 ≤ 500, so MATCH_PARENT.
            mParams.height = keyboardHeight > fullHeight / 4 ? usableHeight : FrameLayout.LayoutParams.MATCH_PARENT;
            mChild.requestLayout();
            mUsableHeightPrevious = usableHeight;
        }
    }
}
