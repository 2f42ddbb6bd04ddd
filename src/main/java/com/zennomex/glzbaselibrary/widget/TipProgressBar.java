/*
 * Draws a rounded bar filled in proportion to progress between min and max, with a label above it
 * that shows the progress number. onSizeChanged stores the size and sets the paint colours. onDraw
 * computes percent and then draws the label, the background and the fill, in that order. The
 * canvas translations in drawText move the origin, so the bar is drawn below the label.
 * setProgress and setFourRoundRect redraw the view; the min and max setters do not. A max of 0 is
 * drawn as a full bar.
 */
package com.zennomex.glzbaselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;

public class TipProgressBar extends View {

    private Context mContext;

    // *********************************************************************
    // 等级调整数据
    private int mProgress;
    private int mMinProgress;
    /**
     * Neither bound triggers a redraw, so set both before setProgress or the new range shows only
     * at the next redraw.
     */
    private int mMaxProgress;

    private int mWidth, mHeight;

    /**
     * Recomputed in every onDraw and shared by drawText and drawProgress; it is not clamped to
     * 0..1.
     */
    private float percent;
    // *********************************************************************
    // 数据
    // 控件数据
    private int mBackgroundColor = Utils.getColor(R.color.glz_yellow5);
    private int mProgressColor = Utils.getColor(R.color.white);
    private int mTextColor = Utils.getColor(R.color.glz_yellow5);
    private int mTextSize = Utils.getDimen(R.dimen.sp_10);
    private int mProgressHeight = Utils.getDimen(R.dimen.dp_4); // 进度条高度

    /**
     * mTextWidth is used as the label's x position and mTextHeight as its baseline y.
     */
    private int mTextWidth, mTextHeight;
    private int marginVer = Utils.getDimen(R.dimen.dp_2);
    private int marginHor = Utils.getDimen(R.dimen.dp_6);

    /**
     * Added to the fill width and the label x when the fill is shorter than this, and used as the
     * background's x corner radius.
     */
    private int leftLevelWidth = Utils.getDimen(R.dimen.dp_20); // 控功能外观需求设置的最小进入范围
    /**
     * Taken off the full width when max is 0, and used as the background's y corner radius.
     */
    private int rightLevelWidth = Utils.getDimen(R.dimen.dp_20); // 同上

    /**
     * Four x/y radius pairs, one per corner, for Path.addRoundRect; all zero gives square corners
     * until setFourRoundRect(true).
     */
    private float[] mRadiusArr = new float[]{0, 0, 0, 0, 0, 0, 0, 0}; // 圆角数组

    // 画笔
    private Paint mBackgroundPaint; // 进度条背景画笔
    private Paint mProgressPaint; // 进度条画笔
    private Paint mTextPaint; // 文字画笔
    private Paint mTextBgPaint; // 文字背景画笔

    public TipProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public TipProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TipProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Clears the flag that would let the framework skip onDraw for this view.
        setWillNotDraw(false);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setAntiAlias(true);

        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mProgressPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);

        mTextBgPaint = new Paint();
        mTextBgPaint.setAntiAlias(true);
        mTextBgPaint.setColor(Utils.getColor(R.color.glz_white2));
    }

    /**
     * 控件尺寸信息获取,设置画笔颜色
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        mBackgroundPaint.setColor(mBackgroundColor);
        mProgressPaint.setColor(mProgressColor);
        mTextPaint.setColor(mTextColor);
    }

    /**
     * 绘制流程
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 特殊多等级情况，最大等级为0的话输出全满效果（处理除数为0的问题）
        percent = mMaxProgress == 0 ? 1 : (float) (mProgress - mMinProgress) / (float) (mMaxProgress - mMinProgress);

        drawText(canvas);
        drawBackgroud(canvas);
        drawProgress(canvas);
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas) {
        // Translations add up over the whole draw pass, so everything drawn later starts below
        // this offset.
        canvas.translate(0, marginVer);

        String text = String.valueOf(mProgress);
        Rect textBounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), textBounds);

        // 给个左右的margin也是为了美观和文字判断
        if (mMaxProgress == 0) {
            // With percent 1, the label ends up near the right edge: mWidth minus the reserved
            // right part minus half the text width.
            mTextWidth = (int) (percent * mWidth) - rightLevelWidth - textBounds.centerX();
        } else {
            // Centres the text on the end of the fill; mWidth 300, percent 0.5 and centerX 10 give
            // x 140. The bump for short fills matches drawProgress.
            mTextWidth = (int) (percent * mWidth) - textBounds.centerX();
            if ((int) (percent * mWidth) < leftLevelWidth) // 最小进度范围处理
                mTextWidth += leftLevelWidth;

        }

        if (mTextWidth < 0) {
            // A negative x is reset to marginHor so the label stays inside the view.
            mTextWidth = marginHor;
        }

        mTextHeight = textBounds.height();

        canvas.drawText(text, mTextWidth, mTextHeight, mTextPaint);

        int bottomTextMargin = Utils.getDimen(R.dimen.dp_4);

        RectF textBgRect = new RectF();
        // The box pads the text by marginHor on each side and spans from dp_10 above the baseline
        // to marginVer below it.
        textBgRect.set(mTextWidth - marginHor, mTextHeight - Utils.getDimen(R.dimen.dp_10), mTextWidth + textBounds.width() + marginHor, mTextHeight + marginVer);
        canvas.drawRoundRect(textBgRect, Utils.getDimen(R.dimen.dp_2), Utils.getDimen(R.dimen.dp_2), mTextBgPaint);

        mTextBgPaint.setStrokeWidth(Utils.getDimen(R.dimen.dp_1));
        // A dp_4-long line drops from the box at the text's centre toward the bar.
        canvas.drawLine(mTextWidth + textBounds.centerX(), textBgRect.bottom, mTextWidth + textBounds.centerX(), textBgRect.bottom + bottomTextMargin, mTextBgPaint);

        // Moves the origin below that line, so the bar methods can draw from y = 0.
        canvas.translate(0, mTextHeight + marginVer + bottomTextMargin);
    }

    /**
     * 用RectF绘制背景
     */
    private void drawBackgroud(Canvas canvas) {
        // 最大等级为0的话弹框宽度要剪去一个圆形（因为这里没有用path去做）
        int width = mMaxProgress == 0 ? mWidth - rightLevelWidth : mWidth;
        RectF background = new RectF();
        background.left = 0;
        background.top = 0;
        background.right = width;
        background.bottom = mProgressHeight;
        canvas.drawRoundRect(background, leftLevelWidth, rightLevelWidth, mBackgroundPaint);
    }

    /**
     * 用Path绘制自定义等级进度条，个性化定制进度
     */
    private void drawProgress(Canvas canvas) {
        int progWidth;
        if (mMaxProgress == 0) {
            progWidth = mWidth - rightLevelWidth;
        } else {
            progWidth = (int) (percent * mWidth);
            // Same bump as in drawText, so the label stays over the end of the fill.
            if (progWidth < leftLevelWidth) // 最小进度范围处理
                progWidth += leftLevelWidth;
        }

        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.right = progWidth;
        rect.bottom = mProgressHeight;
        Path path = new Path();
        path.addRoundRect(rect, mRadiusArr, Path.Direction.CW);
        // Overrides whatever colour onSizeChanged set on this paint.
        mProgressPaint.setColor(Color.WHITE);
        canvas.drawPath(path, mProgressPaint);
    }

    /**
     * 全圆角
     */
    private void allRoundRadius() {
        // These are raw pixel radii and do not scale with dp.
        mRadiusArr[0] = 20;
        mRadiusArr[1] = 20;
        mRadiusArr[2] = 20;
        mRadiusArr[3] = 20;
        mRadiusArr[4] = 20;
        mRadiusArr[5] = 20;
        mRadiusArr[6] = 20;
        mRadiusArr[7] = 20;
    }

    /**
     * 全圆角标志
     *
     * @param flag 是否是全方圆角
     */
    public void setFourRoundRect(boolean flag) {
        if (flag) {
            // false leaves the current radii as they are, so once the corners are rounded they
            // stay rounded.
            allRoundRadius();
        }
        invalidate(); // 要重绘
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    /**
     * 必须设置最小进度范围
     */
    public void setMinProgress(int min) {
        this.mMinProgress = min;
    }

    /**
     * 必须设置最大进度范围
     */
    public void setMaxProgress(int max) {
        this.mMaxProgress = max;
    }

}
