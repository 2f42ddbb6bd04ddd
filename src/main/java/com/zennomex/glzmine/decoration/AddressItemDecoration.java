/*
 * Gives every RecyclerView row a top offset equal to the constructor's space, except the
 * NoMoreAdapter footer row, which keeps the superclass offsets.
 */
package com.zennomex.glzmine.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;

public class AddressItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace;

    public AddressItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        // The footer returns early, so with space 16 each address row sits 16px below the one
        // before while the footer gets no extra gap.
        if (viewHolder instanceof NoMoreAdapter.NoMoreViewHolder) {
            return;
        }
        outRect.top = mSpace;
    }
}
