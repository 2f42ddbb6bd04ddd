/*
 * Shows the given strings in a white ListView inside a dialog pinned to the bottom edge at full
 * width. The caller's listener receives each row click as is, so closing the dialog after a choice
 * is up to that listener. A tap outside cancels the dialog.
 */
package com.zennomex.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * List of choices shown at the bottom of the screen; a tap goes to the item click listener.
 */
public class BottomSheetListDialog extends Dialog {

    public BottomSheetListDialog(Context context, String[] items, AdapterView.OnItemClickListener listener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        // getWindow can be null, so the bottom gravity and the full-width, content-height layout
        // are only applied when a window exists.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }
}
