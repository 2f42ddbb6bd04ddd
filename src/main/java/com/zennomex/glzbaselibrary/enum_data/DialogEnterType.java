/*
 * Names the action that opened a dialog: specs selection, group list, add to cart, buy now, or
 * cart editing.
 */
package com.zennomex.glzbaselibrary.enum_data;

import java.io.Serializable;

public enum DialogEnterType implements Serializable {
    SPECS_SELECT,                   // 规格选择
    GROUP_LIST,                     // 拼团列表
    ADD_CART,                       // 添加购物车
    BUY_NOW,                        // 立即购买
    SHOPPING_CART                   // 购物车编辑
}
