/*
 * Draws a spinning arc as a loading indicator. A ValueAnimator runs from 0 to 1 every 800 ms,
 * repeating forever with linear timing. Each frame turns the arc's start angle through a full
 * circle, and a phase counter advanced on every repeat makes the sweep grow to 320 degrees, shrink
 * back, or hold. The arc is stroked with a sweep gradient centred on the view, rebuilt on each
 * size change. The animator starts when the view becomes visible and is ended, with its listeners
 * stripped, when the view is hidden or detached.
 */
package com.zennomex.baselibrary.widget.circle;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zennomex.baselibrary.utils.Utils;

public class CircleLoadingView extends View {
    private static final String TAG = "CircleLoadingView";

    /**
     * Phase of the cycle: 0 grows the arc, 1 shrinks it, 2 keeps the last sweep. It advances on
     * each animator repeat.
     */
    private int mCurrAnimatorState = 0; // 当前动画状态
    private float mViewWidth;
    private float mViewHeight;
    private Paint mStrokePaint;
    private float mLineWidth;

    /**
     * Current sweep of the arc in degrees, between 0 and 320.
     */
    private int mRotateAngle = 0; // 外圆圆弧角度

    private ValueAnimator valueAnimator;
    /**
     * Start angle of the arc, which turns once per 800 ms repeat.
     */
    private int mStartRotateAngle; // 外圆圆弧起始角度

    /**
     * Highest phase value; past it the phase wraps to 0, so a full grow, shrink and hold cycle
     * spans three repeats.
     */
    private static final int FINAL_STATE = 2; // 动画循环次数 末位标识
    private static final int OUTER_CIRCLE_ANGLE = 320; // 外圆要展示的圆弧的最终角度

    private SweepGradient mSweepGradient;
    private RectF mOuterCircleRectF;


    public CircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The order inside init matters: initParams sets mLineWidth before initPaint reads it as
        // the stroke width.
        init(context);
    }

    public CircleLoadingView(Context context) {
        this(context, null);
    }

    public CircleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        initParams(context);
        initAnimator();
        initPaint(mLineWidth);
    }

    protected void initParams(Context context) {
        // A 3dp stroke, also used to inset the arc's bounds from the view edges.
        mLineWidth = Utils.dp2px(3) * 1.0f;
        mStartRotateAngle = 0;
        mOuterCircleRectF = new RectF();
    }

    private void initAnimator() {
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Example: the phase steps 0, 1, 2, then wraps back to 0.
                mCurrAnimatorState++;
                if (mCurrAnimatorState > FINAL_STATE) {
                    mCurrAnimatorState = 0;
                }
            }
        });
        valueAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float currVal = (float) animation.getAnimatedValue();
                        computeUpdateValue(currVal);
                    }
                });
    }

    protected void computeUpdateValue(float currVal) {
        // Example: at currVal 0.5 the start angle is 180. The sweep is 160 in phase 0 and 320 -
        // 160 = 160 in phase 1.
        mStartRotateAngle = (int) (360 * currVal); // start angle need change
        switch (mCurrAnimatorState) {
            case 0:
                mRotateAngle = (int) (OUTER_CIRCLE_ANGLE * currVal);
                break;

            case 1:
                mRotateAngle = OUTER_CIRCLE_ANGLE - (int) (OUTER_CIRCLE_ANGLE * currVal);
                break;

            // Phase 2 leaves mRotateAngle at the value set by the last frame of phase 1, near
            // zero, while the start angle keeps turning.
            default:
                break;
        }

        // Schedules onDraw with the new angles; postInvalidate may be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // The hide branch calls removeAllListeners, after which getListeners returns null. In
            // that case a fresh animator with both listeners is built before restarting.
            if (valueAnimator.getListeners() == null) {
                initAnimator();
            }
            valueAnimator.start();
        } else {
            // Listeners are removed before end() so that the jump to the final value does not
            // reach computeUpdateValue.
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.removeAllListeners();
        valueAnimator.end();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        // Insetting by the full stroke width on every side keeps the stroke, which is centred on
        // the arc's path, inside the view.
        mOuterCircleRectF.set(mLineWidth, mLineWidth, mViewWidth - mLineWidth, mViewHeight - mLineWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mStrokePaint already exists here because the constructor builds it, so the shader can be
        // replaced on every resize.
        mSweepGradient = new SweepGradient(w / 2f, h / 2f,
                new int[]{0xFF537CE7, 0xFF75A3F2, 0xFF537CE7}, null);
        mStrokePaint.setShader(mSweepGradient);
    }

    private void initPaint(float strokeWidth) {
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(strokeWidth);
        mStrokePaint.setDither(true);
        mStrokePaint.setFilterBitmap(true);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The modulo keeps the start angle below 360; at currVal 1 the start angle of 360 becomes
        // 0.
        canvas.drawArc(mOuterCircleRectF, mStartRotateAngle % 360, mRotateAngle % 360, false, mStrokePaint);
        canvas.restore();
    }


}
