package com.zennomex.baselibrary.contact.adpter;

/**
 * item click of a list: the position of the clicked item
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
