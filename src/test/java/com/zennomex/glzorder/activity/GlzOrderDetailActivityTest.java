package com.zennomex.glzorder.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.glzorder.Orders;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 30: an order's detail, opened as the web page's toOrderDetailPage opens it, with what the order charges. */
@RunWith(RobolectricTestRunner.class)
public class GlzOrderDetailActivityTest {

    @Test
    public void showsStatusGoodsAndAddressOfTheOrder() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S2001-1", 2, "上海市"));
        Orders.pay(code);
        Activity detail = open(code);
        Backend.waitFor(() -> Backend.visibleTexts(detail.getWindow().getDecorView()).contains("待发货"));
        String texts = Backend.visibleTexts(detail.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("张三") && texts.contains("上海市上海市徐汇区漕溪北路1号"));
        assertTrue(texts, texts.contains("燃气热水器 16L 16升, x 2"));
    }

    @Test
    public void aSeckillOrderUnderTheFreeLineChargesTheActivityPriceAndFreight() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S1003-1", 2, "上海市", "ACT-SK-01"));
        Activity detail = open(code);
        Backend.waitFor(() -> Backend.visibleTexts(detail.getWindow().getDecorView()).contains("待付款"));
        List<String> texts = Backend.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("油烟机滤网 两片装", "¥39", "立即支付 ¥84"))); // 2 x 39 and 6 freight to Shanghai
    }

    private static Activity open(String code) {
        ARouter.getInstance().build("/glzOrder/OrderDetailActivity").withStringArrayList("platformOrderCodes", new ArrayList<>(List.of(code))).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GlzOrderDetailActivity.class, intent).setup().get();
    }
}
