/*
 * Builds and manages a filter drawer for an after-sales list, shown as a three-column grid of
 * filter values. Selections live in two places: the adapter and a separate category set.
 * getSelectedFilterValues merges the two. RxBus events arrive on the main thread and either drop a
 * selected value or update the address row. The host calls onDrawClosed to snapshot the current
 * selection, and later calls isSelectChanged to compare against that snapshot. The confirm label
 * shows the match count supplied through setConfirmNum.
 */
package com.zennomex.glzorder.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData;
import com.zennomex.glzbaselibrary.rxbus.AddressUpdateEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.AddressView;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.adapter.AfterSalesFilterAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GlzAfterSalesFilterFragment extends BaseFragment {
    private static final String TAG = "GlzAfterSalesFilterFragment";
    @BindView(R2.id.rcv_filter)
    RecyclerView rcvFilter;
    @BindView(R2.id.tv_reset)
    TextView tvReset;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Backing list for the grid: the span lookup, click handler and address refresh all index into
     * it by adapter position, so its order must match what the adapter shows.
     */
    private final List<GoodsFilterData.FilterValue> filterValues = new ArrayList<>();
    /**
     * Selected values kept outside the adapter; a HashSet, so its iteration order when merged into
     * the result is unspecified.
     */
    private final Set<GoodsFilterData.FilterValue> selectedCategoryValue = new HashSet<>();
    private AfterSalesFilterAdapter filterAdapter;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CouponResponse couponResponse;
    private String couponCode;
    private String sort;

    /**
     * Puts the coupon into the arguments under "couponInfo", the key that readArguments reads
     * back.
     */
    public static GlzAfterSalesFilterFragment newInstance(String categoryCode,String categoryName, CouponResponse couponResponse) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("couponInfo", couponResponse);
        GlzAfterSalesFilterFragment fragment = new GlzAfterSalesFilterFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments, so construct it
        // through newInstance.
        readArguments(requireArguments());
        initView();
        initData();
        // Subscribed after initView because both handlers use filterAdapter, which initView
        // creates.
        addNotification();
    }

    private void addNotification() {
        compositeDisposable.add(RxBus.get().register(GoodsFilterData.FilterValue.class, AndroidSchedulers.mainThread(), this::onRemoveSelectedFilter));
        compositeDisposable.add(RxBus.get().register(AddressUpdateEvent.class, AndroidSchedulers.mainThread(), this::onAddressUpdateEvent));
    }

    private void onAddressUpdateEvent(AddressUpdateEvent addressUpdateEvent) {
        refreshAddress(addressUpdateEvent.getAddressInfo());
    }

    private void onRemoveSelectedFilter(GoodsFilterData.FilterValue filterValue) {
        filterAdapter.removeSelectedValue(filterValue);
        // The value is removed from both selection sources, so it drops out of
        // getSelectedFilterValues whichever source held it.
        selectedCategoryValue.remove(filterValue);
    }

    private void readArguments(Bundle arguments) {
        this.couponResponse = (CouponResponse) arguments.getSerializable("couponInfo");
        // Empty when there is no coupon or the coupon covers all products (flag 1); otherwise the
        // coupon's mark code.
        couponCode = couponResponse == null || couponResponse.getAllProductFlag() == 1 ? "" : couponResponse.getMarkCode();
    }

    private void initView() {
        filterAdapter = new AfterSalesFilterAdapter(requireContext(), filterValues);
        filterAdapter.setOnItemClickListener(onFilterItemClickListener);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(filterSpanSizeLookup);
        rcvFilter.setLayoutManager(layoutManager);
        rcvFilter.addItemDecoration(new AfterSalesFilterAdapter.FilterCommonDecoration(Utils.getDimen(R.dimen.dp_10)));
        // With no item animator, notifyItemChanged on the address row redraws it in place without
        // a change animation.
        rcvFilter.setItemAnimator(null);
        rcvFilter.setAdapter(filterAdapter);
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * A null count is treated as 0. Both buttons are re-enabled on every call.
     */
    public void setConfirmNum(Integer number) {
        if (number == null) {
            number = 0;
        }
        tvConfirm.setEnabled(true);
        tvReset.setEnabled(true);

        // The "(count)" part after the confirm label is shown in a smaller size
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(Utils.getString(R.string.base_ok)
                + "(" + GlzUtils.formatNumPlus(number) + ")");
        // Starting the span at index 2 assumes the label takes exactly two characters; with such a
        // label and a formatted count "5", the text has length 5 and indexes 2–5 cover "(5)".
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Utils.getDimen(R.dimen.dp_12)), 2, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvConfirm.setText(spannableStringBuilder);

        if (number == 0) {
            // Shown only for an exact count of zero.
            showGeneralToast("暂无匹配商品，更换选项试试吧~");
        }
    }

    private void getFilterCount() {
    }

    /**
     * Only the first item of address type is updated; if the list has none, the call does nothing.
     */
    private void refreshAddress(AddressInfo addressInfo) {
        int position = -1;
        for (int i = 0; i < filterValues.size(); i++) {
            GoodsFilterData.FilterValue filterValue = filterValues.get(i);
            if (GoodsFilterData.FilterValue.TYPE_ADDRESS.equals(filterValue.getType())) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return;
        }

        filterValues.get(position).setAddressInfo(addressInfo);
        filterAdapter.notifyItemChanged(position);
    }

    public List<GoodsFilterData.FilterValue> getSelectedFilterValues() {
        // The result lists the adapter's selection first, then the category set; a value held in
        // both appears twice.
        List<GoodsFilterData.FilterValue> selectedValues = filterAdapter.getSelectedFilterValues();
        selectedValues.addAll(selectedCategoryValue);
        return selectedValues;
    }

    private void closeAddress() {
    }

    /**
     * When an address is picked, the address row is refreshed and the address is saved through
     * GlzUtils.
     */
    private final AddressView.OnGetAddressListener onGetAddressListener = new AddressView.OnGetAddressListener() {
        @Override
        public void onBack() {
            closeAddress();
        }

        @Override
        public void onClose() {

        }

        @Override
        public void onGetAddress(AddressInfo addressInfo) {
            closeAddress();
            refreshAddress(addressInfo);
            GlzUtils.saveAddressBean(addressInfo);
        }
    };

    /**
     * The selection is deep-copied so that later edits to the live values cannot alter the
     * snapshot that isSelectChanged compares against.
     */
    public void onDrawClosed() {
        oldSelectedFilterValues.clear();
        oldSelectedFilterValues.addAll(GlzUtils.listDeepCopy(getSelectedFilterValues()));
        closeAddress();
    }

    public void onDrawOpened() {
        // Data is loaded only while the list is empty, so reopening an already filled drawer keeps
        // its current state.
        if (Utils.isArrayEmpty(filterValues)) {
            showLoading();
            initData();
        }
    }

    private void initData() {

    }

    // Common values take one of three columns, every other item spans the whole row
    private final GridLayoutManager.SpanSizeLookup filterSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // Assumes the adapter's item count equals filterValues.size(); otherwise get throws
            // for an out-of-range position.
            GoodsFilterData.FilterValue filterValue = filterValues.get(position);
            return GoodsFilterData.FilterValue.TYPE_VALUE_COMMON.equals(filterValue.getType()) ? 1 : 3;
        }
    };

    private final OnItemClickListener onFilterItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions outside the list, such as -1 for a stale holder, are ignored.
            if (position < 0 || position >= filterValues.size()) {
                return;
            }
            GoodsFilterData.FilterValue filterValue = filterValues.get(position);
            // Clicks on the address row do not trigger a recount.
            if (GoodsFilterData.FilterValue.TYPE_ADDRESS.equals(filterValue.getType())) {
                return;
            }
            getFilterCount();
        }
    };

    private final List<GoodsFilterData.FilterValue> oldSelectedFilterValues = new ArrayList<>();

    @OnClick(R2.id.tv_confirm)
    void onConfirmClick(){

    }

    @OnClick(R2.id.tv_reset)
    void onResetClick() {
        // Both selection sources are cleared before recounting, so the count reflects no filters
        // at all.
        filterAdapter.clearSelectedValue();
        selectedCategoryValue.clear();
        getFilterCount();
    }

    public boolean isSelectChanged() {
        // List.equals is order-sensitive and uses FilterValue.equals, so the same values in a
        // different order count as a change.
        return !oldSelectedFilterValues.equals(getSelectedFilterValues());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops both RxBus subscriptions, so no handler touches the adapter after the
        // fragment is destroyed.
        compositeDisposable.dispose();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_draw_after_sales_list;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
