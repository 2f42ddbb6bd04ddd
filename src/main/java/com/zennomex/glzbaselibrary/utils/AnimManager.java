/*
 * Builder fills one private instance; startAnim then adds a 50dp ImageView to the content frame
 * and maps start and end into that frame's coordinates. A ValueAnimator drives the image along a
 * quadratic Bézier while shrinking it, and the temporary view is removed when the animation ends.
 */
package com.zennomex.glzbaselibrary.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Add-to-cart animation: the goods image, cut to a circle, flies on a curve from the tapped view
 * to the cart view, over the activity's content. Build it with {@link Builder}, then call
 * {@link #startAnim()}.
 */
public class AnimManager {

    public enum AnimModule {
        /**
         * A circle of 50dp.
         */
        BIG_CIRCLE
    }

    /**
     * Both callbacks receive the manager that ran, so one listener can serve several managers.
     */
    public interface AnimListener {
        void setAnimBegin(AnimManager animManager);

        void setAnimEnd(AnimManager animManager);
    }

    /**
     * Animation length in milliseconds, as ValueAnimator.setDuration takes it.
     */
    private static final long DURATION = 600;

    private Activity activity;
    private AnimModule animModule = AnimModule.BIG_CIRCLE;
    private View startView;
    private View endView;
    private String imageUrl;
    private AnimListener listener;

    private AnimManager() {
    }

    public void startAnim() {
        // Returns quietly with no listener callback when a view or the activity is missing, or the
        // activity is finishing.
        if (activity == null || activity.isFinishing() || startView == null || endView == null) {
            return;
        }
        // The image is added to the activity's content frame, so it draws over the activity's
        // views.
        final ViewGroup root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Converts 50dp to pixels: at density 3.0 this gives 150 px; the int cast drops any
        // fraction.
        int size = (int) (50 * activity.getResources().getDisplayMetrics().density);
        final ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        Glide.with(activity).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(imageView);
        root.addView(imageView);

        int[] rootLoc = new int[2];
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        // Window positions of all three views are read so that start and end can be shifted into
        // the root's coordinates, which setX and setY use.
        root.getLocationInWindow(rootLoc);
        startView.getLocationInWindow(startLoc);
        endView.getLocationInWindow(endLoc);
        // Centres the image on startView: with size 150, root at x 0 and a 200 px wide view at x
        // 300, x is 300 + (200 - 150) / 2 = 325.
        final PointF start = new PointF(startLoc[0] - rootLoc[0] + (startView.getWidth() - size) / 2f,
                startLoc[1] - rootLoc[1] + (startView.getHeight() - size) / 2f);
        final PointF end = new PointF(endLoc[0] - rootLoc[0] + (endView.getWidth() - size) / 2f,
                endLoc[1] - rootLoc[1] + (endView.getHeight() - size) / 2f);
        // The curve's control point sits above the start, level with the higher of the two ends.
        final PointF control = new PointF((start.x + end.x) / 2f, Math.min(start.y, end.y) - size);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // The curve parameter grows slowly at first, so the image leaves the start gently and
        // speeds up toward the end.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float u = 1 - t;
            // Quadratic Bézier: t = 0 gives start and t = 1 gives end, while t = 0.5 gives start/4
            // + control/2 + end/4.
            imageView.setX(u * u * start.x + 2 * u * t * control.x + t * t * end.x);
            imageView.setY(u * u * start.y + 2 * u * t * control.y + t * t * end.y);
            // Scale falls linearly from 1 to 0.5, so the 50dp circle lands at 25dp.
            float scale = 1f - 0.5f * t;
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.setAnimBegin(AnimManager.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the temporary image is removed
                // whichever way the run stops.
                root.removeView(imageView);
                if (listener != null) {
                    listener.setAnimEnd(AnimManager.this);
                }
            }
        });
        animator.start();
    }

    public static class Builder {
        /**
         * build returns this same instance, so setters called on the Builder after build still
         * change the built manager.
         */
        private final AnimManager manager = new AnimManager();

        public Builder with(Activity activity) {
            manager.activity = activity;
            return this;
        }

        public Builder animModule(AnimModule animModule) {
            manager.animModule = animModule;
            return this;
        }

        public Builder startView(View startView) {
            manager.startView = startView;
            return this;
        }

        public Builder endView(View endView) {
            manager.endView = endView;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            manager.imageUrl = imageUrl;
            return this;
        }

        public Builder listener(AnimListener listener) {
            manager.listener = listener;
            return this;
        }

        public AnimManager build() {
            return manager;
        }
    }
}
