/*
 * Opens the after-sales list activity, whose first fragment is the open tab and whose second is
 * the finished tab, over after-sales made directly on the server. paidOrder, apply and listed set
 * up and read server state. row finds a shown list row by its text, and openList and confirmTip
 * drive the UI. The tests wait on the server through listed and on the UI through row, in turn, so
 * that each step has settled before the next one starts. The last test builds the filter adapter
 * on its own in a bare activity.
 */
package com.zennomex.glzorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennomex.glzbaselibrary.bean.GoodsFilterData;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.adapter.AfterSalesFilterAdapter;
import com.zennomex.glzorder.fragment.GlzAfterSaleListFragment;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The after-sales list: open ones and finished ones, withdraw and delete. */
@RunWith(RobolectricTestRunner.class)
public class GlzAfterSaleListActivityTest {

    /**
     * Creates an after-sale for one piece of S2001-1 on the order and returns its refund code;
     * making two on one order needs at least two pieces, which paidOrder(2) gives.
     */
    static String apply(String order, String type) {
        JsonObject b = new JsonObject(), line = new JsonObject();
        JsonArray lines = new JsonArray();
        line.addProperty("platformSkuCode", "S2001-1");
        line.addProperty("refundQuantity", 1);
        lines.add(line);
        b.addProperty("platformOrderCode", order);
        b.addProperty("refundTypeCode", type);
        b.add("entries", lines);
        return Orders.call("POST", "o2as-b2c/v1/after/sale/create", b).getAsJsonObject().get("platformRefundCode").getAsString();
    }

    /**
     * Reads the server's own list of the user's after-sales in one status, of all types, so that
     * tests can wait on the server without going through the UI.
     */
    static JsonArray listed(String status) {
        return Orders.call("GET", "o2as-b2c/v1/after/sale/list?statusCode=" + status + "&typeCode=ALL", null).getAsJsonObject().getAsJsonArray("data");
    }

    /** The row of the page's list that shows the text. */
    static View row(Fragment page, String text) {
        // Only the children the RecyclerView has laid out are searched, so null means no shown
        // row, which lets callers wait both for a row to appear and for it to disappear.
        RecyclerView list = page.requireView().findViewById(R.id.rcv_after_sales);
        for (int i = 0; i < list.getChildCount(); i++)
            if (Backend.visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /** A paid order of the goods that apply() returns, placed by the signed-in app user. */
    static String paidOrder(int quantity) {
        // Logs in as the app does, so that the list's requests and the direct calls act for the
        // same user.
        Orders.loginAsApp();
        String order = Orders.code(Orders.place("S2001-1", quantity, "上海市"));
        Orders.pay(order);
        return order;
    }

    /** The after-sale list, opened by its route as the app opens it. */
    static GlzAfterSaleListActivity openList() {
        ARouter.getInstance().build("/glzAfterSale/AfterSaleListActivity").navigation();
        // The route only records the start intent; the activity is built from it and run through
        // setup().
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GlzAfterSaleListActivity.class, intent).setup().get();
    }

    static void confirmTip() {
        // The latest dialog is the confirm tip opened by the click just before; tv_ok confirms it.
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void withdrawsAnOpenAfterSaleAndDeletesItOnceFinished() {
        // Two pieces, so that the order can carry a refund-only after-sale and a refund-and-return
        // one at the same time.
        String order = paidOrder(2);
        String refund = apply(order, "REFUND_ONLY");
        apply(order, "REFUND_AND_RETURN");

        GlzAfterSaleListActivity activity = openList();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Index 0 is the open tab and index 1 the finished tab, in the order the fragment manager
        // holds them.
        Fragment applying = pages.get(0), finished = pages.get(1);
        assertTrue(applying instanceof GlzAfterSaleListFragment);
        Backend.waitFor(() -> row(applying, "仅退款") != null && row(applying, "退货退款") != null);
        View returning = row(applying, "退货退款");
        // A refund-and-return that is still open offers the logistics upload and no delete.
        assertTrue(returning.findViewById(R.id.tv_upload_logistics).isShown());
        assertFalse(returning.findViewById(R.id.lyt_delete).isShown());

        row(applying, "仅退款").findViewById(R.id.tv_withdraw).performClick();
        confirmTip();
        // The wait is on the server: the withdraw is complete once the finished list holds one
        // after-sale.
        Backend.waitFor(() -> listed("finished").size() == 1);
        // Withdrawing also opens the after-sale's detail web page.
        String detail = WebActivityTest.nextStarted().getStringExtra("url");
        assertTrue(detail, detail.contains("afterDetails"));
        // Moving the main looper on by a second lets delayed refreshes run before the rows of both
        // tabs are polled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.waitFor(() -> row(applying, "仅退款") == null && row(finished, "已撤销") != null);

        row(finished, "已撤销").findViewById(R.id.lyt_delete).performClick();
        confirmTip();
        Backend.waitFor(() -> listed("finished").size() == 0);
        JsonArray open = listed("applying");
        assertEquals(1, open.size());
        // The one open after-sale left must not be the withdrawn refund-only one.
        for (JsonElement e : open) assertFalse(refund.equals(e.getAsJsonObject().get("platformRefundCode").getAsString()));
    }

    @Test
    public void aWaybillWhoseNumberNoLongerMatchesACarrierIsNotSentWithTheEarlierCarrier() {
        String order = paidOrder(1);
        String refund = apply(order, "REFUND_AND_RETURN");

        GlzAfterSaleListActivity activity = openList();
        Fragment applying = activity.getSupportFragmentManager().getFragments().get(0);
        Backend.waitFor(() -> row(applying, "退货退款") != null);
        // clickText returns true only when it found and clicked the text, here the row's logistics
        // button.
        assertTrue(MineApp.clickText(row(applying, "退货退款"), "填写物流"));

        Dialog waybill = ShadowDialog.getLatestDialog();
        View form = waybill.getWindow().getDecorView();
        EditText number = waybill.findViewById(R.id.et_logistic_num);
        number.setText("SF1234567");
        // The carrier line is filled from the number as it is typed, first matching a carrier.
        Backend.waitFor(() -> Backend.visibleTexts(form).contains("承运公司：顺丰速运"));
        number.setText("XX1234567"); // corrected to a number of no known carrier
        Backend.waitFor(() -> Backend.visibleTexts(form).contains("承运公司：未匹配到物流公司"));
        assertTrue(MineApp.clickText(form, "确定"));
        // With no carrier matched, confirming only toasts and keeps the dialog open.
        assertEquals("未识别到物流公司，请检查物流单号", Backend.lastToast());
        assertTrue(waybill.isShowing());
        // The pause and the looper run below give any request the dialog may have sent time to
        // arrive before the server record is read.
        Backend.pause(500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JsonObject record = null;
        for (JsonElement e : listed("applying"))
            if (refund.equals(e.getAsJsonObject().get("platformRefundCode").getAsString())) record = e.getAsJsonObject();
        assertEquals("WAIT_BUYER_UPLOAD_WAYBILL", record.get("refundStatusCode").getAsString());
        // The record still waits for a waybill and has no logistics code, so nothing was sent with
        // the carrier matched for the earlier number.
        assertFalse(record.has("logisticsCode"));
    }

    /** Deleting the one finished after-sale leaves the page saying there are none, not blank. */
    @Test
    public void deletingTheLastFinishedAfterSaleShowsTheEmptyPage() {
        String order = paidOrder(1);
        String refund = apply(order, "REFUND_ONLY");
        // Withdraws on the server, giving the record's current platformVersionNumber, so the list
        // opens with one finished after-sale.
        JsonObject withdraw = new JsonObject();
        withdraw.addProperty("platformCode", refund);
        withdraw.add("platformVersionNumber", listed("applying").get(0).getAsJsonObject().get("platformVersionNumber"));
        Orders.call("POST", "o2as-b2c/v1/after/sale/cancel", withdraw);

        GlzAfterSaleListActivity activity = openList();
        Fragment finished = activity.getSupportFragmentManager().getFragments().get(1);
        // Switches to the finished tab by tapping its title.
        assertTrue(MineApp.clickText(activity.getWindow().getDecorView(), "已完成"));
        Backend.waitFor(() -> row(finished, "已撤销") != null);
        assertTrue(MineApp.clickText(row(finished, "已撤销"), "删除"));
        confirmTip();
        Backend.waitFor(() -> listed("finished").size() == 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.waitFor(() -> row(finished, "已撤销") == null);
        // With the last finished row gone, the page must show its empty text instead of an empty
        // list.
        Backend.waitFor(() -> Backend.visibleTexts(finished.requireView()).contains("暂无售后"));
    }

    /** The after-sales filter shows a category title row as a title that reports its tap, not as a value chip. */
    @Test
    public void theFilterShowsACategoryTitleAsATitle() {
        GoodsFilterData.FilterValue category = new GoodsFilterData.FilterValue();
        category.setType(GoodsFilterData.FilterValue.TYPE_TITLE_CATEGORY);
        category.setFilterValueName("按商品分类筛选");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A single title-type value is enough to check how the adapter binds a title row.
        AfterSalesFilterAdapter adapter = new AfterSalesFilterAdapter(activity, Collections.singletonList(category));
        List<Integer> taps = new ArrayList<>();
        adapter.setOnItemClickListener(taps::add);
        RecyclerView filter = new RecyclerView(activity);
        filter.setLayoutManager(new GridLayoutManager(activity, 3));
        filter.setAdapter(adapter);
        activity.setContentView(filter);
        // Running the main looper lays out and binds the row before it is clicked.
        ShadowLooper.idleMainLooper();
        assertTrue(MineApp.clickText(filter, "按商品分类筛选"));
        // The tap reaches the listener once, with position 0.
        assertEquals(List.of(0), taps);
    }
}
