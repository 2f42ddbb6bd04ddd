package com.zennomex.baselibrary.rxbus;

import android.widget.ImageView;
import android.widget.TextView;

/** RxBus event: goods were added to the cart (the new cart count, or the list item that asked). */
public class AddCartEvent {

    private int cartCount;
    private int position;
    private TextView tv;
    private ImageView iv;

    public AddCartEvent(int cartCount) {
        this.cartCount = cartCount;
    }

    public AddCartEvent(int position, TextView tv, ImageView iv) {
        this.position = position;
        this.tv = tv;
        this.iv = iv;
    }

    public int getCartCount() {
        return cartCount;
    }

    public int getPosition() {
        return position;
    }

    public TextView getTv() {
        return tv;
    }

    public ImageView getIv() {
        return iv;
    }
}
