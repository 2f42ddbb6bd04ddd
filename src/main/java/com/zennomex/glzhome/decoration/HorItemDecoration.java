/*
 * Spaces items in a horizontal list by giving each item except the adapter's last a right offset
 * of mSpace, so no gap trails the final item; it also logs the item count and position at error
 * level on each call.
 */
package com.zennomex.glzhome.decoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

//水平方向分割线
public class HorItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public HorItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        Log.e("ItemDecoration","itemCount==="+itemCount);
        // Example: with five items, positions 0 to 3 get mSpace on their right and position 4 gets
        // no offset.
        if (childPosition != itemCount - 1) {
            outRect.right = mSpace;
            Log.e("ItemDecoration","childPosition==="+childPosition);
        }
    }
}
