/*
 * Extends the generic item click for order lists; only onItemSubViewClick must be implemented, and
 * the store, goods and add-to-cart clicks do nothing by default.
 */
package com.zennomex.glzorder.callback;

import android.view.View;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;

public interface OnItemOrderClickListener extends OnItemClickListener {

    void onItemSubViewClick(View view,int position);

    default void onItemStoreClick(int position){

    }

    default void onItemGoodsListClick(int storePosition,int position){

    }

    default void onItemGoodsAddCartClick(int storePosition,int position){

    }
}
