/*
 * Draws one filled circle in a fixed colour, centred in the view, with a radius equal to half the
 * smaller measured side. The centre and radius are computed in onMeasure and reused by every
 * onDraw.
 */
package com.zennomex.baselibrary.widget.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    private Paint mPaint;
    private int x, y;
    private int radius;

    public CircleView(Context context) {
        this(context,null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.rgb(15,189,152));

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 200x120 measurement gives centre (100, 60) and radius 60, so the circle
        // touches the top and bottom edges.
        x = getMeasuredWidth()/2;
        y = getMeasuredHeight()/2;
        radius = Math.min(x,y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(x,y,radius,mPaint);
    }
}
