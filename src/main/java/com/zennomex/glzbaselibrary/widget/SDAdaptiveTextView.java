/*
 * Shows text with line breaks inserted by hand so that every line fits the view's inner width,
 * using the view's own paint to measure. setAdaptiveText stores the raw text first, and
 * adaptiveText reads it back through getText and returns the wrapped copy that replaces it. The
 * width comes from getWidth, so call this after layout: with a width of zero every character lands
 * on its own line.
 */
package com.zennomex.glzbaselibrary.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SDAdaptiveTextView extends TextView {

    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setAdaptiveText(String text) {
        // Must come first, because adaptiveText reads the text back through getText rather than
        // taking it as an argument.
        super.setText(text);
        this.setText(adaptiveText(this));
    }

    /**
     * <p> 换行处理的 </>
     *
     * @param tv TextView
     * @return String
     */
    private String adaptiveText(TextView tv) {
        float controlW; // 控件的宽度
        String text = tv.getText().toString(); // 原内容
        Paint paint = tv.getPaint(); // 画笔
        controlW = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        StringBuilder sb = new StringBuilder();
        // Dropping \r and using limit -1 keeps blank lines and a trailing newline as empty
        // entries, so the original line structure survives.
        String[] splits = text.replaceAll("\r", "").split("\n", -1);
        for (String split : splits) {
            float lineW;
            float CHAR_W;
            if (paint.measureText(split) <= controlW)
                sb.append(split);
            else {
                lineW = 0;
                for (int cnt = 0; cnt != split.length(); cnt++) {
                    char ch = split.charAt(cnt);
                    CHAR_W = paint.measureText(String.valueOf(ch));
                    lineW += CHAR_W;
                    // 行首字符即使超宽也要放入，否则会无限换行
                    if (lineW <= controlW || lineW == CHAR_W) {
                        sb.append(ch);
                    } else {
                        sb.append("\n");
                        lineW = 0;
                        // Steps back so the same character is read again as the first one of the
                        // new line. Example: controlW 100 and characters 30 wide give 30, 60 and
                        // 90; the fourth reaches 120, so a break is added and it restarts at 30.
                        cnt--;
                    }
                }
            }
            // Each source line, wrapped or not, ends with a newline, including the last one.
            sb.append("\n");
        }
        // Removes that final newline; empty text gives splits [""], so sb is "\n" and the result
        // is "".
        return sb.substring(0, sb.length() - 1);
    }
}
