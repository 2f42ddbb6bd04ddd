package com.zennomex.glzshoppingcart.fragment;

import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzshoppingcart.bean.CartEntryInfo;
import com.zennomex.glzshoppingcart.bean.CartInfo;
import com.zennomex.glzshoppingcart.bean.CountInfo;
import com.zennomex.glzshoppingcart.dto.SubmitResponse;

import java.util.List;

/**
 * Result callbacks for the cart screen. Each one takes state and message first, then the object
 * for that operation. deleteCarts hands back a CountInfo rather than the removed entries.
 */
public interface IshoppingcartFragment extends IBaseFragment {

    /**
     * 获取购物车集合信息
     * @param state
     * @param message
     * @param cartInfo
     */
    void getCartInfo(boolean state, String message, CartInfo cartInfo);

    /**
     * 修改多个购物车商品（已选择）选中状态
     * @param state
     * @param message
     */
    void changeCartList(boolean state, String message, List<CartEntryInfo> cartEntryInfos);

    /**
     * 修改购物车商品选中状态
     * @param state
     * @param message
     * @param cartEntryInfo
     */
    void changeCart(boolean state, String message, CartEntryInfo cartEntryInfo);

    /**
     * 删除购物车商品（已选择）
     * @param state
     * @param message
     * @param countInfo
     */
    void deleteCarts(boolean state, String message, CountInfo countInfo);

    /**
     * 加入商品收藏夹
     * @param state
     * @param message
     * @param response
     */
    void collectionCarts(boolean state, String message, Response response);

    /**
     * 提交订单
     * @param state
     * @param message
     * @param submitResponse
     */
    void submit(boolean state, String message, SubmitResponse submitResponse);

}
