/*
 * Fills each flipper item with one single-line grey text view, and on each update puts the word at
 * the given index of the flipper's data list into it. BaseViewFlipper calls addContentView to
 * build an item layout and updateView to fill it. The text view added here is read back as the
 * layout's child 0.
 */
package com.zennomex.glzbaselibrary.view.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.view.BaseViewFlipper;

/**
 * The search box hint: cycles the hot search words, one line each.
 */
public class HeaderSearchViewFlipper extends BaseViewFlipper<String> {

    public HeaderSearchViewFlipper(Context context) {
        super(context);
    }

    public HeaderSearchViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addContentView(LinearLayout itemLayout) {
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        // Long words are cut at the end with an ellipsis instead of wrapping, so each hint stays
        // on one line.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Utils.getColor(R.color.glz_grey7));
        itemLayout.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void updateView(LinearLayout itemLayout, int displayView) {
        // Reading an index of an empty list would throw, so the item keeps whatever text it had.
        if (getDataList().isEmpty()) {
            return;
        }
        ((TextView) itemLayout.getChildAt(0)).setText(getDataList().get(displayView));
    }
}
