package com.zennomex.glzbaselibrary.callback;

import android.view.View;

import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.enum_data.DialogEnterType;

/**
 * 规格选择按钮点击监听
 */
public class OnSpecsSelectOperateListener {

    /**
     * 确定按钮点击
     *
     * @param dialogType 规格弹窗的enterType
     * @param skuCode sku编码
     * @param specsCount 购买/加购个数
     * @param specsAttribute 选中规格属性
     * @param selectedSku 选中商品sku
     */
    public void onConfirmClick(DialogEnterType dialogType, String skuCode, int specsCount, String specsAttribute,
            GoodsDetails.Sku selectedSku) {
    }

    /**
     * 立即购买操作
     *
     * @param skuCode 商品编号
     * @param quantity 商品数量
     * @param salesArrValues 规格属性值组合
     * @param isBuyNow 是否立即购买
     */
    public void onBuyNowClick(String skuCode, int quantity, String salesArrValues, String isBuyNow) {
    }

    /**
     * 加入购物车
     *
     * @param skuCode 商品sku编码
     * @param quantity 商品数量
     */
    public void onAddCartClick(String skuCode, int quantity) {
    }

    /**
     * 去支付
     */
    public void onPayDepositClick(View view) {
    }

    /**
     * 抢购
     *
     */
    public void onRushPurchaseClick(View view) {
    }

    /**
     * 创建拼单
     *
     */
    public void onCreateCollageClick(View view) {
    }

}
