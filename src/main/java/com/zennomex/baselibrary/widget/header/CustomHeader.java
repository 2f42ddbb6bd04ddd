/*
 * Provides a pull-to-refresh header for the SmartRefreshLayout library: a centred RelativeLayout
 * holding a text label and a fixed icon. The refresh layout drives it through the RefreshHeader
 * callbacks. onStateChanged sets the pull and release texts, onReleased sets the refreshing text,
 * and onFinish sets the success or failure text and returns the delay before the header springs
 * back. The colour, initialisation and drag callbacks do nothing here.
 */
package com.zennomex.baselibrary.widget.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CustomHeader extends RelativeLayout implements RefreshHeader {

    private TextView mTitleText;
    private ImageView mImg;

    private AnimationDrawable mAnim;

    public CustomHeader(Context context) {
        // Delegates to the two-argument constructor with null attributes.
        this(context, null);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        // With no unit given, setTextSize treats 20 as scaled pixels.
        mTitleText.setTextSize(20);
        mImg = new ImageView(context);
        mImg.setImageResource(R.drawable.base_qr_code_icon);
        addView(mTitleText);
        addView(mImg, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText("刷新成功");
        } else {
            mTitleText.setText("刷新失败");
        }
        return 400;//延迟400毫秒之后再弹回
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return null;
    }

    @Override
    public View getView() {
        // The header itself is the view the refresh layout places.
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false tells the layout that this header does not follow horizontal drags.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Other states leave the label unchanged. For example, the refreshing state keeps the text
        // that onReleased set.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放刷新");
                break;
            default:
                break;
        }
    }


    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // Called on every drag step; the pull and release texts are set in onStateChanged.
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        // Called for the spring animation after release; the label is left as it is.
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        // This text is set when the finger lifts, and onFinish later replaces it with the result
        // text.
        mTitleText.setText("正在刷新");
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        mImg.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }
}
