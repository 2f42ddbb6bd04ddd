/*
 * Opens the order list through the router after logging in and reads the texts of whichever pager
 * page is visible to the user. shownPage finds that page by its fragment's user-visible hint, and
 * open() and shownPage are public because the parcel and address tests reuse them. The first test
 * checks ordering and tab filtering, and the second checks that a recycled row's pay countdown
 * keeps ticking.
 */
package com.zennomex.glzorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** List my orders by status. */
@RunWith(RobolectricTestRunner.class)
public class GlzOrderListActivityTest {

    @Test
    @Config(qualifiers = "h3200dp") // tall enough for every row: each row takes its own height, not the list's
    public void eachStatusTabListsItsOrdersNewestFirst() {
        // Three unpaid orders first, then one paid order placed last, which should head the list.
        for (int i = 0; i < 3; i++) Orders.place("S1002-1", 1, "上海市");
        Orders.pay(Orders.code(Orders.place("S1001-1", 2, "上海市")));
        GlzOrderListActivity list = open();
        Backend.waitFor(() -> shownPage(list).contains("待发货"));
        List<String> all = shownPage(list);
        // The paid order's awaiting-shipment text comes before the first unpaid text because it is
        // newest, and exactly three unpaid rows follow.
        assertTrue(all.toString(), all.indexOf("待发货") < all.indexOf("待付款") && Collections.frequency(all, "待付款") == 3);
        assertTrue(all.contains("x 2"));

        list.findViewById(R.id.tab_wait_pay).performClick();
        // The tab click sets the activity's status filter to WAIT_PAID.
        assertEquals("WAIT_PAID", list.getCurrentStatus());
        Backend.waitFor(() -> shownPage(list).contains("待付款"));
        List<String> unpaid = shownPage(list);
        // All three unpaid S1002-1 orders show their product name, and the paid order is filtered
        // out.
        assertTrue(unpaid.toString(), Collections.frequency(unpaid, "嵌入式燃气灶 Z5 天然气") == 3 && !unpaid.contains("待发货"));
    }

    @Test
    public void anUnpaidOrdersCountdownKeepsRunningAfterItsRowScrollsOffAndBack() {
        for (int i = 0; i < 3; i++) Orders.place("S1002-1", 1, "上海市");
        GlzOrderListActivity list = open();
        Backend.waitFor(() -> shownPage(list).contains("待付款"));
        RecyclerView rows = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Takes the RecyclerView of the visible fragment, and with several fragments the last
            // visible one wins.
            if (f.getUserVisibleHint()) rows = f.getView().findViewById(R.id.rcv_order);
        }
        View first = rows.getChildAt(0);
        TextView countdown = first.findViewById(R.id.tv_pay_count_down);
        assertTrue(countdown.isShown());

        // Scrolling by a full list height pushes the first row off screen.
        rows.scrollBy(0, rows.getHeight()); // the row leaves the screen and comes back as it was
        // Each always-true wait gives the wait helper one pass after the scroll before the next
        // step.
        Backend.waitFor(() -> true);
        rows.scrollBy(0, -rows.getHeight());
        Backend.waitFor(() -> true);
        // The same view object returns at position 0, so the row was not recreated.
        assertSame(first, rows.getChildAt(0));
        String shown = countdown.getText().toString();
        // The countdown text changes after the round trip, so its timer survived the scroll.
        Backend.waitFor(() -> !countdown.getText().toString().equals(shown));
    }

    public static GlzOrderListActivity open() {
        Backend.login();
        ARouter.getInstance().build("/glzOrderList/OrderListActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GlzOrderListActivity.class, intent).setup().get();
    }

    /** The texts of the page that the pager shows. */
    public static List<String> shownPage(GlzOrderListActivity list) {
        // Only a fragment that is user-visible and has a view counts; otherwise the empty list
        // lets callers' waits keep polling.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return Backend.visibleTexts(f.getView());
            }
        }
        return List.of();
    }
}
