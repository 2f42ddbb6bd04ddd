/*
 * Adds an invite-click callback, given the item position, to the base item click listener.
 */
package com.zennomex.glzmine.callback;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;

public interface OnItemCollageClickListener extends OnItemClickListener {
    void onInviteClick(int position);
}
