package com.zennomex.glzmine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.glzorder.Orders;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The mine tab shows the user, level, points, the coupon badge, the order counts and the entrances. */
@RunWith(RobolectricTestRunner.class)
public class GlzMineFragmentTest {

    @Test
    public void mineTabShowsUserLevelPointsAndEntrances() {
        Orders.place(); // two unpaid orders
        Orders.place();
        Backend.call("POST", "o2wl/v1/favorite/shop/save-all", "[{\"onlineShopCode\":\"SHOP-02\"}]"); // a followed shop
        Activity home = MineApp.openMineTab();
        // the coupon entrance carries the count of coupons the user can still receive (asked for after a delay)
        Backend.waitFor(() -> {
            MineApp.frame();
            List<String> shown = MineApp.texts(home);
            return shown.contains("300") && shown.contains("收货地址")
                    && shown.subList(shown.indexOf("我的服务"), shown.indexOf("优惠券")).contains("3");
        });
        // the unpaid orders are counted under the first order entrance and offered for payment
        ViewGroup orders = home.findViewById(R.id.lyt_order_container);
        Backend.waitFor(() -> Backend.visibleTexts(orders.getChildAt(0)).contains("2"));
        Backend.waitFor(() -> home.findViewById(R.id.rlt_unpaid_order).getVisibility() == View.VISIBLE);
        // one card at a time, turning between the two (its dots show); the carousel lays its neighbour pages
        // out beside the pager's edges, ready for a swipe, so only the page at the pager's left edge is on screen
        assertEquals(View.VISIBLE, home.findViewById(R.id.mi_order).getVisibility());
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.vp_order)).getChildAt(0)).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == 0) shown.addAll(Backend.visibleTexts(pages.getChildAt(i)));
        }
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "立即支付"));
        List<String> texts = MineApp.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("示例用户", "普通会员", "优惠券", "红包", "积分签到", "发票中心")));
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_shop_quantity)).getText().toString());

        MineApp.clickText(home.getWindow().getDecorView(), "全部订单");
        Intent list = MineApp.next();
        assertEquals("com.zennomex.glzorder.activity.GlzOrderListActivity", list.getComponent().getClassName());
        assertEquals("", list.getStringExtra("currentOrderStatus"));
    }

    /** Logged out, the header offers the login alone: no member badges, points, sign-in or employee entrance. */
    @Test
    public void loggedOutTabOffersTheLogin() {
        Activity home = MineApp.openMineTab(null, "登录/注册");
        List<String> texts = MineApp.texts(home);
        for (String member : List.of("小微商户", "线下网点", "积分", "签到", "员工内购")) {
            assertFalse(texts.toString(), texts.contains(member));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        MineApp.clickText(home.getWindow().getDecorView(), "登录/注册");
        assertEquals("com.zennomex.glzlogin.LoginActivity", MineApp.next().getComponent().getClassName());
    }

    @Test
    public void aNewUserStartsBlank() {
        Backend.register("13900000038");
        Activity home = MineApp.showMineTab("用户0038");
        Backend.waitFor(() -> {
            MineApp.frame();
            return MineApp.texts(home).containsAll(List.of("普通会员", "收货地址"));
        });
        List<String> texts = MineApp.texts(home); // no points of another user
        assertEquals(texts.toString(), "0", texts.get(texts.indexOf("积分") + 1));
    }
}
