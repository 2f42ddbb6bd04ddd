/*
 * Opens the order detail page through the router with a one-element platformOrderCodes list,
 * builds the started intent under Robolectric and checks the texts on screen. Orders places, pays
 * or cancels each order on the test backend before the page is built, so the page loads that
 * state. Every test first waits for a status text, because the page's content appears only after
 * its load, and asserts after it. The last test keeps the ActivityController so it can end the
 * page's lifecycle itself.
 */
package com.zennomex.glzorder.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** An order's detail, opened as the web page's toOrderDetailPage opens it, with what the order charges. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // the whole page on screen
public class GlzOrderDetailActivityTest {

    @Test
    public void showsStatusGoodsAndAddressOfTheOrder() {
        Orders.loginAsApp();
        // Quantity 2 of S2001-1 to Shanghai; paying it turns the status text into the one the wait
        // below looks for.
        String code = Orders.code(Orders.place("S2001-1", 2, "上海市"));
        Orders.pay(code);
        Activity detail = open(code);
        // The status label shows the load has finished; reading the texts before it would see an
        // empty page.
        Backend.waitFor(() -> Backend.visibleTexts(detail.getWindow().getDecorView()).contains("待发货"));
        String texts = Backend.visibleTexts(detail.getWindow().getDecorView()).toString();
        // The contact and the full address string come from the backend's address for Shanghai
        // orders.
        assertTrue(texts, texts.contains("张三") && texts.contains("上海市上海市徐汇区漕溪北路1号"));
        // The goods row joins name, spec and quantity, here "x 2" for the two units placed.
        assertTrue(texts, texts.contains("燃气热水器 16L 16升, x 2"));
    }

    @Test
    public void aSeckillOrderUnderTheFreeLineChargesTheActivityPriceAndFreight() {
        Orders.loginAsApp();
        // The fourth argument places the order under that activity, which prices the goods at its
        // activity price.
        String code = Orders.code(Orders.place("S1003-1", 2, "上海市", "ACT-SK-01"));
        Activity detail = open(code);
        Backend.waitFor(() -> Backend.visibleTexts(detail.getWindow().getDecorView()).contains("待付款"));
        List<String> texts = Backend.visibleTexts(detail.getWindow().getDecorView());
        // Worked total: 2 units at ¥39 make 78, and 6 freight to Shanghai brings the pay button to
        // 84.
        assertTrue(texts.toString(), texts.containsAll(List.of("油烟机滤网 两片装", "¥39", "立即支付 ¥84"))); // 2 x 39 and 6 freight to Shanghai
    }

    @Test
    public void theHeaderAsksForPaymentOnlyWhileTheOrderIsUnpaid() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S1002-1", 1, "上海市"));
        Activity unpaid = open(code);
        View page = unpaid.getWindow().getDecorView();
        Backend.waitFor(() -> Backend.visibleTexts(page).contains("待付款"));
        // Only the unpaid header view is read, so the pay button and the countdown text starting
        // with the remaining-time prefix are checked inside that header.
        List<String> header = Backend.visibleTexts(unpaid.findViewById(R.id.rlt_status_unpaid));
        assertTrue(header.toString(), header.contains("立即支付") && header.stream().anyMatch(t -> t.startsWith("剩余")));
        assertTrue(MineApp.clickText(page, "展开")); // the totals open into their rows
        // After the tap the rows appear and the toggle reads the collapse text instead.
        Backend.waitFor(() -> Backend.visibleTexts(page).containsAll(List.of("商品总价", "收起")));

        JsonArray codes = new JsonArray();
        codes.add(code);
        // Cancels through the backend API with a JSON array of codes, then opens a fresh page to
        // see the cancelled state.
        Orders.call("PUT", "o2ord-b2c/v1/order-trades/cancel?reason=x", codes);
        View cancelled = open(code).getWindow().getDecorView();
        Backend.waitFor(() -> Backend.visibleTexts(cancelled).contains("已取消"));
        List<String> texts = Backend.visibleTexts(cancelled);
        // A cancelled order must show neither the pay button nor any countdown text anywhere on
        // the page.
        assertFalse(texts.toString(), texts.contains("立即支付") || texts.stream().anyMatch(t -> t.startsWith("剩余")));
    }

    /** The user leaves the page within the pause that follows a delete: nothing runs on the closed page. */
    @Test
    public void leavingRightAfterDeletingTheOrderDoesNotCrash() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S1002-1", 1, "上海市"));
        JsonArray codes = new JsonArray();
        codes.add(code);
        // Deleting needs a cancelled order, so it is cancelled first through the API.
        Orders.call("PUT", "o2ord-b2c/v1/order-trades/cancel?reason=x", codes);
        ArrayList<String> list = new ArrayList<>(List.of(code));
        ARouter.getInstance().build("/glzOrder/OrderDetailActivity").withStringArrayList("platformOrderCodes", list).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built here rather than through open() so the test keeps the controller and can destroy
        // the page itself.
        ActivityController<GlzOrderDetailActivity> controller = Robolectric.buildActivity(GlzOrderDetailActivity.class, intent).setup();
        View page = controller.get().getWindow().getDecorView();
        Backend.waitFor(() -> Backend.visibleTexts(page).contains("已取消"));
        assertTrue(MineApp.clickText(page, "删除订单"));
        // Confirms the delete in the latest dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The success toast shows the delete call has returned, after which the page starts its
        // pause.
        Backend.waitFor(() -> Utils.getString(R.string.glz_order_delete_success).equals(Backend.lastToast()));
        controller.get().onBackPressed();
        // Ends the lifecycle before the delayed work runs, which is the case under test.
        controller.pause().stop().destroy();
        // Runs the main looper on for two seconds so any task posted during the pause comes due
        // after the page is destroyed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The order list from the API no longer holds the code, so the delete itself went through.
        assertFalse(Orders.call("GET", "o2ord-b2c/v1/order-trades", null).toString().contains(code));
    }

    /**
     * Navigates as the web page does, then takes the intent Robolectric recorded and builds that
     * activity through setup.
     */
    private static Activity open(String code) {
        ArrayList<String> codes = new ArrayList<>(List.of(code));
        ARouter.getInstance().build("/glzOrder/OrderDetailActivity").withStringArrayList("platformOrderCodes", codes).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GlzOrderDetailActivity.class, intent).setup().get();
    }
}
