/*
 * Callback that reports a tapped item's position together with its product text and image views.
 */
package com.zennomex.baselibrary.contact.adpter;

import android.widget.ImageView;
import android.widget.TextView;

public interface OnAddCartClickListener {

    void onItemClick(int pos, TextView product, ImageView productImg);
}
