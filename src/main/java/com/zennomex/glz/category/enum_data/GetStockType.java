/*
 * Two named constants, TYPE_ADD_CART and TYPE_CREATE_ORDER, with no fields or behavior.
 */
package com.zennomex.glz.category.enum_data;

public enum GetStockType {
    TYPE_ADD_CART,
    TYPE_CREATE_ORDER
}
