/*
 * Span that draws its text unchanged but reports a width widened by extraSpace, leaving a gap
 * after the spanned characters.
 */
package com.zennomex.glzbaselibrary.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 间距span
 */
public class SpacingSpan extends ReplacementSpan {

    private final float extraSpace;

    public SpacingSpan(float pExtraSpace) {
        super();
        this.extraSpace = pExtraSpace;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is rounded to whole pixels, e.g. measured 30.4 plus 5 gives 35.
        return Math.round(paint.measureText(text, start, end) + extraSpace);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Text is drawn from x, so the extra space falls after the text, not before it.
        canvas.drawText(text, start, end, x, y, paint);
    }

}
