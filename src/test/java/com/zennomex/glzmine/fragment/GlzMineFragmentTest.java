package com.zennomex.glzmine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import java.util.List;

/** Job 38: the mine tab shows the user, level, points, the coupon badge, the order counts and the entrances. */
@RunWith(RobolectricTestRunner.class)
public class GlzMineFragmentTest {

    @Test
    public void mineTabShowsUserLevelPointsAndEntrances() {
        Orders.place(); // an unpaid order
        Backend.call("POST", "o2wl/v1/favorite/shop/save-all", "[{\"onlineShopCode\":\"SHOP-02\"}]"); // a followed shop
        Activity home = MineApp.openMineTab();
        // the coupon entrance carries the count of coupons the user can still receive (asked for after a delay)
        Backend.waitFor(() -> {
            MineApp.frame();
            List<String> shown = MineApp.texts(home);
            return shown.contains("300") && shown.contains("收货地址")
                    && shown.subList(shown.indexOf("我的服务"), shown.indexOf("优惠券")).contains("2");
        });
        // the unpaid order is counted under the first order entrance and offered for payment
        ViewGroup orders = home.findViewById(R.id.lyt_order_container);
        Backend.waitFor(() -> Backend.visibleTexts(orders.getChildAt(0)).contains("1"));
        Backend.waitFor(() -> home.findViewById(R.id.rlt_unpaid_order).getVisibility() == View.VISIBLE);
        List<String> texts = MineApp.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("示例用户", "普通会员", "优惠券", "红包", "积分签到", "发票中心")));
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_shop_quantity)).getText().toString());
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
