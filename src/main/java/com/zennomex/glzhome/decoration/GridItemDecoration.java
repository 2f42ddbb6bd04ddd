/*
 * Gives every grid item the same left and right spacing, mSpace, and a larger bottom gap of mSpace
 * plus the dp_9 dimension, whatever the item's position.
 */
package com.zennomex.glzhome.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

//网格布局分割线
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public GridItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        // Example: with mSpace 10 and dp_9 resolving to 27 pixels, each item gets 37 pixels below
        // it.
        outRect.bottom = mSpace + Utils.getDimen(R.dimen.dp_9);
    }

}
