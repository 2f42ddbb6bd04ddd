/*
 * Puts mSpace pixels above every item of a vertical list, the first included, and leaves the other
 * sides at the zero that the superclass sets.
 */
package com.zennomex.glzhome.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

//垂直方向分割线
public class VerItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public VerItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = mSpace;
    }
}
