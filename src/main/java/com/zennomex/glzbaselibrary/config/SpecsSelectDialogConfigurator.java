/*
 * One shared instance keeps the spec dialog's selection state: the chosen option index for each
 * parent attribute code, the current and previous sku, the stock and the quantity view. The state
 * outlives any one dialog until clearAllData resets every field, with the stock going back to 1.
 */
package com.zennomex.glzbaselibrary.config;

import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.view.CountView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sku选择弹窗规格保存配置
 */
public class SpecsSelectDialogConfigurator {
    //选中的位置
    private final Map<String, Integer> selectedMap = new HashMap<>();
    //当前选中的库存
    private Integer currentStock = 1;
    //选中的sku
    private GoodsDetails.Sku currentSku;
    //之前sku
    private GoodsDetails.Sku preSku;
    //规格数量控件
    private CountView countView;

    public Map<String, Integer> getSelectedMap() {
        return selectedMap;
    }

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call; class initialization runs once, so every caller
         * shares this object.
         */
        private static final SpecsSelectDialogConfigurator instance = new SpecsSelectDialogConfigurator();
    }
    public static SpecsSelectDialogConfigurator getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * 保存点击的规格位置
     * */
    public void setSelectedPosition(String salesAttrCode, Integer position) {
        selectedMap.put(salesAttrCode, position);
    }

    /**
     * 初始化选中的位置
     */
    public void setSelectedPosition(List<GoodsDetails.SalesAttr> salesAttrList, GoodsDetails.Sku sku) {
        // For each attribute whose own code is in the sku's value list, stores its index in the
        // whole flat list under its parent code; e.g. [a/P, b/P, c/Q] with sku values {b, c} gives
        // P→1, Q→2, and a later match under the same parent overwrites an earlier one.
        for (int i = 0; i < salesAttrList.size(); i++) {
            if (sku.getSkuSalesAttrValueList().contains(salesAttrList.get(i).getSalesAttrCode())) {
                setSelectedPosition(salesAttrList.get(i).getParentSalesAttrCode(), i);
            }
        }
    }

    /**
     * 获取选中的位置
     */
    public Integer getSelectedPosition(String parentSalesAttrCode) {
        return selectedMap.get(parentSalesAttrCode);
    }

    /**
     * 移除选中选项
     * */
    public void removeSelectedPosition(String parentSalesAttrCode) {
        selectedMap.remove(parentSalesAttrCode);
    }

    public GoodsDetails.Sku getCurrentSku() {
        return currentSku;
    }


    public GoodsDetails.Sku getCurrentOrPreSku(){
        return currentSku == null ? getPreSku() : currentSku;
    }

    public void setCurrentSku(GoodsDetails.Sku currentSku) {
        // Only a non-null current sku moves to preSku, so setting null keeps the last sku as
        // preSku, and getCurrentOrPreSku still returns it.
        if(this.currentSku != null){
            this.preSku = this.currentSku;
        }
        this.currentSku = currentSku;
    }

    //上一个sku
    public GoodsDetails.Sku getPreSku() {
        return preSku;
    }

    /**
     * 获取当前库存，不大于0时返回1
     */
    public Integer getCurrentStock(){
        // E.g. 0 or -3 gives 1, and 5 gives 5.
        return currentStock > 0 ? currentStock : 1;
    }

    public void setCurrentStock(Integer currentStock) {
        this.currentStock = currentStock;
    }

    /**
     * 记录规格数量控件
     */
    public void setCountView(CountView countView){
        this.countView = countView;
    }

    public CountView getCountView(){
        return this.countView;
    }


    /**
     * 清空所有数据
     */
    public void clearAllData() {
        selectedMap.clear();
        currentSku = null;
        preSku = null;
        currentStock = 1;
        countView = null;
    }

}
