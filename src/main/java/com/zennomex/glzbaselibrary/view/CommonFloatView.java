/*
 * A floating image with a close icon, which the user can drag vertically inside its parent and
 * which bounces to the parent's left or right edge when released after a drag. On ACTION_DOWN,
 * onTouchEvent records the raw touch point and the parent's size and window offset. On ACTION_MOVE
 * it shifts the view by the vertical delta, clamped to the parent, and marks a drag once the
 * finger has moved 2 px or more. On ACTION_UP it either snaps the view or reports a tap through
 * OnFloatViewListener. Because dispatchTouchEvent always returns true, the view keeps receiving
 * the whole gesture.
 */
package com.zennomex.glzbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.glzbaselibrary.R;

public class CommonFloatView extends RelativeLayout {
    private final String TAG = "AttachButton";

    private OnFloatViewListener onFloatViewListener;
    /**
     * Last raw screen coordinates seen. Set on DOWN and on each in-bounds MOVE; they supply the
     * drag delta and decide the snap side on UP.
     */
    private float mLastRawX;
    private float mLastRawY;

    /**
     * Becomes true once a move reaches the 2 px threshold and stays true until the next DOWN. It
     * decides whether UP is a drag end or a tap, and whether onTouchEvent consumes the event.
     */
    private boolean isDrug = false;
    /**
     * Parent size captured on DOWN. Until a DOWN with a parent arrives these stay 0, so the bounds
     * check rejects every move except one at raw X 0.
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    /**
     * The parent's top in window coordinates, used to test raw Y against the parent's vertical
     * span.
     */
    private int mRootTopY = 0;

    private ImageView imageView;

    /**
     * When false, UP neither snaps the view nor reports a click.
     */
    private boolean customIsAttach = true;
    /**
     * When false, onTouchEvent skips all drag handling and only the super result is returned.
     */
    private boolean customIsDrag = true;

    public CommonFloatView(Context context) {
        this(context, null);
    }

    public CommonFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other constructors chain here, so the layout is inflated exactly once whichever one is
     * used.
     */
    public CommonFloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout as children of this view, so the
        // returned view is this view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_red_packet_view, this);
        imageView = view.findViewById(R.id.image);
        View viewClose = view.findViewById(R.id.iv_close);

        // The close tap is forwarded only if a listener has been set; otherwise it is ignored.
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatViewListener != null) {
                    onFloatViewListener.onCloseView();
                }
            }
        });
    }

    public void setImageView(String imgUrl) {
        ImageLoadUtils.loadImage(imageView, imgUrl, -1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The result of super is discarded. Returning true keeps the MOVE and UP events flowing to
        // this view even when no child consumes the DOWN.
        super.dispatchTouchEvent(event);
        // 始终返回 true ，确保本 View 的 move, up 事件不被父控件拦截
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customIsDrag) {
            float currentX = event.getRawX();    // 獲取 ev 相对于整个屏幕
            float currentY = event.getRawY();

            // getAction is not masked, so secondary-pointer actions match no case and are ignored.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrug = false;
                    mLastRawX = currentX;
                    mLastRawY = currentY;

                    // The cast assumes the parent is a ViewGroup. With no parent, the sizes from
                    // the previous DOWN remain.
                    ViewGroup rootView = (ViewGroup) getParent();
                    if (rootView != null) {
                        int[] locInScreen = new int[2];
                        rootView.getLocationInWindow(locInScreen);
                        mRootMeasuredHeight = rootView.getMeasuredHeight();
                        mRootMeasuredWidth = rootView.getMeasuredWidth();

                        // 父容器在窗口中的 Y 座標 ，目的在 ACTION_MOVE 時，確保 setY 的值在限制範圍内
                        mRootTopY = locInScreen[1];
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    if (customIsAttach) {
                        // The snap side is chosen by comparing the last raw X with half the parent
                        // width. For example, with a 1080 px parent, a release at raw X 500 (500 ≤
                        // 540) animates x to 0, while one at 700 animates x to 1080 minus the view
                        // width.
                        if (isDrug) {
                            // 依最後離開螢幕的 X 位置決定吸附方向
                            if (mLastRawX <= (mRootMeasuredWidth / 2)) {
                                //靠左吸附
                                animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(0).start();
                            } else {
                                //靠右吸附
                                animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(mRootMeasuredWidth - getWidth()).start();
                            }
                        } else {
                            // A gesture that never reached the drag threshold counts as a tap.
                            if (onFloatViewListener != null) {
                                onFloatViewListener.onClickView();
                            }
                        }
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves are applied only while the finger is inside the parent's width and its
                    // vertical span from mRootTopY. Outside that area the last point is not
                    // updated, so the next in-bounds move jumps by the whole delta since the last
                    // accepted point.
                    if (currentX >= 0 && currentX <= mRootMeasuredWidth && currentY >= mRootTopY && currentY <= (mRootMeasuredHeight + mRootTopY)) {
                        // 只在垂直方向拖动
                        float dy = currentY - mLastRawY;

                        if (!isDrug) {
                            // sqrt(dy*dy) is |dy|. A first move of 1.5 px stays a tap, while 2 px
                            // or more starts the drag.
                            double distance = Math.sqrt(dy * dy);
                            if (distance < 2) {
                                isDrug = false;
                            } else {
                                isDrug = true;
                            }
                        }

                        // X is kept, so movement is vertical only, though X is still clamped
                        // below.
                        float x = getX();
                        float y = (getY() + dy);
                        //check界线
                        float checkMaxX = mRootMeasuredWidth - getWidth();
                        // Clamps the view inside the parent. With a 1920 px parent and a 200 px
                        // view, y stays between 0 and 1720.
                        float checkMaxY = mRootMeasuredHeight - getHeight();
                        x = x < 0 ? 0 : x > checkMaxX ? checkMaxX : x;
                        y = y < 0 ? 0 : y > checkMaxY ? checkMaxY : y;
                        setX(x);
                        setY(y);

                        mLastRawX = currentX;
                        mLastRawY = currentY;
                    }

                    break;
            }
        }

        // While dragging, the event is consumed; otherwise the default RelativeLayout handling
        // decides.
        return isDrug ? isDrug : super.onTouchEvent(event);
    }

    public OnFloatViewListener getOnFloatViewListener() {
        return onFloatViewListener;
    }

    public void setOnFloatViewListener(OnFloatViewListener onFloatViewListener) {
        this.onFloatViewListener = onFloatViewListener;
    }

    public interface OnFloatViewListener {
        void onClickView();

        void onCloseView();
    }
}
