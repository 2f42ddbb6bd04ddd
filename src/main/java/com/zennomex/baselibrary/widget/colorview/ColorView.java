/*
 * Draws a round colour swatch: a white disc just inside its bounds, with a smaller disc of its
 * main colour on top, leaving a thin white rim. Selecting it makes the view dp_6 taller and the
 * radius dp_3 larger. Deselecting undoes both, and the grown flag ensures shrinking only follows
 * an earlier growth. The main colour and the initial selected state come from XML attributes.
 */
package com.zennomex.baselibrary.widget.colorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

public class ColorView extends View {
    int mColor;
    private boolean selected;
    private boolean grown;

    private Paint mPaint;
    private int pointX, pointY, radius;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorView);
        mColor = typedArray.getColor(R.styleable.ColorView_mainColor,Utils.getColor(R.color.white));
        // An XML-selected state does not grow the view. grown stays false, so a later deselect
        // does not shrink a view that never grew.
        selected = typedArray.getBoolean(R.styleable.ColorView_selected,false);
        typedArray.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        pointX = (int) (getMeasuredWidth() / 2f);
        pointY = (int) (getMeasuredHeight() / 2f);
        // The radius follows the height only, so the swatch is sized for a view at least as wide
        // as it is tall.
        radius = pointY;
    }

    @Override
    public void setSelected(boolean selected) {
        // The early return keeps repeated calls with the same state from growing or shrinking the
        // view twice.
        if(this.selected == selected){
            return;
        }
        this.selected = selected;
        if(selected){
            // The view needs layout params and a measured height here, so it must already sit in a
            // measured parent.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Example: with dp_6 at 12 px and dp_3 at 6 px, a 60 px swatch becomes 72 px tall and
            // its radius goes from 30 to 36. The next onMeasure then recomputes the radius as half
            // the new height.
            layoutParams.height = getMeasuredHeight() + Utils.getDimen(R.dimen.dp_6);
            setLayoutParams(layoutParams);
            radius += Utils.getDimen(R.dimen.dp_3);
            grown = true;
        }else if(grown){
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = getMeasuredHeight() - Utils.getDimen(R.dimen.dp_6);
            setLayoutParams(layoutParams);
            radius -= Utils.getDimen(R.dimen.dp_3);
            grown = false;
        }
        postInvalidate();
    }

    public int getMainColor(){
        return mColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.WHITE);
        // The white disc is inset by dp_1 and the coloured disc by dp_3, leaving a white ring
        // about dp_2 wide.
        canvas.drawCircle(pointX,pointY,radius-Utils.getDimen(R.dimen.dp_1),mPaint);
        mPaint.setColor(mColor);
        canvas.drawCircle(pointX,pointY,radius-Utils.getDimen(R.dimen.dp_3),mPaint);
    }
}
