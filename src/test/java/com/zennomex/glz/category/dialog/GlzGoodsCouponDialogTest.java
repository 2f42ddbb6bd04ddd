package com.zennomex.glz.category.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zennomex.glz.category.DetailPage;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Receive a goods coupon from the goods detail. */
@RunWith(RobolectricTestRunner.class)
public class GlzGoodsCouponDialogTest {

    @Test
    public void receivesACouponOfTheGoodsOnceEach() {
        Backend.login();
        GlzGoodsDetailsActivity detail = DetailPage.open("P1001", "S1001-2"); // the silver one: the black one is a group buy, which shows no coupons
        Screens.click(DetailPage.row(detail, 3), "领券");
        View dialog = DetailPage.dialog(detail, GlzGoodsCouponDialog.class);
        Screens.click(dialog, "立即领取"); // the first: 100 off 1000
        Backend.waitFor(() -> "领取成功".equals(Backend.lastToast()));
        Screens.waitText(dialog, "继续领取");
        String received = Backend.call("POST", "o2mkt-b2c/v1/coupon-self/center-received", "{}").toString();
        assertTrue(received, received.contains("\"code\":\"CP100\"") && !received.contains("CP20"));

        Screens.click(dialog, "继续领取"); // one each: the server refuses, the app says so
        Backend.waitFor(() -> "已达到领取上限".equals(Backend.lastToast()));
        assertEquals(1, Backend.call("POST", "o2mkt-b2c/v1/coupon-self/center-received", "{}").toString().split("\"code\"").length - 1);
    }
}
