/*
 * A RelativeLayout that follows the finger vertically. It watches every touch event passing
 * through it, and on each move sets its Y within the parent so the grabbed point stays under the
 * finger, limited to a band of the screen height. Every event is still passed on to the normal
 * dispatch, so children keep receiving their touches and clicks.
 */
package com.zennomex.glzhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * 可上下拖拽位置的View
 *
 */

public class DraggableView extends RelativeLayout {

    private boolean isDragging;  //是否开始拖动

    private float touchY;
    private int lastX, lastY;//分别记录按下时的X与Y坐标
    private int screenWidth;//屏幕宽度
    private int screenHeight; //屏幕高度
    private int initialY;

    public DraggableView(Context context) {
        super(context);
        init();
    }

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DraggableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Screen size is read once here, and later display changes are not picked up.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 手指按下的点为(x, y)，手指移动的点为(X, Y)，父控件的左上角为(a, b)
     * 按下时的margin：(x-a, y-b)
     * 移动时的margin：(X-a, Y-b)
     * x-a是不变的,设为m
     * y-b是不变的,设为n
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                // Local Y of the press inside this view, the fixed offset n; every later move
                // reuses it.
                lastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getRawX();
                // Raw finger Y minus the press offset gives the screen Y that this view's top
                // should take.
                float newY = event.getRawY() - lastY;
                // Screen Y of the parent's top, used to turn the screen position into a parent-relative one.
                float parentTop = event.getRawY() - event.getY() - getY();
                // For example, with screenHeight 1600 the view moves only while that top lies
                // strictly between 200 and 1200. Outside the band it stays where it was last
                // placed.
                if (newY > screenHeight / 8 && newY < 3 * screenHeight / 4) {   //y就要限制在一定区间了
                    animate()
                            .y(newY - parentTop)
                            .setDuration(0)
                            .setInterpolator(new DecelerateInterpolator())
                            .withLayer()
                            .start();
                    break;
                }


                break;
            case MotionEvent.ACTION_UP:

                break;
        }

        return super.dispatchTouchEvent(event);
    }
}
