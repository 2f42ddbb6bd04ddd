/*
 * newInstance creates a dialog pinned to the bottom edge at full width, holding a white ListView
 * of the option strings. A row tap passes its position to the listener set with
 * setOptionsPopupDialogListener. The listener is read at tap time, so it may be set after
 * construction. A tap outside cancels the dialog.
 */
package com.zennomex.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Bottom list of options (e.g. save / share / scan a long-pressed picture); the index of the
 * tapped option goes to the listener.
 */
public class OptionsPopupDialog extends Dialog {
    private OnOptionsItemClickedListener listener;

    private OptionsPopupDialog(Context context, String[] options) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        // position is the zero-based index into options, so tapping the second row reports 1. A
        // tap with no listener does nothing, and the dialog does not dismiss itself here.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onOptionsItemClicked(position);
            }
        });
        setContentView(listView);
        // getWindow can be null, so the bottom gravity and full-width layout are only set when a
        // window exists.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    public static OptionsPopupDialog newInstance(Context context, String[] options) {
        return new OptionsPopupDialog(context, options);
    }

    public void setOptionsPopupDialogListener(OnOptionsItemClickedListener listener) {
        this.listener = listener;
    }

    public interface OnOptionsItemClickedListener {
        /**
         * which is the zero-based position of the tapped row in the options array.
         */
        void onOptionsItemClicked(int which);
    }
}
