/*
 * Draws a column of letters, each centred in an equal horizontal band of the view's height, and
 * turns touches into letter events. A press highlights the band under the finger and reports
 * onLetterSelected. A move reports onLetterChanged only on entering a new band. Up or cancel
 * clears the highlight and reports onLetterReleased. With no letters set, the view draws nothing
 * and ignores touches.
 */
package com.zennomex.baselibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index. Touching a letter reports it as selected, moving onto another reports a
 * change, and lifting the finger reports the release.
 */
public class SideBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] letters = new String[0];
    /**
     * Index of the highlighted letter, drawn red; -1 means no finger is down.
     */
    private int current = -1;
    private LetterSelectListener listener;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * @param visible whether the bar shows once the letters are set
     */
    public void setLetterArray(String[] letters, boolean visible) {
        // A null array is stored as empty so the loops and length checks never meet null; a
        // non-null array is kept as given.
        this.letters = letters == null ? new String[0] : letters;
        setVisibility(visible ? VISIBLE : GONE);
        // The new letters can change how many bands there are, so the view asks for both a new
        // layout and a redraw.
        requestLayout();
        invalidate();
    }

    public void setOnLetterSelectListen(LetterSelectListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Each letter gets height/count px, so 26 letters in a 520 px view get 20 px each. Zero
        // letters give 0 instead of dividing by zero.
        return letters.length == 0 ? 0 : (float) getHeight() / letters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == current ? Color.RED : Color.DKGRAY);
            // The baseline sits at the band's middle plus a third of the text size to roughly
            // centre the glyph. With 20 px bands, letter 2 sits at 40 + 10 + size/3.
            canvas.drawText(letters[i], getWidth() / 2f, itemHeight * i + itemHeight / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters, the index below would point into an empty array, so touches are refused
        // before it is computed.
        if (letters.length == 0) {
            return false;
        }
        // Clamped to the valid range, so a finger above the top or below the bottom maps to the
        // first or last letter. y = 95 with 20 px bands gives index 4.
        int index = Math.max(0, Math.min(letters.length - 1, (int) (event.getY() / itemHeight())));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = index;
                if (listener != null) listener.onLetterSelected(letters[index]);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a band change fires a callback, so many MOVE events within one letter
                // produce one call.
                if (index != current) {
                    current = index;
                    if (listener != null) listener.onLetterChanged(letters[index]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                // The release reports the letter under the lift point, found with the same clamp
                // as the other events.
                if (listener != null) listener.onLetterReleased(letters[index]);
                break;
            default:
                break;
        }
        // Redraws after every handled event so the red highlight tracks current, including
        // clearing it to -1.
        invalidate();
        return true;
    }

    public interface LetterSelectListener {
        void onLetterSelected(String text);

        void onLetterChanged(String text);

        void onLetterReleased(String text);
    }
}
