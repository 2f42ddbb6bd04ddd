package com.zennomex.glzbaselibrary.rxbus;

/**
 * Posted after goods were added to the cart, with the new cart count.
 */
public class AddCartEvent {

    private int cartCount;

    public AddCartEvent(int cartCount) {
        this.cartCount = cartCount;
    }

    public int getCartCount() {
        return cartCount;
    }
}
