/*
 * Spaces RecyclerView items apart by giving every item the same top offset, fixed when the
 * decoration is built.
 */
package com.zennomex.glzshoppingcart.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AddressItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default call zeroes all four sides, so only top is non-zero afterwards.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = mSpace;
    }

    public AddressItemDecoration(int space) {
        mSpace = space;
    }
}
