// Stand-in for com.zaaach.transformerslayout.holder.TransformersHolderCreator (TransformersLayout
// library, not served): gives the cell layout and wraps each inflated cell in a Holder.
package com.zaaach.transformerslayout.holder;

import android.view.View;

public interface TransformersHolderCreator<T> {
    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
