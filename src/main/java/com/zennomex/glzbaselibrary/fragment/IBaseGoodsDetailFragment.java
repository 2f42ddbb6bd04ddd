package com.zennomex.glzbaselibrary.fragment;

import com.zennomex.baselibrary.bean.CartCount;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzbaselibrary.bean.ActivityStock;
import com.zennomex.glzbaselibrary.bean.OrderResponse;
import com.zennomex.glzbaselibrary.bean.ShopStock;

/**
 * Description
 * 商品详情页面接口
 */
public interface IBaseGoodsDetailFragment extends IBaseFragment {

    /**
     * 获取商品库存回调
     * @param isSuccess
     * @param data
     * @param errorMessage
     */
    void onGetGeneralStock(boolean isSuccess, ShopStock data, String errorMessage);

    /**
     * 获取活动库存
     * @param isSuccess
     * @param data
     * @param errorMessage
     */
    void onGetActivityStock(boolean isSuccess, ActivityStock data, String errorMessage);

    /**
     * 加入购物车回调
     * @param isSuccess
     * @param cartCount
     * @param errorMessage
     */
    void onAddCart(boolean isSuccess, CartCount cartCount, String errorMessage);

    /**
     * 创建订单回调
     * @param isSuccess
     * @param orderResponse
     * @param errorMessage
     */
    void onCreateOrder(boolean isSuccess, OrderResponse orderResponse, String errorMessage);
}
