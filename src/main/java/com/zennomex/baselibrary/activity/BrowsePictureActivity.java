/*
 * Shows one or more images full screen in a swipeable ViewPager. The static startActivity
 * overloads put a start index, as a string, and a list of image addresses into the Intent.
 * onBindView reads them back, clamps the index to the list, and sets an adapter that inflates one
 * page per address. Addresses containing "http" are loaded by Glide as URLs; others are loaded
 * only if they exist as local files. This screen has no presenter or view contract, and both
 * factory methods return null.
 */
package com.zennomex.baselibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片浏览
 */
public class BrowsePictureActivity extends BaseActivity {

    //当前浏览的图片索引
    public static final String CURRENT_INDEX = "current_index";
    //待浏览的图片list
    public static final String URLS = "urls";
    //http请求前缀
    public static final String HTTP = "http";
    //https请求前缀
    public static final String HTTPS = "https";
    /**
     * Bound by ButterKnife through the R2 id, so it is available only after binding in
     * BaseActivity.
     */
    @BindView(R2.id.m_view_pager)
    ViewPager mViewPager;
    //当前浏览的图片索引
    private int mCurrentIndex;
    //待浏览的图片list
    private ArrayList<String> mUrls;


    /**
     * 启动浏览图片页面；图片list支持：网络图片、本地图片地址。
     *
     * @param currentIndex 0-(urls.size-1)
     * @param urls         图片链接list
     */
    public static void startActivity(Context context, String currentIndex, ArrayList<String> urls) {
        Intent intent = new Intent(context, BrowsePictureActivity.class);
        intent.putExtra(CURRENT_INDEX, currentIndex);
        intent.putStringArrayListExtra(URLS, urls);
        context.startActivity(intent);
    }

    /**
     * 单张图片浏览，启动图片浏览页面。
     */
    public static void startActivity(Context context, Integer currentIndex, String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        Intent intent = new Intent(context, BrowsePictureActivity.class);
        // The boxed index is turned into a string to match the other overload; a null Integer
        // would throw here.
        intent.putExtra(CURRENT_INDEX, currentIndex.toString());
        intent.putStringArrayListExtra(URLS, urls);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.browse_aty_photo;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        readIntent(getIntent());
        init();
    }

    private void init() {
        ImageAdapter imageAdapter = new ImageAdapter();
        if (mCurrentIndex < 0) {
            mCurrentIndex = 0;
        } else if (mCurrentIndex >= mUrls.size()) {
            mCurrentIndex = mUrls.size() - 1;
        }
        mViewPager.setAdapter(imageAdapter);
        mViewPager.setCurrentItem(mCurrentIndex);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 获取传入参数
     */
    private void readIntent(Intent intent) {
        // A missing or non-numeric index extra makes parseInt throw NumberFormatException, so
        // callers must go through the starter methods.
        mCurrentIndex = Integer.parseInt(intent.getStringExtra(CURRENT_INDEX));
        mUrls = intent.getStringArrayListExtra(URLS);
    }

    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own inflated view, which destroyItem removes again.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_view_image, container, false);
            ImageView iv_browse_image = (ImageView) view.findViewById(R.id.iv_browse_image);
            // Because contains is used, any string with "http" anywhere, which also covers every
            // https link, is loaded as a URL.
            if (mUrls.get(position).contains(HTTP) || mUrls.get(position).contains(HTTPS)) {
                Glide.with(getApplicationContext())
                        .load(mUrls.get(position))
                        .into(iv_browse_image);
            } else {
                File file = new File(mUrls.get(position));
                // A local path that does not exist leaves the page's image view empty.
                if (file.exists()) {
                    Glide.with(getApplicationContext())
                            .load(file)
                            .into(iv_browse_image);
                }
            }


            // The page must be added to the container before it is returned, or the ViewPager
            // shows nothing.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
