/*
 * Scroll listener that plays a short bounce whenever a scroll leaves a LinearLayoutManager-based
 * RecyclerView unable to scroll further up. The list is jumped to position 0 and then scrolled
 * down by an offset that rises from 0 to bounceDistance and falls back to 0. The isBouncing flag
 * is set when the animation starts and cleared in onAnimationEnd, so no second bounce starts while
 * one runs.
 */
package com.zennomex.glz.category.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BounceScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The list stored here is the one the animation scrolls, while onScrolled checks the list
     * passed to it.
     */
    private RecyclerView recyclerView;
    private ValueAnimator bounceAnimator;
    private boolean isBouncing = false;
    /**
     * Pixels, since scrollBy takes pixel offsets.
     */
    private int bounceDistance = 100; // 嵌套间距，根据需要调整

    public BounceScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast needs a LinearLayoutManager or subclass; a null manager skips the check
        // entirely.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            // 当滚动到顶部时，触发弹回动画
            if (!isBouncing && !recyclerView.canScrollVertically(-1)) {
                startBounceAnimation();
            }
        }
    }

    private void startBounceAnimation() {
        // Set before any scrolling because the animation's own scrollBy calls fire onScrolled
        // again and would otherwise start new bounces.
        isBouncing = true;

        // Over 500 ms the offset goes 0 → 100 in the first half and 100 → 0 in the second.
        bounceAnimator = ValueAnimator.ofInt(0, bounceDistance, 0);
        bounceAnimator.setDuration(500); // 弹回速度，根据需要调整
        bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int) animation.getAnimatedValue();
                // Resetting to the top every frame makes each offset absolute; without it
                // successive scrollBy calls would add up, e.g. 10 + 20 + 30 instead of 30.
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, offset); // 向下滚动一定的距离，实现嵌套效果
            }
        });

        bounceAnimator.start();
        bounceAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared only at the end so the next time the list reaches the top it can bounce
                // again.
                isBouncing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
