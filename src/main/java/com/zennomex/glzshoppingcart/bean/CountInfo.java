package com.zennomex.glzshoppingcart.bean;

import com.zennomex.baselibrary.dto.Response;

/**
 * Answer of deleting cart entries: the number of entries left in the cart.
 */
public class CountInfo extends Response {
    private Integer count;

    public Integer getCount() {
        return count;
    }
}
