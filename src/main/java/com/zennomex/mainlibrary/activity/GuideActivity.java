/*
 * Shows a swipeable series of full-screen guide images with a row of dot indicators that follows
 * the current page. onBindView fills imgDrawables, copies its size into NUM, sets the adapter only
 * when images exist, then builds the dots and a page listener; NUM must be set first because the
 * adapter, the dots and the listener all read it. Each page's skip control, or the confirm control
 * on the last page, calls goMain. goMain stores first_launch as false, opens HomeActivity and
 * finishes this activity.
 */
package com.zennomex.mainlibrary.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.mainlibrary.R;
import com.zennomex.mainlibrary.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
@Route(path = "/guide/guideactivity")
public class GuideActivity extends BaseActivity {

    /**
     * Assigned by GuideActivity_ViewBinding, whose required lookup throws if the view is missing.
     */
    @BindView(R2.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R2.id.indicator)
    LinearLayout indicator;


    /**
     * Page count copied from imgDrawables.size(). getCount, the dot loop and both last-page checks
     * read it, so it must change together with imgDrawables.
     */
    private int NUM = 0;
    private ArrayList<Integer> imgDrawables = new ArrayList<Integer>();// 图片
    private List<ImageView> indicatorImages;
    /**
     * Only two shared LayoutParams objects exist, so changing one affects every dot currently
     * holding it.
     */
    private LinearLayout.LayoutParams selectedParams, unSelectedParams;
    private int lastPosition = -1;

    @Override
    protected Object setLayout() {
        return R.layout.main_activity_guide;
    }


    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen uses no presenter.
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initDrawables();
        // Runs after initDrawables so the count matches the list the adapter indexes.
        NUM = imgDrawables.size();
        // With no images no adapter is set, and initIndicator then adds no dots because NUM is 0.
        if (!imgDrawables.isEmpty()) {
            setPagerAdapter();
        }
        initIndicator();
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset on each selection. With NUM 3 and position 1, dot 1 becomes
                // wide and white, and dots 0 and 2 become narrow and gray.
                for (int i = 0; i < NUM; i++) {
                    ImageView view;
                    if (i == position) {
                        view = indicatorImages.get(position);
                        view.setImageResource(R.drawable.base_banner_white_radius);
                        view.setLayoutParams(selectedParams);
                    } else {
                        view = indicatorImages.get(i);
                        view.setImageResource(R.drawable.base_banner_gray_radius);
                        view.setLayoutParams(unSelectedParams);
                    }
                }
                // With NUM 3, selecting page 2 hides the dot row, and swiping back to page 1 shows
                // it again.
                if (position == NUM - 1) {
                    indicator.setVisibility(View.GONE);
                }else{
                    indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initDrawables(){
        imgDrawables.add(R.drawable.glz_bg_guide1);
        imgDrawables.add(R.drawable.glz_bg_guide2);
        imgDrawables.add(R.drawable.glz_bg_guide3);
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        // The selected dot is dp_12 wide and dp_6 tall, the unselected dot is dp_6 square, and
        // both get dp_3 margins on each side.
        selectedParams = new LinearLayout.LayoutParams(Utils.getDimen(R.dimen.dp_12), Utils.getDimen(R.dimen.dp_6));
        selectedParams.leftMargin = Utils.getDimen(R.dimen.dp_3);
        selectedParams.rightMargin = Utils.getDimen(R.dimen.dp_3);

        unSelectedParams = new LinearLayout.LayoutParams(Utils.getDimen(R.dimen.dp_6), Utils.getDimen(R.dimen.dp_6));
        unSelectedParams.leftMargin = Utils.getDimen(R.dimen.dp_3);
        unSelectedParams.rightMargin = Utils.getDimen(R.dimen.dp_3);

        indicatorImages = new ArrayList<>();
        // Clears old dots so that a repeated call does not add a second set.
        indicator.removeAllViews();

        for (int i = 0; i < NUM; i++) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params;
            // Dot 0 starts selected to match the pager's first page, because onPageSelected is not
            // called for the initial page.
            if (i == 0) {
                params = selectedParams;
                view.setImageResource(R.drawable.base_banner_white_radius);
            } else {
                params = unSelectedParams;
                view.setImageResource(R.drawable.base_banner_gray_radius);
            }
            indicator.addView(view, params);
            indicatorImages.add(view);
        }
    }

    /**
     * 进入主页
     */
    private void goMain(View v){
        // Saves the flag before leaving. finish() takes the guide off the back stack, so Back does
        // not return to it.
        SPConfig.putBoolean("first_launch", false);
        HomeActivity.startActivity(this);
        finish();
    }


    /**
     * 设置ViewPager适配器
     */
    private void setPagerAdapter() {
        PagerAdapter adapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its root view, because instantiateItem returns that same
                // view.
                return view == object;
            }

            @Override
            public int getCount() {
                return NUM;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is inflated unattached and added at the end of this method, so
                // destroyItem can remove the same view.
                View view = LayoutInflater.from(GuideActivity.this).inflate(R.layout.main_guide_item, container, false);
                ImageView imageView = view.findViewById(R.id.iv_view);
                imageView.setBackgroundResource(imgDrawables.get(position));
                View v_skip = view.findViewById(R.id.v_skip);
                v_skip.setOnClickListener(v -> goMain(v));

                View v_click = view.findViewById(R.id.v_click);
                v_click.setOnClickListener(v -> goMain(v));
                // Only one control shows per page: the last page shows v_click, the others show
                // v_skip, and both lead to goMain.
                if (position == NUM - 1) {
                    v_click.setVisibility(View.VISIBLE);
                    v_skip.setVisibility(View.GONE);
                } else {
                    v_click.setVisibility(View.GONE);
                    v_skip.setVisibility(View.VISIBLE);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        vpGuide.setAdapter(adapter);
    }

}
