/*
 * Stacks a ViewPager and a row of indicator dots in a FrameLayout. The setters only store values
 * and return this for chaining. start builds one page per stored image: the ImageLoader creates it
 * (a plain ImageView if it gives none), its click reports the image index, and the loader displays
 * the image into it. start then installs a fresh adapter, rebuilds the dots and, with two or more
 * pages, schedules task. task advances one page every delayTime ms and reschedules itself. Each
 * page change recolours the dots, and detaching stops the cycle.
 */
package com.zennomex.baselibrary.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennomex.baselibrary.widget.banner.listener.OnBannerListener;
import com.zennomex.baselibrary.widget.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel. setImages + start builds one page per image through the ImageLoader, and with
 * more than one image it moves to the next page every delayTime ms (wrapping to the first). A tap
 * on a page calls OnBannerListener with the image index. Style 1 shows a dot indicator placed by
 * the indicator gravity (5 left, 6 centre, 7 right); style 0 shows none.
 */
public class Banner extends FrameLayout {
    public static final int STYLE_NONE = 0;
    public static final int STYLE_CIRCLE_INDICATOR = 1;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Raw image sources in whatever form the loader accepts; setImages refills the list and only
     * start reads it.
     */
    private final List<Object> images = new ArrayList<>();
    /**
     * The views start built, one per image; the adapter and task both read this list, so its size
     * is the page count.
     */
    private final List<View> pages = new ArrayList<>();
    private final WeakHandler handler = new WeakHandler();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = STYLE_CIRCLE_INDICATOR;
    /**
     * Milliseconds between automatic page turns, default 2000; a new value applies from the next
     * scheduling.
     */
    private int delayTime = 2000;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // The size check lets the task stop itself if the page list has shrunk to one page or
            // none.
            if (pages.size() > 1) {
                // The modulo wraps the last page to the first: with 3 pages, item 2 goes to
                // (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            // Copies the elements into the banner's own list, and null just clears it; pages are
            // not rebuilt until start runs.
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        // The cast relies on the FrameLayout.LayoutParams set in the constructor, which keeps its
        // 8dp bottom margin. Type 5 maps to start, 7 to end and any other value to centre, and the
        // 10dp side margins apply in every case.
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        int horizontal = type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        lp.leftMargin = dp(10);
        lp.rightMargin = dp(10);
        indicator.setLayoutParams(lp);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        // Clears any pending task first, so calling start again never leaves two cycles running.
        handler.removeCallbacks(task);
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            // A missing loader, or one that returns null, falls back to a bare ImageView; with no
            // loader, nothing is displayed in it.
            View page = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (page == null) {
                page = new android.widget.ImageView(getContext());
            }
            // Captures the loop index so each page reports its own image position; the third page
            // reports 2.
            final int index = i;
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(index);
                }
            });
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), page);
            }
            pages.add(page);
        }
        // A new adapter on each start makes the pager drop old pages and show the rebuilt list.
        viewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        if (pages.size() > 1) {
            handler.postDelayed(task, delayTime);
        }
        return this;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // The row shows only for style 1 with two or more pages. With one image or style 0 it is
        // hidden, although the dots are still built.
        indicator.setVisibility(bannerStyle == STYLE_CIRCLE_INDICATOR && pages.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        // Colours the dots for whichever item the pager reports as current once the new adapter is
        // set.
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white; the others are white with alpha 0x88, a little
            // over half opaque.
            dot.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the cycle when the banner leaves the window; only another start call restarts it.
        handler.removeCallbacks(task);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages serve as their own keys, because instantiateItem returns the page view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are reused, not recreated. A view still attached to a parent is detached
            // first, since a view can have only one parent.
            View page = pages.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; it stays in pages and is added again when the pager
            // instantiates that position.
            container.removeView((View) object);
        }
    }
}
