/*
 * Adds a callback reporting the clicked child view and its item position to the base listener.
 */
package com.zennomex.glzmine.callback;

import android.view.View;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;

public interface OnItemOrderClickListener extends OnItemClickListener {
    void onItemViewClick(View view, int position);
}
