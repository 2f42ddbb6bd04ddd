/*
 * A text view that applies an optional font and, by default, trims the font's spare space above
 * the first line and below the last. After each normal measure with non-empty text, removeSpace
 * compares the glyph bounds of the first and last lines with the font metrics. It sets a new top
 * padding and shrinks the measured height. setText raises a flag so that the next trimming pass
 * measures once more with the new padding.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

public class FontTextView extends AppCompatTextView {
    private int fontType;
    private boolean refreshMeasure = false;
    /**
     * Defaults to true when the attribute is absent, so trimming is on unless XML turns it off.
     */
    private boolean removeDefaultFontPadding;


    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initView(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // -1 means no custom font, and setFont returns early for it.
        fontType = typedArray.getInteger(R.styleable.FontTextView_fontType, -1);
        removeDefaultFontPadding = typedArray.getBoolean(R.styleable.FontTextView_removeDefaultFontPadding, true);
        setFont(fontType);
        typedArray.recycle();

    }

    public void setFont(int fontType) {
        if (fontType == -1) {
            return;
        }
        Utils.setFont(this, fontType);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Empty text skips trimming, so getLinesText is not called with no lines to read.
        if (removeDefaultFontPadding && !TextUtils.isEmpty(getText())) {
            removeSpace(widthMeasureSpec, heightMeasureSpec);

        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Marks that the next trimming pass must measure again, because new text can change the
        // padding that removeSpace computes.
        refreshMeasure = true;
    }

    private void removeSpace(int widthMeasureSpec, int heightMeasureSpec) {
        // Relies on getLayout and getLineCount being ready after super.onMeasure.
        String[] linesText = getLinesText();

        TextPaint paint = getPaint();
        Rect rect = new Rect();
        String text = linesText[0];
        paint.getTextBounds(text, 0, text.length(), rect);
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        // Both fontMetricsInt.top and rect.top are negative offsets from the baseline. With top
        // -40 and a glyph top of -30, topSpace is -10, so the top padding becomes negative and
        // pulls the first line up by 10 pixels. Any earlier top padding is replaced, not added to.
        paint.getFontMetricsInt(fontMetricsInt);
        // first line top space
        int topSpace = fontMetricsInt.top - rect.top;
        // remove the top space
        setPadding(getPaddingLeft(), topSpace + getTopPaddingOffset(),
                getPaddingRight(), getPaddingBottom());
        // last line bottom space
        text = linesText[linesText.length - 1];
        paint.getTextBounds(text, 0, text.length(), rect);
        // fontMetricsInt.bottom and rect.bottom lie below the baseline. With bottom 12 and a glyph
        // bottom of 8, bottomSpace is 4, so the measured height shrinks by 4 pixels.
        int bottomSpace = fontMetricsInt.bottom - rect.bottom;
        // set new height
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - bottomSpace);
        // Clearing the flag before measuring again stops the nested onMeasure pass from
        // remeasuring a second time.
        if (refreshMeasure) {
            refreshMeasure = false;
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private String[] getLinesText() {
        // Sized from the layout's line count. Each entry runs from the previous line's end to this
        // line's end, so it keeps any trailing newline.
        String[] lines = new String[getLineCount()];
        String text = getText().toString();
        // Falls back to the hint when the text is empty, although onMeasure never trims in that
        // case.
        if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(getHint())) {
            text = getHint().toString();
        }
        Layout layout = getLayout();
        for (int i = 0, start = 0, end; i < getLineCount(); i++) {
            end = layout.getLineEnd(i);
            lines[i] = text.substring(start, end);
            start = end;
        }
        return lines;
    }
}
