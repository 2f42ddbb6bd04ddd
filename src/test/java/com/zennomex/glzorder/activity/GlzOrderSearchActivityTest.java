/*
 * Opens order search from the order list's search bar, types an order code and checks that only
 * the matching order shows. Two orders are placed so that leaving one out is visible. search()
 * fills the field, taps the search button and idles the main looper.
 */
package com.zennomex.glzorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zennomex.glz.category.Screens;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search my orders from the order list's search bar. */
@RunWith(RobolectricTestRunner.class)
public class GlzOrderSearchActivityTest {

    @Test
    public void findsTheOrderByItsCode() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S2001-1", 1, "上海市"));
        // Its product name must not appear in the results.
        Orders.place("S1002-1", 1, "上海市"); // another order, which the search leaves out
        GlzOrderListActivity list = GlzOrderListActivityTest.open();
        // The bar is clicked through its hint text, and the started intent must be the search
        // activity.
        Screens.click(list.findViewById(R.id.search_bar), "搜索我的订单");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GlzOrderSearchActivity.class.getName(), intent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(GlzOrderSearchActivity.class, intent).setup().get();

        search(search, code);
        // The product name of the S2001-1 order shows when the search result arrives.
        Backend.waitFor(() -> Backend.visibleTexts(search.getWindow().getDecorView()).contains("燃气热水器 16L 16升"));
        assertTrue(Backend.visibleTexts(search.getWindow().getDecorView()).contains("待付款"));
        assertTrue(Backend.visibleTexts(search.getWindow().getDecorView()).stream().noneMatch(t -> t.startsWith("嵌入式燃气灶")));
    }

    private static void search(Activity search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        search.findViewById(R.id.tv_search).performClick();
        // Runs queued main-thread work so the search request starts before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
