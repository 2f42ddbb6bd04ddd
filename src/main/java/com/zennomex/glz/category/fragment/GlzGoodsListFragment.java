/*
 * Shows a goods list for a category, a coupon or both, built from a paged child list fragment and
 * a filter child fragment held in a side drawer. Sort tabs map to sort keys that refresh the child
 * list, and the last tab opens the drawer instead. When the drawer closes, the chosen filter
 * values are compared with the current ones and, if changed, shown in a horizontal filter bar and
 * posted on RxBus as a FiltersEvent together with the child's current sort. Without a coupon, a
 * shop list is requested through the presenter and shown in a pager. The return-to-top button is
 * shown by scroll offset and disabled while more goods load.
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.activity.GlzGoodsSearchListActivity;
import com.zennomex.glz.category.adapter.GoodsFilterBarAdapter;
import com.zennomex.glz.category.adapter.GoodsSortAdapter;
import com.zennomex.glz.category.adapter.OnlineShopPageAdapter;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.dto.FiltersEvent;
import com.zennomex.glz.category.presenter.GlzGoodsListPresenter;
import com.zennomex.glz.category.view.OnlineShopViewPager;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzbaselibrary.widget.OffsetStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 商品列表页面
 */
public class GlzGoodsListFragment extends BaseGoodsDetailFragment implements IGoodsListFragment {
    private static final String TAG = "GlzGoodsListFragment";
    private static final String EXTRA_CATEGORY_NAME = "categoryName";
    private static final String EXTRA_CATEGORY_CODE = "categoryCode";

    /**
     * Category-only entry point; readArguments reads these same keys, so coupon info stays null
     * and initData requests the shop list.
     */
    public static GlzGoodsListFragment newInstance(String categoryName, String categoryCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_CATEGORY_NAME, categoryName);
        args.putString(EXTRA_CATEGORY_CODE, categoryCode);
        GlzGoodsListFragment fragment = new GlzGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Coupon-only entry point; categoryName and categoryCode read back as null, so the header text
     * is null and no shop list is requested.
     */
    public static GlzGoodsListFragment newInstance(CouponResponse data) {
        Bundle args = new Bundle();
        args.putSerializable("couponInfo", data);
        GlzGoodsListFragment fragment = new GlzGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static GlzGoodsListFragment newInstance(String categoryName, String categoryCode, CouponResponse data) {
        Bundle args = new Bundle();
        args.putString(EXTRA_CATEGORY_NAME, categoryName);
        args.putString(EXTRA_CATEGORY_CODE, categoryCode);
        args.putSerializable("couponInfo", data);
        GlzGoodsListFragment fragment = new GlzGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R2.id.header_search_bar)
    HeaderSearchBar headerSearchBar;
    @BindView(R2.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.dl_filter)
    DrawerLayout dlFilter;
    @BindView(R2.id.mi_sort)
    MagicIndicator miSort;
    @BindView(R2.id.flt_filter_container)
    FrameLayout fltFilterContainer;
    @BindView(R2.id.rcv_filter)
    RecyclerView rcvFilter;
    @BindView(R2.id.fb_return_top)
    FloatingActionButton fbReturnTop;
    @BindView(R2.id.vp_shop)
    OnlineShopViewPager vpShop;
    @BindView(R2.id.v_divider)
    View vDivider;

    /**
     * Has one more entry than sorts, so tab index 3 has no sort key and the tab handler opens the
     * filter drawer for it.
     */
    private final String[] titles = {"综合", "销量", "价格", "筛选"};
    /**
     * Indexed by tab position; the final modifier fixes only the array reference, and entry 2 is
     * rewritten between lowest and highest price by the tab handler.
     */
    private final String[] sorts = {"DEFAULT", "MOST_SALES_M", "LOWEST_UNIT_PRICE"};
    /**
     * Used only in the single shop-list request made by initData.
     */
    private final int page = 0;
    private final int size = 10;
    private String categoryName;
    private String categoryCode;
    private CouponResponse couponResponse;
    private GoodsFilterBarAdapter filterBarAdapter;
    /**
     * Backs filterBarAdapter by reference, so it is updated in place with clear and addAll rather
     * than reassigned.
     */
    private final List<GoodsFilterData.FilterValue> filterValues = new ArrayList<>();
    private GlzPageGoodsListFragment goodsListFragment;
    private OnlineShopPageAdapter shopPagerAdapter;
    /**
     * Backs shopPagerAdapter by reference; onSearchShopList appends to it.
     */
    private final List<OnlineShop> onlineShopList = new ArrayList<>();
    private OnBackClickListener onBackClickListener;
    /**
     * Posts on the main thread; pending callbacks are removed in onDestroy.
     */
    private final Handler returnTopHandler = new Handler(Looper.getMainLooper());

    public interface OnBackClickListener {
        void onBackClick();
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Arguments must be read first because addFragment, initHeaderBar and initData all use the
        // category and coupon fields.
        readArguments(requireArguments());
        initView();
        initData();
    }

    private void readArguments(Bundle bundle) {
        categoryName = bundle.getString(EXTRA_CATEGORY_NAME);
        categoryCode = bundle.getString(EXTRA_CATEGORY_CODE);
        couponResponse = (CouponResponse) bundle.getSerializable("couponInfo");
    }

    private void initView() {
        addFragment();
        initHeaderBar();

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        GoodsSortAdapter goodsSortAdapter = new GoodsSortAdapter(titles);
        goodsSortAdapter.setOnItemTabClickListener(onItemTabClickListener);
        commonNavigator.setAdapter(goodsSortAdapter);
        miSort.setNavigator(commonNavigator);

        dlFilter.addDrawerListener(drawerListener);

        filterBarAdapter = new GoodsFilterBarAdapter(requireContext(), filterValues);
        filterBarAdapter.setOnItemFilterDeleteClickListener(this::onFilterItemDeleteClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rcvFilter.setLayoutManager(layoutManager);
        rcvFilter.setAdapter(filterBarAdapter);

        shopPagerAdapter = new OnlineShopPageAdapter(getContext(), onlineShopList);
        vpShop.setAdapter(shopPagerAdapter);

        // The activated flag gates onReturnTopClick; it starts true so the button works before any
        // load-more begins.
        fbReturnTop.setActivated(true);
    }

    private void initHeaderBar() {
        // The hint changes only when a coupon is present; the text is always set to the category
        // name, which may be null.
        if (couponResponse != null) {
            headerSearchBar.setHint("在结果中搜索");
        }
        headerSearchBar.setText(categoryName);
        headerSearchBar.setOnContainerClickListener(this::onContainerClick);
        headerSearchBar.setEditEnable(false);
        headerSearchBar.setOnBackClickListener(v -> {
            // A listener set through setOnBackClickListener takes priority; otherwise the host
            // activity is finished.
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            } else {
                getActivity().finish();
            }
        });
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.onBackClickListener = listener;
    }

    private void initData() {
        // The shop list is requested once, with page 0, size 10 and sorts[0], and only without a
        // coupon; with no network a toast is shown instead.
        if (couponResponse == null) {
            if (Hippius.getNetAvailable()) {
                getPresenter().searchShopList(page, size, sorts[0], categoryName);
            } else {
                showGeneralToast("网络不佳，请稍后重试");
            }
        }
    }

    private void onContainerClick(View v) {
        // Passes the current header text and coupon on, so the search fragment starts from the
        // same query and coupon.
        GlzSearchGoodsFragment searchGoodsFragment =
                GlzSearchGoodsFragment.newInstance(headerSearchBar.getText(), couponResponse);
        replaceFragment(searchGoodsFragment, true);
    }

    private void addFragment() {
        // Both children get the same category and coupon; the list starts with sorts[0], matching
        // the initially selected first tab.
        goodsListFragment = GlzPageGoodsListFragment.newInstance(sorts[0], categoryName, categoryCode, couponResponse);
        goodsListFragment.addOnScrollListener(onScrollListener);
        goodsListFragment.setOnGoodsListChangeCallback(onGoodsListChangeCallback);
        loadRootFragment(R.id.flt_goods_container, goodsListFragment);

        loadRootFragment(R.id.flt_filter_container, GlzGoodsFilterFragment.newInstance(categoryName, categoryCode, couponResponse));
    }

    /**
     * Positions 0 to 2 select the tab and refresh the list with their sort key; position 3 opens
     * the drawer. For position 2 the price direction comes from the clicked view: selected gives
     * HIGHEST_UNIT_PRICE, otherwise LOWEST_UNIT_PRICE, and the stored value is reused on later
     * refreshes.
     */
    private final GoodsSortAdapter.OnItemTabClickListener onItemTabClickListener = (v, position) -> {
        if (position == 2) {
            sorts[position] = v.isSelected() ? "HIGHEST_UNIT_PRICE" : "LOWEST_UNIT_PRICE";
        }
        if (position < sorts.length) {
            miSort.onPageSelected(position);
            goodsListFragment.refreshWithLoading(sorts[position]);
        } else {
            dlFilter.openDrawer(fltFilterContainer);
        }
    };

    private final DrawerLayout.SimpleDrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            // Marking the drawer view clickable makes it consume touches so they don't reach the
            // list underneath.
            drawerView.setClickable(true);
            // Syncs the filter fragment with the list's current sort and the host activity's
            // filter total; the cast requires the host to be GlzGoodsSearchListActivity.
            if (getTopChildFragment() instanceof GlzGoodsFilterFragment) {
                GlzGoodsFilterFragment filterFragment = (GlzGoodsFilterFragment) getTopChildFragment();
                filterFragment.onDrawOpened();
                filterFragment.setSort(goodsListFragment.getSort());
                GlzGoodsSearchListActivity activity = (GlzGoodsSearchListActivity) requireActivity();
                int filterTotalNum = activity.getFilterTotalNum();
                filterFragment.setConfirmNum(filterTotalNum);
            }
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);
            // Any drawer state change pops a category sub-fragment left on top, so the drawer
            // returns to the main filter page.
            ISupportFragment fragment = getTopChildFragment();
            if (fragment instanceof GlzFilterCategoryFragment) {
                GlzFilterCategoryFragment childFragment = (GlzFilterCategoryFragment) fragment;
                childFragment.pop();
            }
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
            if (getTopChildFragment() instanceof GlzGoodsFilterFragment) {
                GlzGoodsFilterFragment filterFragment = (GlzGoodsFilterFragment) getTopChildFragment();
                // A deep copy is passed so later edits inside the filter fragment can't change
                // filterValues.
                List<GoodsFilterData.FilterValue> selectedFilterValues = filterFragment.getSelectedFilterValues();
                onSelectedFilterValues(GlzUtils.listDeepCopy(selectedFilterValues));
                filterFragment.onDrawClosed();
            }
        }
    };

    /**
     * Updates bar visibility, posts the removed value on RxBus, then posts a FiltersEvent built
     * from the current filterValues.
     */
    private void onFilterItemDeleteClick(GoodsFilterData.FilterValue value) {
        setFilterVisibility();
        RxBus.get().post(value);
        notifyChildGoodsListFragment();
    }

    private void onSelectedFilterValues(List<GoodsFilterData.FilterValue> vals) {
        // The drawer is closed even when the selection is unchanged.
        closeFilterDraw();
        // Compares ignoring order: [A, B] and [B, A] return early. Duplicates are only loosely
        // checked, so [A, A, B] and [A, B, B] also count as equal.
        if (vals.containsAll(filterValues) && filterValues.containsAll(vals) && vals.size() == filterValues.size()) {
            return;
        }
        filterValues.clear();
        filterValues.addAll(vals);
        setFilterVisibility();
        if (filterBarAdapter != null) {
            filterBarAdapter.notifyDataSetChanged();
        }
        notifyChildGoodsListFragment();
    }

    private void setFilterVisibility() {
        // The bar hides when there are no filters or the only filter is a price filter: one price
        // value gives GONE, a price plus any other value gives VISIBLE.
        rcvFilter.setVisibility(Utils.isArrayEmpty(filterValues) ||
                (filterValues.size() == 1 && GoodsFilterData.FilterValue.TYPE_VALUE_PRICE.equals(filterValues.get(0).getType())) ? View.GONE : View.VISIBLE);
    }

    private void notifyChildGoodsListFragment() {
        // Sends a deep copy so receivers never share the list this fragment mutates, paired with
        // the child list's current sort.
        List<GoodsFilterData.FilterValue> deepCopy = GlzUtils.listDeepCopy(filterValues);
        RxBus.get().post(new FiltersEvent(deepCopy, goodsListFragment.getSort()));
    }

    /**
     * Public so other code can close the drawer; onSelectedFilterValues also calls it.
     */
    public void closeFilterDraw() {
        dlFilter.closeDrawer(fltFilterContainer);
    }

    @Override
    public void onSearchShopList(boolean success, List<OnlineShop> shops) {
        // A failed or empty result hides the pager; a non-empty result is appended to what is
        // already shown rather than replacing it.
        boolean visible = success && !Utils.isArrayEmpty(shops);
        vpShop.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            return;
        }
        onlineShopList.addAll(shops);
        shopPagerAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.fb_return_top)
    void onReturnTopClick() {
        // Ignored while deactivated, which is from onLoadMoreStart until the delayed runnable
        // reactivates the button.
        if (!fbReturnTop.isActivated()) {
            return;
        }
        goodsListFragment.returnTop();
    }

    @OnClick(R2.id.fb_footstep)
    void onFootstepClick() {
        toFootstepPage();
    }

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Assumes the child list uses OffsetStaggeredGridLayoutManager; another manager type
            // would throw a ClassCastException here.
            OffsetStaggeredGridLayoutManager layoutManager = (OffsetStaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int offset = layoutManager.computeVerticalScrollOffsetExact();
            // Visible once scrolled further than one layout height: height 1800 and offset 2000
            // shows it, offset 1500 hides it.
            fbReturnTop.setVisibility(offset > layoutManager.getHeight() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        private int getMaxPosition(int[] positions) {
            int maxPosition = -1;
            for (int i = 0, msize = positions.length; i < msize; i++) {
                maxPosition = (maxPosition == -1 ? positions[i] : Math.max(positions[i], maxPosition));
            }
            return maxPosition;
        }
    };

    private final GlzPageGoodsListFragment.OnGoodsListChangeCallback onGoodsListChangeCallback = new GlzPageGoodsListFragment.OnGoodsListChangeCallback() {
        private final Handler handler = returnTopHandler;
        private final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Clears any other pending copies of this runnable so only one reactivation
                // happens.
                handler.removeCallbacks(this);
                fbReturnTop.setActivated(true);
            }
        };

        @Override
        public void onGoodsListChange(int size) {
            // The divider shows only while the list has at least one item.
            vDivider.setVisibility(size <= 0 ? View.GONE : View.VISIBLE);
            // The selected flag marks that a first change has happened: the first call only sets
            // it, and every later call reactivates the button after 1000 ms.
            if (fbReturnTop.isSelected()) {
                handler.postDelayed(runnable, 1000);
            } else {
                fbReturnTop.setSelected(true);
            }
        }

        @Override
        public void onReturnTop() {
            // Expands the app bar only when it is collapsed or partly collapsed, that is when its
            // offset is non-zero; the offset is reset to 0 and the expansion is animated.
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appbarBehavior = (AppBarLayout.Behavior) behavior;
                int orientationTopAndBottomOffsets = appbarBehavior.getTopAndBottomOffset();
                if (orientationTopAndBottomOffsets != 0) {
                    appbarBehavior.setTopAndBottomOffset(0);
                    appBarLayout.setExpanded(true, true);
                }
            }
        }

        @Override
        public void onLoadMoreStart() {
            // Disables return-to-top clicks while more goods are loading.
            fbReturnTop.setActivated(false);
        }
    };

    @Override
    public void onDestroy() {
        // Removing the drawer listener and pending runnables keeps callbacks from touching views
        // after destroy.
        if (dlFilter != null && drawerListener != null) {
            dlFilter.removeDrawerListener(drawerListener);
        }
        returnTopHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_goods_list;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected BaseGoodsDetailPresenter createPresenter() {
        return new GlzGoodsListPresenter();
    }

    @Override
    protected IBaseGoodsDetailFragment createView() {
        return this;
    }

    @Override
    protected GlzGoodsListPresenter getPresenter() {
        return (GlzGoodsListPresenter) super.getPresenter();
    }
}
