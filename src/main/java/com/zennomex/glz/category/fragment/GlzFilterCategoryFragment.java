/*
 * Shows the values of one goods filter as a list, lets the user pick among them, and returns the
 * picked set through a callback when confirm is tapped. The FilterValue travels in the arguments
 * from newInstance. onBindView reads it and builds the adapter from its value list and its
 * already-selected values. The callback has to be registered before confirm is tapped; if none is
 * set, confirm only calls pop().
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.adapter.FilterCategoryAdapter;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GlzFilterCategoryFragment extends BaseFragment {

  /**
   * Bundle key that newInstance writes and readArguments reads back.
   */
  private static final String EXTRA_FILTER_VALUE = "filterValue";

  @BindView(R2.id.rcv_category)
  RecyclerView rcvCategory;

  private FilterCategoryAdapter adapter;

  /**
   * Backing list handed to the adapter. It is filled once from the argument's value list and stays
   * empty when the argument is null or has no values.
   */
  private final List<GoodsFilterData.FilterValue> filterValues = new ArrayList<>();

  private GoodsFilterData.FilterValue filterValue;

  private OnSelectedValuesCallback onSelectedValuesCallback;

  /**
   * newInstance
   *
   * @param filterValue {@link com.zennomex.glzbaselibrary.bean.GoodsFilterData.FilterValue}
   * @return {@link GlzFilterCategoryFragment}
   */
  public static GlzFilterCategoryFragment newInstance(
      GoodsFilterData.FilterValue filterValue) {
    Bundle args = new Bundle();
    // Kept in the arguments Bundle, so the value is restored along with the arguments when the
    // fragment is recreated.
    args.putSerializable(EXTRA_FILTER_VALUE, filterValue);
    GlzFilterCategoryFragment fragment = new GlzFilterCategoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    // requireArguments throws IllegalStateException when the fragment was not created through
    // newInstance or otherwise given arguments.
    readArguments(requireArguments());
    initView();
  }

  private void readArguments(Bundle args) {
    this.filterValue = (GoodsFilterData.FilterValue) args
        .getSerializable(EXTRA_FILTER_VALUE);
    if (filterValue != null && !Utils.isArrayEmpty(filterValue.getFilterValueList())) {
      filterValues.addAll(filterValue.getFilterValueList());
      Utils.isArrayEmpty(filterValue.getSelectedValues());
    }
  }

  private void initView() {
    // The preselected values are passed to the adapter as they are, and are null when there was no
    // argument.
    adapter = new FilterCategoryAdapter(getContext(), filterValues,
        filterValue == null ? null : filterValue.getSelectedValues());
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rcvCategory.setLayoutManager(layoutManager);
    rcvCategory.setAdapter(adapter);
  }

  @Override
  protected Object setLayout() {
    return R.layout.glz_fragment_filter_category;
  }

  @OnClick(R2.id.tv_confirm)
  void onConfirmClick() {
    if (onSelectedValuesCallback != null) {
      // The set is read from the adapter at tap time, so it reflects the user's current picks.
      onSelectedValuesCallback.onCallback(adapter.getSelectedValues());
    }
    pop();
  }

  public void setOnSelectedValuesCallback(
      OnSelectedValuesCallback onSelectedValuesCallback) {
    this.onSelectedValuesCallback = onSelectedValuesCallback;
  }

  @Override
  protected BasePresenter createPresenter() {
    // This fragment has no presenter or view contract, so both factory methods return null.
    return null;
  }

  @Override
  protected IBaseFragment createView() {
    return null;
  }

  public interface OnSelectedValuesCallback {

    /**
     * onCallback
     *
     * @param selectedValues selectedValues
     */
    void onCallback(
        Set<GoodsFilterData.FilterValue> selectedValues);
  }
}
