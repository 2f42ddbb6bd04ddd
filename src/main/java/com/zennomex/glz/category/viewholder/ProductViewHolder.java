/*
 * Wraps a list row containing one ProductView, looked up by id once at construction and exposed as
 * a public field; construction is logged under the class tag.
 */
package com.zennomex.glz.category.viewholder;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;
import com.zennomex.glz.category.view.ProductView;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ProductViewHolder";

    public ProductView productView;

    public ProductViewHolder(View itemView) {
        super(itemView);
        Log.d(TAG, "ProductViewHolder: ");
        productView = itemView.findViewById(R.id.product_view);
    }
}
