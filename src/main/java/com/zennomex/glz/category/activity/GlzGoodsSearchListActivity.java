/*
 * Entry screen for product search and listings, reachable through startActivity or its ARouter
 * path. readIntent collects up to four inputs: a keyword, a hint, category data and coupon data.
 * initView picks exactly one fragment in priority order, falling back to the search input fragment
 * when none of the inputs is set. The activity serves as its own view for a
 * GlzGoodsSearchListActPresenter. It also exposes the hint, the category and a settable
 * filtered-result total to other code holding a reference to it.
 */
package com.zennomex.glz.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.bean.CategoryData;
import com.zennomex.glz.category.fragment.GlzGoodsListFragment;
import com.zennomex.glz.category.fragment.GlzSearchGoodsFragment;
import com.zennomex.glz.category.presenter.GlzGoodsSearchListActPresenter;
import com.zennomex.glzbaselibrary.bean.CouponResponse;

@Route(path = "/glzsearch/GoodsSearchActivity")
public class GlzGoodsSearchListActivity extends BaseActivity<GlzGoodsSearchListActPresenter, IGoodsSearchListActivity> implements IGoodsSearchListActivity {

    private static final String EXTRA_SEARCH_KEY = "searchKey";
    private static final String EXTRA_SEARCH_HINT = "searchHint";
    private static final String EXTRA_CATEGORY_DATA = "categoryData";

    private String searchKey;//搜索的关键字
    private String searchHint;
    private CategoryData categoryData;// 如果有值，则代表是分类页面跳转过来的
    private CouponResponse couponResponse;// 如果有值，则代表优惠券
    private int filterTotalNum;// 过滤的搜索结果总数

    /**
     * Carries only a hint, so unless keyword, category or "couponInfo" extras are also present,
     * initView shows the search input fragment.
     */
    public static void startActivity(Context context, String searchHint) {
        Intent intent = new Intent(context, GlzGoodsSearchListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SEARCH_HINT, searchHint);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Category launch: initView reaches the category branch as long as no keyword extra
     * accompanies it.
     */
    public static void startActivity(Context context, CategoryData categoryData) {
        Intent intent = new Intent(context, GlzGoodsSearchListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CATEGORY_DATA, categoryData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_goods_search_list;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        initView();
    }

    private void readIntent(Intent intent) {
        // Neither static launcher writes EXTRA_SEARCH_KEY or "couponInfo", so both stay null
        // unless the starting Intent was built some other way.
        searchKey = intent.getStringExtra(EXTRA_SEARCH_KEY);
        searchHint = intent.getStringExtra(EXTRA_SEARCH_HINT);
        categoryData = (CategoryData) intent.getSerializableExtra(EXTRA_CATEGORY_DATA);
        couponResponse = (CouponResponse) intent.getSerializableExtra("couponInfo");
    }

    private void initView() {
        // A keyword wins over category and coupon data. An Intent with a keyword and a coupon
        // gives the keyword list, which also receives couponResponse. An Intent with only a coupon
        // reaches the third branch.
        if (!StringUtils.isEmpty(searchKey)) {
            GlzGoodsListFragment goodsListFragment = GlzGoodsListFragment.newInstance(searchKey, null,couponResponse);
            // Only the keyword list gets this listener; its back click finishes the whole
            // activity.
            goodsListFragment.setOnBackClickListener(new GlzGoodsListFragment.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    finish();
                }
            });
            loadRootFragment(R.id.flt_container, goodsListFragment);
        } else if (categoryData != null) {
            GlzGoodsListFragment goodsListFragment = GlzGoodsListFragment.newInstance(categoryData.getCategoryName(), categoryData.getCategoryCode());
            loadRootFragment(R.id.flt_container, goodsListFragment);
        } else if (couponResponse != null) {
            GlzGoodsListFragment goodsListFragment = GlzGoodsListFragment.newInstance(couponResponse);
            loadRootFragment(R.id.flt_container, goodsListFragment);
        } else {
            // With no keyword, category or coupon, the search input fragment is shown instead of a
            // result list.
            GlzSearchGoodsFragment searchFragment = GlzSearchGoodsFragment.newInstance();
            loadRootFragment(R.id.flt_container, searchFragment);
        }
    }

    public String getSearchHint() {
        return searchHint;
    }

    public CategoryData getCategoryData() {
        return categoryData;
    }

    /**
     * filterTotalNum starts at 0 and changes only through this setter; nothing in this activity
     * resets it.
     */
    public void setFilterTotalNum(int total) {
        filterTotalNum = total;
    }

    public int getFilterTotalNum() {
        return filterTotalNum;
    }


    @Override
    protected GlzGoodsSearchListActPresenter createPresenter() {
        return new GlzGoodsSearchListActPresenter();
    }

    /**
     * Returning this matches the IGoodsSearchListActivity type parameter, making the activity the
     * presenter's view.
     */
    @Override
    protected IGoodsSearchListActivity createView() {
        return this;
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
