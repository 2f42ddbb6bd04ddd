/*
 * Inflates a subclass-supplied layout into a RelativeLayout and lets the user drag it around
 * within its parent. Touch events are watched in dispatchTouchEvent, which turns each move into a
 * delta and hands it to moveBy to clamp and apply. Events are still passed on, so the inflated
 * children keep receiving touches.
 */
package com.zennomex.baselibrary.request_monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A floating view that can be dragged inside its parent. Subclasses give the layout and bind
 * its views in renderView.
 */
public abstract class AbstractDragFloatActionButton extends RelativeLayout {

    private float mLastX;
    private float mLastY;

    public AbstractDragFloatActionButton(Context context) {
        this(context, null);
    }

    public AbstractDragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractDragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId and renderView run from this super constructor, before the subclass's own
        // field initializers. Neither may rely on subclass fields.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this);
        renderView(view);
    }

    public abstract int getLayoutId();

    public abstract void renderView(View view);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger.
                // View-relative coordinates would shift with each setX or setY call.
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mLastX;
                float dy = ev.getRawY() - mLastY;
                // The last point is updated on every move, so each delta covers only the step
                // since the previous event.
                mLastX = ev.getRawX();
                mLastY = ev.getRawY();
                moveBy(dx, dy);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void moveBy(float dx, float dy) {
        ViewGroup parent = (ViewGroup) getParent();
        float x = getX() + dx;
        float y = getY() + dy;
        if (parent != null) {
            // The position is clamped to the parent's bounds. With a 1080 px wide parent and a 200
            // px wide view, x stays within 0 to 880. If the view is wider than its parent, min
            // gives a negative value and max turns it into 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
