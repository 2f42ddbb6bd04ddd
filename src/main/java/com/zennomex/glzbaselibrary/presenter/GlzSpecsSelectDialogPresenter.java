/*
 * Backs the goods specs selection dialog by loading goods detail through its own
 * GlzBaseCommonPresenter and pushing the sales attributes, SKU list and selected SKU to the
 * dialog. The common presenter reports back through the OnCommonCallback methods here, which store
 * the loaded detail and forward results to the dialog. getActivityStock reads the stored
 * goodsDetails, which only a successful onGetGoodsDetail sets, so the detail has to load first.
 */
package com.zennomex.glzbaselibrary.presenter;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.ActivityStock;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.dialog.ISpecsSelectDialog;

import java.util.List;

/**
 * Description
 * 商品规格选择框业务逻辑实现类
 */
public class GlzSpecsSelectDialogPresenter implements GlzBaseCommonPresenter.OnCommonCallback {

    private final ISpecsSelectDialog dialog;
    private final GlzBaseCommonPresenter commonPresenter;
    /** 当前页面主数据 */
    private GoodsDetails goodsDetails;
    /** 当前选中规格 platformSkuCode */
    private String unitPlatformSkuCode;

    /**
     * The presenter creates its own common presenter with itself as the callback, so results come
     * back to the methods below.
     */
    public GlzSpecsSelectDialogPresenter(ISpecsSelectDialog dialog) {
        this.dialog = dialog;
        this.commonPresenter = new GlzBaseCommonPresenter(this);
    }

    /**
     * 获取主数据
     * @return
     */
    public GoodsDetails getGoodsDetails() {
        return goodsDetails;
    }

    /**
     * 获取商品详情数据
     * @param platformProductCode
     * @param platformSkuCode
     */
    public void getGoodsDetail(String platformProductCode, String platformSkuCode) {
        commonPresenter.getGoodsDetail(platformProductCode, platformSkuCode);
    }

    @Override
    public void onGetGoodsDetail(boolean isSuccess, GoodsDetails goodsDetails, String currentSkuPlatformSkuCode, String errorMessage) {
        // On failure the dialog gets all nulls, and the previously stored detail and SKU code stay
        // unchanged.
        if (!isSuccess) {
            dialog.onUpdateSkuList(false, null, null, null);
            return;
        }
        // The detail is stored for getGoodsDetails and getActivityStock to read later.
        this.goodsDetails = goodsDetails;
        this.unitPlatformSkuCode = currentSkuPlatformSkuCode;
        dialog.onUpdateSkuList(true, goodsDetails.getSalesAttrList(), goodsDetails.getSkuList(), getCurrentSku(goodsDetails.getSkuList(), unitPlatformSkuCode));
    }

    /**
     * 获取当前选中 Sku 数据
     * @param skuList
     * @param platformSkuCode
     */
    private GoodsDetails.Sku getCurrentSku(List<GoodsDetails.Sku> skuList, String platformSkuCode) {
        // Returns the first SKU whose code matches, or a new empty Sku when the list is empty or
        // nothing matches, so the dialog never receives null. For example, with codes A and B,
        // selecting B returns B, while selecting C returns a blank Sku.
        GoodsDetails.Sku sku = null;
        if (!Utils.isArrayEmpty(skuList)) {
            for (GoodsDetails.Sku s : skuList) {
                if (platformSkuCode.equals(s.getPlatformSkuCode())) {
                    sku = s;
                    break;
                }
            }
        }
        if (sku == null) {
            sku = new GoodsDetails.Sku();
        }
        return sku;
    }

    /**
     * 获取活动库存
     * @param shopCode
     */
    public void getActivityStock(String shopCode) {
        // This depends on the stored goodsDetails from an earlier successful load; the shop code
        // is passed in the common presenter's fourth argument, along with a null callback.
        commonPresenter.getActivityGoodsStock(goodsDetails.getPlatformProductCode(), goodsDetails.getPlatformProductCode(), shopCode, null);
    }

    /**
     * 获取活动库存回调
     * @param isSuccess
     * @param data
     * @param errorMessage
     */
    @Override
    public void onGetActivityStock(boolean isSuccess, ActivityStock data, String errorMessage) {
        // The error message is dropped; the dialog only receives the success flag and the stock
        // data.
        dialog.onGetActivityStock(isSuccess, data);
    }

    /**
     * 创建足迹
     * @param platformProductCode
     * @param platformSkuCode
     * @param salesChannelCode
     */
    public void createFootstep(String platformProductCode, String platformSkuCode, String salesChannelCode) {
        commonPresenter.createFootstep(platformProductCode, platformSkuCode, salesChannelCode);
    }
}
