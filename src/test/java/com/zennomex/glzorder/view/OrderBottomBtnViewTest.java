/*
 * Robolectric tests that tap the order list's bottom buttons against the test backend, then check
 * the server's order state and what the app shows, toasts or starts. Most tests log in, place an
 * order through the Orders helpers and move it to a state (pay, ship, confirm-receive) before
 * opening GlzOrderListActivity. They wait for the status tab text, tap views found through
 * button() or item(), and poll with Backend.waitFor until the server or the screen catches up. Two
 * tests need no backend: one binds the cancel-reason adapter by hand, and one feeds a
 * ConfirmResponse straight to both bottom-button views. button() and item() read whichever
 * fragment has its user-visible hint set, so the list must have shown a page first.
 */
package com.zennomex.glzorder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennomex.baselibrary.bean.LovInfo;
import com.zennomex.baselibrary.jsbridge.HippiusBridge;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.activity.GlzOrderListActivity;
import com.zennomex.glzorder.activity.GlzOrderListActivityTest;
import com.zennomex.glzorder.adapter.GlzOrderCancelAdapter;
import com.zennomex.glzorder.dialog.GlzOrderCancelDialog;
import com.zennomex.glzorder.dto.ConfirmResponse;
import com.zennomex.glzorder.viewholder.OrderCancelViewHolder;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivity;
import com.zennomex.webview.WebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Cancel (with a reason), buy again, delete, confirm receipt, comment and request an invoice from the order list's buttons. */
@RunWith(RobolectricTestRunner.class)
public class OrderBottomBtnViewTest {

    @Test
    public void cancelWithReasonThenBuyAgainAndDelete() {
        // An unpaid order is placed, so the list opens on the 待付款 tab, where the cancel button is
        // offered.
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S1002-1", 1, "上海市"));
        GlzOrderListActivity list = GlzOrderListActivityTest.open();
        Backend.waitFor(() -> GlzOrderListActivityTest.shownPage(list).contains("待付款"));

        // Idling the looper lets the cancel dialog's fragment transaction commit; without it
        // findFragmentByTag would still return null.
        button(list, R.id.tv_cancel_order).performClick();
        ShadowLooper.idleMainLooper();
        GlzOrderCancelDialog dialog = (GlzOrderCancelDialog) list.getSupportFragmentManager().findFragmentByTag("orderCancel");
        // The reasons load asynchronously, so the test waits for one of their texts before tapping
        // anything in the dialog.
        Backend.waitFor(() -> Backend.visibleTexts(dialog.requireView()).contains("地址填错了"));
        dialog.requireView().findViewById(R.id.tv_ok).performClick(); // no reason chosen yet
        // The toast asks for a reason, and the server status still reads UNPAID, so no cancel
        // request went out.
        assertEquals(Utils.getString(R.string.glz_order_select_cancel_reason_tip), Backend.lastToast());
        assertEquals("UNPAID", Orders.status(code));
        RecyclerView reasons = dialog.requireView().findViewById(R.id.rcv_reason);
        // Position 1 is the second reason row; the assertion below ties it to WRONG_ADDRESS, so
        // this step depends on the order in which the reasons are listed.
        reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlt_reason).performClick();
        dialog.requireView().findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> "TRADE_CLOSED".equals(Orders.status(code)));
        assertEquals("WRONG_ADDRESS", Orders.detail(code).get("cancelReason").getAsString());

        // the closed order offers buy again (back to the cart tab, the line in the cart) and delete
        Backend.waitFor(() -> button(list, R.id.tv_order_delete).getVisibility() == View.VISIBLE);
        // Once the order is closed, the main button turns into buy again.
        TextView main = (TextView) button(list, R.id.tv_main_btn);
        assertEquals(Utils.getString(R.string.glz_order_buy_again), main.getText().toString());
        main.performClick();
        // Buy again is checked two ways: the SKU reaches the server cart, and an activity is
        // started with the shopping-cart pageCode.
        Backend.waitFor(() -> Orders.call("GET", "o2cart/v1/carts/list", null).toString().contains("S1002-1"));
        // Peek only checks without taking the intent, so the getNextStartedActivity call that
        // follows still finds it.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("glzShoppingCart", home.getStringExtra("pageCode"));

        // Delete asks first through a plain dialog; its OK button sends the request, after which
        // the order code drops out of the order list endpoint.
        button(list, R.id.tv_order_delete).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> !Orders.call("GET", "o2ord-b2c/v1/order-trades", null).toString().contains(code));
    }

    @Test
    public void confirmReceiptOfAShippedOrder() {
        Orders.loginAsApp();
        // Paying and shipping move the order to 待收货, where the main button is confirm receipt and
        // cancel is hidden.
        String code = Orders.code(Orders.place("S1001-1", 1, "上海市"));
        Orders.pay(code);
        Orders.ship(code);
        GlzOrderListActivity list = GlzOrderListActivityTest.open();
        Backend.waitFor(() -> GlzOrderListActivityTest.shownPage(list).contains("待收货"));
        TextView main = (TextView) button(list, R.id.tv_main_btn);
        assertEquals(Utils.getString(R.string.glz_order_confirm_receipt), main.getText().toString());
        assertFalse(button(list, R.id.tv_cancel_order).getVisibility() == View.VISIBLE);

        main.performClick();
        // The confirmation dialog may appear after a request, so the test waits until it is both
        // created and showing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // A confirmed receipt moves the server status to NO_COMMENT, and the success toast
        // follows.
        Backend.waitFor(() -> "NO_COMMENT".equals(Orders.status(code)));
        Backend.waitFor(() -> Utils.getString(R.string.glz_receive_confirm_success).equals(Backend.lastToast()));
    }

    /** The cancel dialog's buy-again choice stays with the list when the list binds that row to another holder. */
    @Test
    public void buyAgainChoiceSurvivesTheRowBeingBoundToAnotherHolder() {
        // A bare Activity is enough, since the adapter is driven here without any RecyclerView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LovInfo reason = new LovInfo();
        reason.setValue("NO_NEED");
        reason.setMeaning("不想要了");
        GlzOrderCancelAdapter adapter = new GlzOrderCancelAdapter(activity, Collections.singletonList(reason));
        FrameLayout parent = new FrameLayout(activity);
        OrderCancelViewHolder shown = adapter.createViewHolder(parent, 0);
        // With one reason in the list, position 1 is the row after it, where the buy-again switch
        // sits.
        adapter.bindViewHolder(shown, 1);
        shown.svBuyAgain.performClick();
        // A fresh holder bound to the same position can only show the switch as opened if the
        // choice is kept in the adapter rather than in the first holder's view.
        OrderCancelViewHolder again = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(again, 1);
        assertTrue(again.svBuyAgain.isOpened());
        assertTrue(adapter.isBuyAgain());
    }

    /** A confirm-receive answer that failed without a message shows a failure toast instead of crashing, in the list and in the detail. */
    @Test
    public void confirmReceiptFailingWithoutAMessageShowsTheFailure() {
        // The activity serves only as a context for the two views.
        GlzOrderListActivity activity = Robolectric.buildActivity(GlzOrderListActivity.class).setup().get();
        ConfirmResponse answer = new ConfirmResponse();
        // Only an error code is set and no message, which is the case under test.
        answer.setCode("error.order_confirm_receive");
        new OrderBottomBtnView(activity).onConfirmReceive(answer);
        assertEquals("确认收货失败", Backend.lastToast());
        // Clearing the toast record makes the second assertion read the detail view's toast rather
        // than the list's.
        ShadowToast.reset();
        new OrderDetailBottomBtnView(activity).onConfirmReceive(answer);
        assertEquals("确认收货失败", Backend.lastToast());
    }

    /** A received order is commented through the web page, then offers the follow-up comment. */
    @Test
    public void commentAReceivedOrderThenFollowUp() {
        Orders.loginAsApp();
        Orders.place("S1002-1", 1, "上海市"); // not received, listed second
        String code = Orders.code(Orders.place("S1001-1", 1, "上海市"));
        Orders.pay(code);
        Orders.ship(code);
        // Receipt is confirmed directly through the API, so the order lands on 待评价 without any
        // taps.
        Orders.call("PUT", "o2ord-b2c/v1/order-trades/confirm-receive?platformOrderCode=" + code, new JsonObject());
        GlzOrderListActivity list = GlzOrderListActivityTest.open();
        Backend.waitFor(() -> GlzOrderListActivityTest.shownPage(list).contains("待评价"));
        // The order at position 1 is the unreceived one, and it shows no comment button.
        assertEquals(View.GONE, item(list, 1, R.id.tv_comment_now).getVisibility());

        item(list, 0, R.id.tv_comment_now).performClick();
        WebView page = WebActivityTest.openStarted(WebActivity.class);
        // The query carries JSON, so it is URL-decoded before the order code and the isAdditional
        // flag are matched.
        String url = URLDecoder.decode(shadowOf(page).getLastLoadedUrl(), StandardCharsets.UTF_8);
        assertTrue(url, url.contains("/pagesB/comment/publishComments") && url.contains(code) && url.contains("\"isAdditional\":false"));

        // the page saves the comment, then tells the app
        JsonObject comment = new JsonObject();
        comment.addProperty("platformOrderCode", code);
        comment.addProperty("commentContent", "吸力很大");
        // The comment is saved through the API, as the web page would save it.
        Orders.call("POST", "o2cmt/v1/glz-product-comment", comment);
        // The page's JavaScript interface, registered as HandBridge, receives the GlzStatusBridge
        // orderCommentChange message, which makes the list refresh that order.
        HippiusBridge bridge = (HippiusBridge) shadowOf(page).getJavascriptInterface("HandBridge");
        bridge.postMessage("{\"className\":\"GlzStatusBridge\",\"function\":\"orderCommentChange\"}");
        // After the refresh the row swaps comment-now for add-comment, and the order shows as 已完成.
        Backend.waitFor(() -> item(list, 0, R.id.tv_add_comment).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, item(list, 0, R.id.tv_comment_now).getVisibility());
        assertTrue(GlzOrderListActivityTest.shownPage(list).contains("已完成"));
        item(list, 0, R.id.tv_add_comment).performClick();
        // The follow-up comment opens the same page, now with isAdditional true.
        String more = URLDecoder.decode(WebActivityTest.nextStarted().getStringExtra(WebActivity.URL), StandardCharsets.UTF_8);
        assertTrue(more, more.contains(code) && more.contains("\"isAdditional\":true"));
    }

    /** A trade-in order's invoice page is handed what its goods line cost, as the order paid it. */
    @Test
    public void applyInvoiceOfATradeInOrderCarriesItsPaidAmount() {
        Orders.loginAsApp();
        // S3001-1 is the trade-in goods, and paying it makes the list offer 申请发票.
        String code = Orders.code(Orders.place("S3001-1", 1, "上海市"));
        Orders.pay(code);
        GlzOrderListActivity list = GlzOrderListActivityTest.open();
        Backend.waitFor(() -> GlzOrderListActivityTest.shownPage(list).contains("申请发票"));
        assertTrue(MineApp.clickText(button(list, R.id.rcv_order), "申请发票"));
        String url = URLDecoder.decode(WebActivityTest.nextStarted().getStringExtra(WebActivity.URL), StandardCharsets.UTF_8);
        // The expected amount goes through Java's double-to-string, so a paid amount of 1999 would
        // have to appear in the URL as "1999.0".
        assertTrue(url, url.contains("/pagesB/order/issueInvoice") && url.contains("\"paidAmount\":\"" + Orders.detail(code).get("paidAmount").getAsDouble() + "\""));
    }

    /** A view of the order at the position on the page that the list shows. */
    static View item(GlzOrderListActivity list, int position, int id) {
        // Scrolling and idling lay out the row; findViewHolderForAdapterPosition returns null for
        // rows that are not laid out, which would fail here with a NullPointerException.
        RecyclerView orders = (RecyclerView) button(list, R.id.rcv_order);
        orders.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return orders.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The button of the first order on the page that the list shows. */
    public static View button(GlzOrderListActivity list, int id) {
        // The visible page is the first fragment with its user-visible hint set and a view;
        // findViewById inside it returns the first match in layout order.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        // The error is thrown when no page has been shown yet.
        throw new AssertionError("no page shown");
    }
}
