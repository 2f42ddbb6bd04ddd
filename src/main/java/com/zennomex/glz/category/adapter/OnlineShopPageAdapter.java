/*
 * Builds ViewPager pages from a list of shops, one new OnlineShopView per position, filled from
 * the shop at that index. The view added to the container is also the key object the pager keeps,
 * which is why isViewFromObject compares by identity and destroyItem removes the key directly.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.view.OnlineShopView;

import java.util.List;

public class OnlineShopPageAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<OnlineShop> onlineShopList;

    public OnlineShopPageAdapter(Context mContext, List<OnlineShop> onlineShopList) {
        this.mContext = mContext;
        this.onlineShopList = onlineShopList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position is below getCount, so it is a valid index while the list is unchanged.
        OnlineShop data = onlineShopList.get(position);
        OnlineShopView onlineShopView = new OnlineShopView(mContext);
        onlineShopView.setOnlineShop(data);
        container.addView(onlineShopView);
        return onlineShopView;
    }

    @Override
    public int getCount() {
        // A null list yields a pager with no pages.
        return onlineShopList == null ? 0 : onlineShopList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view itself, so it is removed from the container as is.
        container.removeView((View) object);
    }

}
