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

/** Job 30: an order's detail, opened as the web page's toOrderDetailPage opens it. */
@RunWith(RobolectricTestRunner.class)
public class GlzOrderDetailActivityTest {

    @Test
    public void showsStatusGoodsAndAddressOfTheOrder() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S2001-1", 2, "上海市"));
        Orders.pay(code);
        ArrayList<String> codes = new ArrayList<>(List.of(code));
        ARouter.getInstance().build("/glzOrder/OrderDetailActivity").withStringArrayList("platformOrderCodes", codes).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(GlzOrderDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> Backend.visibleTexts(detail.getWindow().getDecorView()).contains("待发货"));
        String texts = Backend.visibleTexts(detail.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("张三") && texts.contains("上海市上海市徐汇区漕溪北路1号"));
        assertTrue(texts, texts.contains("燃气热水器 16L 16升, x 2"));
    }
}
