/*
 * Drives a goods filter drawer that loads filter options and a default address through the
 * presenter, shows them in a three-column grid, and asks the presenter for a matching-goods count
 * after each change. Selections live in two places: common values are tracked by the adapter, and
 * category values picked on a child page are kept in selectedCategoryValue;
 * getSelectedFilterValues merges both for count requests and for the change check. RxBus events
 * can remove a selected value or update the address, and onDestroy disposes those subscriptions.
 * The parent list fragment calls onDrawOpened, onDrawClosed and isSelectChanged; closing the
 * drawer snapshots the selection that isSelectChanged later compares against.
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.adapter.GoodsFilterAdapter;
import com.zennomex.glz.category.presenter.GlzGoodsFilterFragPresenter;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData;
import com.zennomex.glzbaselibrary.rxbus.AddressUpdateEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.GoodsUtils;
import com.zennomex.glzbaselibrary.view.AddressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GlzGoodsFilterFragment
        extends BaseFragment<GlzGoodsFilterFragPresenter, IGoodsFilterFragment>
        implements IGoodsFilterFragment {
    private static final String TAG = "GlzGoodsFilterFragment";
    private static final String EXTRA_CATEGORY_NAME = "categoryName";
    private static final String EXTRA_CATEGORY_CODE = "categoryCode";

    @BindView(R.id.rcv_filter)
    RecyclerView rcvFilter;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.address_view)
    AddressView addressView;

    /**
     * Backing list handed to the adapter in initView, so onGetGoodsFilterSuccess refills this same
     * instance and notifies the adapter instead of replacing it.
     */
    private final List<GoodsFilterData.FilterValue> filterValues = new ArrayList<>();
    private GoodsFilterAdapter filterAdapter;
    /**
     * Category values picked on the child category page; this same set is handed to the parent
     * value in navFilterCategoryPage and is refilled by onSelectedValuesCallback.
     */
    private final Set<GoodsFilterData.FilterValue> selectedCategoryValue = new HashSet<>();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private String categoryName;
    private String categoryCode;
    private String couponCode;
    private String sort;

    private CouponResponse couponResponse;

    /**
     * The grid has three columns: a common value takes one cell, so three fit on a row, while
     * titles, address and every other type take the whole row.
     */
    private final GridLayoutManager.SpanSizeLookup filterSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            if (GoodsFilterData.FilterValue.TYPE_VALUE_COMMON.equals(filterValues.get(position).getType())) {
                return 1;
            } else {
                return 3;
            }
        }
    };

    /**
     * onGetAddress hides and reloads the picker, writes the address into the address row and saves
     * it through GlzUtils; onBack only hides and reloads it.
     */
    private final AddressView.OnGetAddressListener onGetAddressListener = new AddressView.OnGetAddressListener() {
        @Override
        public void onGetAddress(AddressInfo info) {
            closeAddress();
            refreshAddress(info);
            GlzUtils.saveAddressBean(info);
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onBack() {
                closeAddress();
        }
    };

    private final OnItemClickListener onFilterItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Ignores positions outside the current list, for example a click that arrives after
            // the data was replaced.
            if (position < 0 || position >= filterValues.size()) {
                return;
            }

            GoodsFilterData.FilterValue value = filterValues.get(position);
            if (GoodsFilterData.FilterValue.TYPE_ADDRESS.equals(value.getType())) {
                addressView.setVisibility(View.VISIBLE);
            } else if (GoodsFilterData.FilterValue.TYPE_TITLE_CATEGORY.equals(value.getType())) {
                navFilterCategoryPage(value);
            } else {
                // Any other item refreshes the confirm count using the current selection.
                getFilterCount();
            }
        }
    };

    private final GlzFilterCategoryFragment.OnSelectedValuesCallback onSelectedValuesCallback = new GlzFilterCategoryFragment.OnSelectedValuesCallback() {
        @Override
        public void onCallback(Set<GoodsFilterData.FilterValue> values) {
            // Replaces rather than merges, so values deselected on the child page are dropped here
            // too.
            selectedCategoryValue.clear();
            selectedCategoryValue.addAll(values);

            getFilterCount();
        }
    };

    /**
     * Selection recorded by onDrawClosed; isSelectChanged compares the current selection against
     * it.
     */
    private final List<GoodsFilterData.FilterValue> oldSelectedFilterValues = new ArrayList<>();

    public static GlzGoodsFilterFragment newInstance(String categoryName, String categoryCode, CouponResponse couponResponse) {
        Bundle args = new Bundle();
        args.putString(EXTRA_CATEGORY_NAME, categoryName);
        args.putString(EXTRA_CATEGORY_CODE, categoryCode);
        args.putSerializable("couponInfo", couponResponse);
        GlzGoodsFilterFragment fragment = new GlzGoodsFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readArguments(requireArguments());
        initView();
        initData();

        addNotification();
    }

    private void addNotification() {

        compositeDisposable.add(RxBus.get().register(GoodsFilterData.FilterValue.class, AndroidSchedulers.mainThread(), value -> {
            onRemoveSelectedFilter(value);
        }));

        compositeDisposable.add(RxBus.get().register(AddressUpdateEvent.class, AndroidSchedulers.mainThread(), event -> {
            onAddressUpdateEvent(event);
        }));
    }

    private void onAddressUpdateEvent(AddressUpdateEvent event) {
        refreshAddress(event.getAddressInfo());
        addressView.refreshAddress();
    }

    /**
     * Handles a FilterValue posted on RxBus: it is removed from both the adapter selection and the
     * category set, so later counts and getSelectedFilterValues no longer include it.
     */
    private void onRemoveSelectedFilter(GoodsFilterData.FilterValue value) {
        filterAdapter.removeSelectedValue(value);
        selectedCategoryValue.remove(value);
    }

    private void readArguments(Bundle arguments) {
        categoryName = arguments.getString(EXTRA_CATEGORY_NAME, "");
        categoryCode = arguments.getString(EXTRA_CATEGORY_CODE, "");
        couponResponse = (CouponResponse) arguments.getSerializable("couponInfo");
        // An empty coupon code means no coupon restriction: it is used when there is no coupon or
        // its all-products flag is 1, otherwise the coupon's mark code limits the requests.
        couponCode = couponResponse == null || couponResponse.getAllProductFlag() == 1 ? "" : couponResponse.getMarkCode();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_draw_goods_list;
    }

    private void initView() {
        filterAdapter = new GoodsFilterAdapter(requireContext(), filterValues);
        filterAdapter.setOnItemClickListener(onFilterItemClickListener);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(filterSpanSizeLookup);
        rcvFilter.setLayoutManager(layoutManager);
        rcvFilter.addItemDecoration(new GoodsFilterAdapter.FilterCommonDecoration(Utils.getDimen(R.dimen.dp_10)));
        rcvFilter.setItemAnimator(null);
        rcvFilter.setAdapter(filterAdapter);

        addressView.setFragmentManager(getChildFragmentManager());
        addressView.setOnGetAddressListener(onGetAddressListener);
    }

    private void closeAddress() {
        addressView.reload();
        addressView.setVisibility(View.GONE);
    }

    @Override
    protected GlzGoodsFilterFragPresenter createPresenter() {
        return new GlzGoodsFilterFragPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected IGoodsFilterFragment createView() {
        return this;
    }

    private void navFilterCategoryPage(GoodsFilterData.FilterValue parentFilterValue) {
        // The parent value receives the shared set itself, so the child page starts from the
        // categories already chosen.
        parentFilterValue.setSelectedValues(selectedCategoryValue);
        GlzFilterCategoryFragment fragment = GlzFilterCategoryFragment.newInstance(parentFilterValue);
        fragment.setOnSelectedValuesCallback(onSelectedValuesCallback);
        start(fragment);
    }

    private void getFilterCount() {
        getPresenter().getFilterCount(sort, categoryName, GoodsUtils.filterValuesToString(getSelectedFilterValues()), couponCode);
    }


    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Enables both buttons and writes the label followed by the formatted count in brackets, e.g.
     * label "(" + formatted 5 + ")"; a null count is treated as 0.
     */
    public void setConfirmNum(Integer count) {
        if (count == null) {
            count = 0;
        }
        tvConfirm.setEnabled(true);
        tvReset.setEnabled(true);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(Utils.getString(R.string.base_ok) + "("
                + GlzUtils.formatNumPlus(count.intValue()) + ")");

        int size = Utils.getDimen(R.dimen.dp_12);
        // Everything after the first two characters, the bracketed count when the label is two
        // characters long, is drawn at the smaller dp_12 size.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(size), 2, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvConfirm.setText(spannableStringBuilder);

        // A zero count, including the error case that passes 0, shows a toast prompting the user
        // to change options.
        if (count == 0) {
            showGeneralToast("暂无匹配商品，更换选项试试吧~");
        }
    }

    private void initData() {
        getPresenter().getGoodsFilterData(categoryName, categoryCode, couponCode);
        getPresenter().getDefaultAddress();
    }

    @Override
    public void onGetGoodsFilterSuccess(List<GoodsFilterData.FilterValue> filterValues) {
        dismissLoading();
        // An empty or missing result leaves the old list in place, so onDrawOpened will request
        // again.
        if (Utils.isArrayEmpty(filterValues)) {
            return;
        }

        this.filterValues.clear();
        this.filterValues.addAll(filterValues);
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }

        // The default address is requested again because refreshAddress does nothing until an
        // address row exists, and the first request from initData may have been answered before
        // the filter list loaded.
        getPresenter().getDefaultAddress();
    }

    @Override
    public void onGetFilterCountSuccess(int count) {
        dismissLoading();

        setConfirmNum(count);
    }

    @Override
    public void onGetFilterCountError(String errorMsg) {
        dismissLoading();

        setConfirmNum(0);
    }

    @Override
    public void onGetDefaultAddress(AddressInfo addressInfo, List<AddressInfo> addressInfoLinkedList) {
        refreshAddress(addressInfo);
        addressView.setAddressInfoList(addressInfoLinkedList);
    }

    /**
     * Writes the address into the first address-type row and redraws only that row; without such a
     * row the address is dropped.
     */
    private void refreshAddress(AddressInfo addressInfo) {
        int index = -1;
        for (int i = 0; i < filterValues.size(); i++) {
            GoodsFilterData.FilterValue value = filterValues.get(i);
            if (GoodsFilterData.FilterValue.TYPE_ADDRESS.equals(value.getType())) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return;
        }

        filterValues.get(index).setAddressInfo(addressInfo);
        filterAdapter.notifyItemChanged(index);
    }

    @OnClick(R.id.tv_confirm)
    void onConfirmClick() {
        // The cast requires this fragment to be hosted as a child of GlzGoodsListFragment; any
        // other parent throws ClassCastException.
        GlzGoodsListFragment goodsListFragment = (GlzGoodsListFragment) this.requireParentFragment();
        goodsListFragment.closeFilterDraw();
    }

    /**
     * Returns the adapter's selected values with the category selections appended after them.
     */
    public List<GoodsFilterData.FilterValue> getSelectedFilterValues() {
        List<GoodsFilterData.FilterValue> filterValueList = filterAdapter.getSelectedFilterValues();
        filterValueList.addAll(selectedCategoryValue);
        return filterValueList;
    }

    public void onDrawClosed() {
        oldSelectedFilterValues.clear();
        // The snapshot stores the copy returned by GlzUtils.listDeepCopy rather than the live
        // list, and the address picker is closed so it is not left showing the next time the
        // drawer opens.
        oldSelectedFilterValues.addAll(GlzUtils.listDeepCopy(getSelectedFilterValues()));

        closeAddress();
    }

    public void onDrawOpened() {
        // 如果当前未获取到筛选数据，重新请求数据
        if (Utils.isArrayEmpty(filterValues)) {
            showLoading();
            initData();
        }
    }

    public boolean isSelectChanged() {
        // List.equals compares element by element in order, so a different selection or a
        // different order counts as a change.
        return !oldSelectedFilterValues.equals(getSelectedFilterValues());
    }

    @OnClick(R.id.tv_reset)
    void onResetClick() {
        // Clears both selection stores, then refreshes the count for the now-empty selection.
        filterAdapter.clearSelectedValue();
        selectedCategoryValue.clear();
        getFilterCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the two RxBus subscriptions made in addNotification.
        compositeDisposable.dispose();
    }
}
