/*
 * Carries a list of filter values and a sort string together, built with either constructor or the
 * setters.
 */
package com.zennomex.glz.category.dto;

import com.zennomex.glzbaselibrary.bean.GoodsFilterData;

import java.util.List;

public class FiltersEvent {
    public FiltersEvent() {

    }

    /**
     * The list is stored by reference and not copied, so later changes to the caller's list are
     * visible here.
     */
    public FiltersEvent(List<GoodsFilterData.FilterValue> filterValueList, String sort) {
        this.filterValueList = filterValueList;
        this.sort = sort;
    }

    private List<GoodsFilterData.FilterValue> filterValueList;
    private String sort;
    public List<GoodsFilterData.FilterValue> getFilterValueList() {
        return filterValueList;
    }

    public void setFilterValueList(List<GoodsFilterData.FilterValue> filterValueList) {
        this.filterValueList = filterValueList;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

}
