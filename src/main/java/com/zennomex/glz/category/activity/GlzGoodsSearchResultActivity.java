/*
 * Keyword result screen that shares the search-list layout and presenter type. The keyword passed
 * to startActivity is read back, and initView always loads a GlzGoodsListFragment with it, turning
 * an empty keyword into "". Category and "couponInfo" extras are stored in fields, and
 * categoryData is exposed through getCategoryData, but the fragment gets only the keyword, with
 * null for the other two arguments. getSearchHint returns the keyword itself.
 */
package com.zennomex.glz.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.bean.CategoryData;
import com.zennomex.glz.category.fragment.GlzGoodsListFragment;
import com.zennomex.glz.category.presenter.GlzGoodsSearchListActPresenter;
import com.zennomex.glzbaselibrary.bean.CouponResponse;

public class GlzGoodsSearchResultActivity extends BaseActivity<GlzGoodsSearchListActPresenter, IGoodsSearchListActivity> implements IGoodsSearchListActivity {

    private static final String EXTRA_KEY_WORD = "keyword";
    private static final String EXTRA_CATEGORY_DATA = "categoryData";

    private String keyWord;// 搜索的关键字
    private CategoryData categoryData;// 如果有值，则代表是分类页面跳转过来的
    private CouponResponse couponResponse;// 如果有值，则代表优惠券
    private int filterTotalNum;// 过滤的搜索结果总数

    public static void startActivity(Context context, String keyword) {
        Intent intent = new Intent(context, GlzGoodsSearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_WORD, keyword);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * With this launcher keyWord is absent, so initView loads the list with an empty keyword, and
     * categoryData is reachable only through getCategoryData.
     */
    public static void startActivity(Context context, CategoryData categoryData) {
        Intent intent = new Intent(context, GlzGoodsSearchResultActivity.class);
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
        keyWord = intent.getStringExtra(EXTRA_KEY_WORD);
        categoryData = (CategoryData) intent.getSerializableExtra(EXTRA_CATEGORY_DATA);
        couponResponse = (CouponResponse) intent.getSerializableExtra("couponInfo");
    }

    private void initView() {
        // After this replacement, getSearchHint returns "" rather than null once initView has run.
        if (StringUtils.isEmpty(keyWord)) {
            keyWord = "";
        }
        // Unlike the search-list activity, no back listener is set on this fragment.
        GlzGoodsListFragment goodsListFragment = GlzGoodsListFragment.newInstance(keyWord, null,null);
        loadRootFragment(R.id.flt_container, goodsListFragment);
    }

    public String getSearchHint() {
        return keyWord;
    }

    public CategoryData getCategoryData() {
        return categoryData;
    }

    /**
     * Plain int storage starting at 0, changed only through this setter.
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
     * The activity acts as its own view for the presenter.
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
