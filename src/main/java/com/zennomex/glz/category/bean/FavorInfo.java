/*
 * Wraps a FavorProduct, a FavorShop and an int favorType. No code here links favorType to which
 * reference is set, so either reference may be null.
 */
package com.zennomex.glz.category.bean;

public class FavorInfo {

    private FavorProduct favorProduct;
    private FavorShop favorShop;
    private int favorType;

    public FavorProduct getFavorProduct() {
        return favorProduct;
    }

    public void setFavorProduct(FavorProduct favorProduct) {
        this.favorProduct = favorProduct;
    }

    public FavorShop getFavorShop() {
        return favorShop;
    }

    public void setFavorShop(FavorShop favorShop) {
        this.favorShop = favorShop;
    }

    public int getFavorType() {
        return favorType;
    }

    public void setFavorType(int favorType) {
        this.favorType = favorType;
    }
}
