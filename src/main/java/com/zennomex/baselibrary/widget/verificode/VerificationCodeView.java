/*
 * Builds six numeric EditTexts in a centred row, each limited to one character. A text watcher on
 * each box moves focus forward after a digit and rebuilds the code from all boxes. A key listener
 * handles delete on an empty box by clearing the previous box and focusing it. Each rebuilt code
 * goes to the listener as a change, and also as complete when it has six characters.
 */
package com.zennomex.baselibrary.widget.verificode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Row of six one-digit boxes for an SMS code. Typing moves to the next box, delete on an empty box
 * goes back; every change is reported, and once all boxes are filled the whole code is reported
 * as complete.
 */
public class VerificationCodeView extends LinearLayout {
    private static final int COUNT = 6;
    /**
     * Filled in order in the constructor; the watchers and key listeners index into it by their
     * captured position.
     */
    private final EditText[] boxes = new EditText[COUNT];
    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = dp(44);
        for (int i = 0; i < COUNT; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            box.setPadding(0, 0, 0, 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke(dp(1), Color.GRAY);
            bg.setCornerRadius(dp(4));
            box.setBackground(bg);
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The last box has no next box, so focus stays there, and clearing a box
                    // leaves focus where it is.
                    if (s.length() > 0 && index < COUNT - 1) {
                        // This entry is already set when any text arrives, because watchers fire
                        // only after the constructor has filled the array.
                        boxes[index + 1].requestFocus();
                    }
                    onCodeChanged();
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // Only the press is acted on, not the release. A delete on a non-empty box returns
                // false, so the EditText removes its digit in the normal way.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && boxes[index].length() == 0 && index > 0) {
                    // Clearing the previous box fires that box's watcher, so the shorter code is
                    // reported at once.
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = dp(4);
            lp.rightMargin = dp(4);
            addView(box, lp);
            boxes[i] = box;
        }
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void onCodeChanged() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            // Empty boxes add nothing: boxes 1, empty, 3 give the code 13, which is not complete,
            // so completion needs all six boxes filled.
            code.append(box.getText());
        }
        // With no listener set, the code is built and then dropped.
        if (listener != null) {
            listener.onTextChange(this, code.toString());
            if (code.length() == COUNT) {
                listener.onComplete(this, code.toString());
            }
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    public interface OnCodeFinishListener {
        void onTextChange(android.view.View view, String content);

        void onComplete(android.view.View view, String content);
    }
}
