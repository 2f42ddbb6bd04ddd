/*
 * An edit text that applies a font chosen by the fontType attribute. Every constructor ends in
 * initView, which reads the value and passes it to setFont. setFont ignores -1 and otherwise hands
 * the value to Utils.setEdittextFont.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

public class FontEditText extends AppCompatEditText {


    public FontEditText(Context context) {
        this(context, null);
    }


    public FontEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontEditText);
        // A missing attribute yields -1, which setFont treats as keeping the default font.
        int typeFace = typedArray.getInteger(R.styleable.FontEditText_fontType, -1);
        // Safe to recycle before setFont because only the integer is still needed.
        typedArray.recycle();
        setFont(typeFace);
    }


    public void setFont(int typeFace) {
        if (typeFace == -1) {
            return;
        }
        Utils.setEdittextFont(this, typeFace);
    }
}
