/*
 * Draws a colour swatch that never resizes: a filled disc of its main colour at 60% of half the
 * measured height. When selected, it also draws a stroked ring in the same colour near the edge.
 * The colour and the initial selected state come from the ColorView attributes, and the paint
 * colour is set once in init.
 */
package com.zennomex.baselibrary.widget.colorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

public class ColorView2 extends View {
    int mColor;
    private boolean selected;

    private Paint mPaint;
    private int pointX, pointY, radius;

    public ColorView2(Context context) {
        this(context, null);
    }

    public ColorView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorView);
        mColor = typedArray.getColor(R.styleable.ColorView_mainColor,Utils.getColor(R.color.white));
        selected = typedArray.getBoolean(R.styleable.ColorView_selected,false);
        typedArray.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);
    }

    public int getColor(){
        return mColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        pointX = (int) (getMeasuredWidth() / 2f);
        pointY = (int) (getMeasuredHeight() / 2f);
        radius = pointY;
    }

    @Override
    public void setSelected(boolean selected) {
        if(this.selected == selected){
            return;
        }
        this.selected = selected;
        // Selection only triggers a redraw; unlike ColorView, the layout size never changes.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The style and stroke width are reset on every draw because the selected branch leaves
        // the paint in stroke style with a wider stroke.
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
        // Example: a 40 px tall view has radius 20, so the filled disc has radius 12 and the
        // selection ring is drawn at 20 minus dp_1.
        canvas.drawCircle(pointX,pointY,(int)(radius*0.6),mPaint);
        if(selected){
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Utils.getDimen(R.dimen.dp_1));
            canvas.drawCircle(pointX,pointY,radius-Utils.getDimen(R.dimen.dp_1),mPaint);
        }


    }
}
