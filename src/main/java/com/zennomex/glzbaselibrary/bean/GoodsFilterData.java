/*
 * Models search filters in two layers: a Filter groups FilterValues under a filterCode, and each
 * FilterValue is also a row of the filter page whose type chooses how it draws. The tree is
 * Serializable throughout, so a field value whose runtime class is not Serializable would make
 * Java serialization throw NotSerializableException.
 */
package com.zennomex.glzbaselibrary.bean;

import com.zennomex.baselibrary.bean.AddressInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Description :商品搜索筛选项。filterList 由接口返回，FilterValue 同时用作筛选页的行（按 type 区分）
 */
public class GoodsFilterData implements Serializable {
    private List<Filter> filterList;

    public List<Filter> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<Filter> filterList) {
        this.filterList = filterList;
    }

    /**
     * One filter group: its code, its display name and the values a user can choose from it.
     */
    public static class Filter implements Serializable {
        private String filterCode;
        private String filterName;
        /**
         * Declared as ArrayList, which implements Serializable, rather than List; it may be null
         * until set.
         */
        private ArrayList<FilterValue> filterValueList;

        public String getFilterCode() {
            return filterCode;
        }

        public void setFilterCode(String filterCode) {
            this.filterCode = filterCode;
        }

        public String getFilterName() {
            return filterName;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public ArrayList<FilterValue> getFilterValueList() {
            return filterValueList;
        }

        public void setFilterValueList(ArrayList<FilterValue> filterValueList) {
            this.filterValueList = filterValueList;
        }
    }

    public static class FilterValue implements Serializable {
        /**
         * 行类型，也用作列表的 viewType
         */
        public static final Integer TYPE_TITLE = 0;
        /**
         * Values 0 to 4 must stay distinct because each one is also a list view type, so a new row
         * kind needs a new number.
         */
        public static final Integer TYPE_VALUE_COMMON = 1;
        public static final Integer TYPE_VALUE_PRICE = 2;
        public static final Integer TYPE_ADDRESS = 3;
        public static final Integer TYPE_TITLE_CATEGORY = 4;

        private String filterValueCode;
        private String filterValueName;
        /**
         * Boxed Integer, null until set; compare it with equals against the TYPE_ constants, since
         * unboxing a null type for == or a switch throws NullPointerException.
         */
        private Integer type;
        /**
         * Holds the owning group's filterCode as text; nothing here keeps it in step with the
         * Filter it came from.
         */
        private String parentFilterCode;
        /**
         * commonIndex and childCount are ints that read 0 when never set, so 0 cannot mark an
         * absent value.
         */
        private int commonIndex;
        private int childCount;
        /**
         * Price bounds are strings kept as given; nothing here rejects empty or non-numeric text,
         * so parse them with care.
         */
        private String minPrice;
        private String maxPrice;
        /**
         * Lets a row hold child values of its own type, so rows can nest.
         */
        private ArrayList<FilterValue> filterValueList;
        /**
         * FilterValue does not override equals or hashCode, so this Set tells entries apart by
         * identity: two rows with the same code are both kept, and contains finds only the very
         * instance that was added.
         */
        private Set<FilterValue> selectedValues;
        /**
         * The baselibrary AddressInfo type, not OrderInfo's nested one; serializing a row with it
         * set needs that class to be Serializable.
         */
        private AddressInfo addressInfo;

        public String getFilterValueCode() {
            return filterValueCode;
        }

        public void setFilterValueCode(String filterValueCode) {
            this.filterValueCode = filterValueCode;
        }

        public String getFilterValueName() {
            return filterValueName;
        }

        public void setFilterValueName(String filterValueName) {
            this.filterValueName = filterValueName;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getParentFilterCode() {
            return parentFilterCode;
        }

        public void setParentFilterCode(String parentFilterCode) {
            this.parentFilterCode = parentFilterCode;
        }

        public int getCommonIndex() {
            return commonIndex;
        }

        public void setCommonIndex(int commonIndex) {
            this.commonIndex = commonIndex;
        }

        public int getChildCount() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public ArrayList<FilterValue> getFilterValueList() {
            return filterValueList;
        }

        public void setFilterValueList(ArrayList<FilterValue> filterValueList) {
            this.filterValueList = filterValueList;
        }

        public Set<FilterValue> getSelectedValues() {
            return selectedValues;
        }

        public void setSelectedValues(Set<FilterValue> selectedValues) {
            this.selectedValues = selectedValues;
        }

        public AddressInfo getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(AddressInfo addressInfo) {
            this.addressInfo = addressInfo;
        }
    }
}
