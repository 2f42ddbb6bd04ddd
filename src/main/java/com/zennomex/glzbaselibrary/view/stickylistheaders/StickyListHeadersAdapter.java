package com.zennomex.glzbaselibrary.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows are grouped: rows with the same header id share one header view, shown
 * above the first row of the group.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Rows of one group return equal ids; a change of id starts a new group.
     */
    String getHeaderId(int position);
}
