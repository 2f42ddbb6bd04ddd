/*
 * Shows a shop's goods filtered either by a chosen category or by a typed search term, inside one
 * goods fragment. Each static starter puts the shop plus either a CategoryData or a hint string
 * into the intent. onBindView reads these back before initView, which takes the category branch
 * when CategoryData is present and otherwise uses the hint as the query. A bus subscription keeps
 * the cart badge and the stored cart count in step with AddCartEvent posts until onDestroy clears
 * it. Tapping the search bar reopens the search screen and closes this one, while the cart layout
 * leads to the shopping cart screen.
 */
package com.zennomex.glzshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glz.category.bean.CategoryData;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glzbaselibrary.rxbus.AddCartEvent;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzshop.R;
import com.zennomex.glzshop.R2;
import com.zennomex.glzshop.fragment.GlzShopGoodsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class GlzSearchResultActivity extends BaseActivity {

    @BindView(R2.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R2.id.header_search_bar)
    HeaderSearchBar headerSearchBar;
    @BindView(R2.id.cart_rrl)
    RoundRelativeLayout cartRrl;
    @BindView(R2.id.cart_num_rtv)
    RoundTextView tvCartNum;

    /**
     * Holds the AddCartEvent subscription so onDestroy can drop it and the bus stops calling into
     * this activity's views.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private OnlineShop onlineShop;
    private CategoryData categoryData;
    private String searchHint;

    /**
     * Extra keys shared by the starters and onBindView; the shop travels under the literal key
     * "OnlineShop" in three places, so a rename must change all three.
     */
    private static final String EXTRA_CATEGORY_DATA = "categoryData";
    private static final String EXTRA_SEARCH_HINT = "searchHint";

    /**
     * Category entry point: no hint is stored, so searchHint stays null and initView takes the
     * category branch whenever categoryData is non-null.
     */
    public static void startActivity(Context context, OnlineShop onlineShop, CategoryData categoryData) {
        Intent intent = new Intent(context, GlzSearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("OnlineShop", onlineShop);
        bundle.putSerializable(EXTRA_CATEGORY_DATA, categoryData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Search entry point: no CategoryData is put in, so getSerializableExtra returns null and
     * initView filters goods by the hint text instead.
     */
    public static void startActivity(Context context, OnlineShop onlineShop, String searchHint) {
        Intent intent = new Intent(context, GlzSearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("OnlineShop", onlineShop);
        bundle.putString(EXTRA_SEARCH_HINT, searchHint);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_search_result;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Must run before initView, which reads all three fields; whichever of categoryData and
        // searchHint the starter did not supply is null.
        onlineShop = getIntent().getParcelableExtra("OnlineShop");
        categoryData = (CategoryData) getIntent().getSerializableExtra(EXTRA_CATEGORY_DATA);
        searchHint = getIntent().getStringExtra(EXTRA_SEARCH_HINT);
        initView();

        // Delivered on the main thread because the handler writes to the badge view directly.
        compositeDisposable.add(RxBus.get().register(AddCartEvent.class, AndroidSchedulers.mainThread(), this::onUpdateCartsCount));
    }

    /**
     * Saves the new count under "sp_cart_num" and shows it on the badge, hiding the badge at zero;
     * for example 3 shows "3", while 0 hides it.
     */
    private void onUpdateCartsCount(AddCartEvent event) {
        SPConfig.putInt("sp_cart_num", event.getCartCount());
        tvCartNum.setText(event.getCartCount() + "");
        tvCartNum.setVisibility(event.getCartCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        headerSearchBar.setOnContainerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the category route searchHint is null, so the hint falls back to what the bar
                // shows, which is the category name set below.
                if (StringUtils.isEmpty(searchHint)) {
                    searchHint = headerSearchBar.getHint();
                }
                GlzShopSearchActivity.startActivity(GlzSearchResultActivity.this, onlineShop, searchHint);
                // Finishing means the search screen replaces this result instead of stacking on
                // top of it.
                finish();
            }
        });
        chbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chbar.setTitle(onlineShop.getOnlineShopName());
        // With a category, the fragment gets the category name and code; otherwise the hint text
        // goes in the name slot and the code is an empty string.
        if (categoryData != null) {
            headerSearchBar.setHint(categoryData.getCategoryName());
            GlzShopGoodsFragment fragment = GlzShopGoodsFragment.newInstance(
                    false
                    , onlineShop.getOnlineShopCode()
                    , categoryData.getCategoryName()
                    , categoryData.getCategoryCode()
                    , ""
                    , null
                    , new GlzShopActivity.OnReturnTopListener() {

                        @Override
                        public void onReturnTop() {

                        }
                    });
            // Passes the cart layout to the fragment before the fragment is loaded into
            // flt_container.
            if (cartRrl != null) {
                fragment.setCartRrl(cartRrl);
            }
            loadRootFragment(R.id.flt_container, fragment);
        } else {

            headerSearchBar.setHint(searchHint);
            GlzShopGoodsFragment fragment = GlzShopGoodsFragment.newInstance(
                    false
                    , onlineShop.getOnlineShopCode()
                    , searchHint
                    , ""
                    , ""
                    , null
                    , new GlzShopActivity.OnReturnTopListener() {
                        @Override
                        public void onReturnTop() {

                        }
                    });
            if (cartRrl != null) {
                fragment.setCartRrl(cartRrl);
            }
            loadRootFragment(R.id.flt_container, fragment);
        }
        // Opens the cart screen by its ARouter path, passing no extras.
        cartRrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/glzCarts/GlzShoppingCartsActivity")
                        .navigation(GlzSearchResultActivity.this);
            }
        });
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Hides the keyboard the search bar may have left open.
        hideSoftInput(headerSearchBar);

    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy disposes the bus subscription, so a later AddCartEvent
        // cannot reach this activity's views.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * This screen has no presenter or view contract; it returns null to the base class for both.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
