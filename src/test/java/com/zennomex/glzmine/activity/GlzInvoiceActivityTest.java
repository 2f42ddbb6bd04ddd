/*
 * Sets up two paid orders with invoice requests through the order helpers, carries one of them to
 * received, and then checks the invoice centre. One order's invoice is still being issued and the
 * other's is issued. The all tab shows both, the issued tab shows only the second, and its
 * view-invoice button starts GlzViewInvoiceActivity with that order's code. view() finds each
 * tab's GlzInvoiceListFragment by its invoiceStatus argument, with the empty string for all, and
 * page() reads its visible texts.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.fragment.GlzInvoiceListFragment;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.activity.GlzViewInvoiceActivity;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The invoice centre lists the invoices of two orders, by status, and one opens its invoice page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GlzInvoiceActivityTest {

    @Test
    public void issuedInvoicesListedByStatusAndOneOpens() {
        // Two orders on different goods; the returned codes are the texts the lists are searched
        // for.
        String applying = invoicedOrder("S1002-1"), issued = invoicedOrder("S2001-1");
        // Shipping and then confirming receipt moves the second order's invoice to issued, while
        // the first stays in progress.
        Orders.ship(issued);
        Orders.call("PUT", "o2ord-b2c/v1/order-trades/confirm-receive?platformOrderCode=" + issued, new JsonObject());

        Activity centre = MineApp.openEntrance(MineApp.openMineTab(), "发票中心");
        Backend.waitFor(() -> {
            MineApp.frame();
            return page(centre, "").containsAll(List.of(applying, issued));
        });
        // Both status labels and the view button appear on the all tab.
        assertTrue(page(centre, "").containsAll(List.of("开票中", "已开票", "查看发票")));

        MineApp.clickText(centre.findViewById(R.id.mi_invoice), "已开票");
        Backend.waitFor(() -> {
            MineApp.frame();
            return page(centre, "INVOICED").contains(issued);
        });
        assertFalse(page(centre, "INVOICED").contains(applying));

        MineApp.resetClickGuard();
        MineApp.clickText(view(centre, "INVOICED"), "查看发票");
        Intent started = MineApp.next();
        assertEquals(GlzViewInvoiceActivity.class.getName(), started.getComponent().getClassName());
        // The order code travels in the PlatformOrderCode extra.
        assertEquals(issued, started.getStringExtra("PlatformOrderCode"));
        Activity invoice = MineApp.open(started);
        // The invoice page shows the title that was requested for the order.
        Backend.waitFor(() -> MineApp.texts(invoice).contains("上海某某科技有限公司"));
    }

    /** A paid order whose invoice was asked for, as the invoice page asks; its code. */
    private static String invoicedOrder(String sku) {
        // Each order is placed under the app login for one item with a 上海市 address, and is paid
        // before the invoice request.
        Orders.loginAsApp();
        String code = Orders.code(Orders.place(sku, 1, "上海市"));
        Orders.pay(code);
        JsonObject request = new JsonObject();
        request.addProperty("platformOrderCode", code);
        request.addProperty("invoiceName", "上海某某科技有限公司");
        request.addProperty("invoiceTitleTypeCode", "COMPANY");
        request.addProperty("invoiceCode", "91310000MA1FL00000");
        // Posts the invoice request with a company title, in the same shape the invoice page
        // sends.
        Orders.call("POST", "o2ord-b2c/v1/order-trades/invoice", request);
        return code;
    }

    private static View view(Activity centre, String status) {
        for (Fragment f : ((FragmentActivity) centre).getSupportFragmentManager().getFragments())
            if (f instanceof GlzInvoiceListFragment && status.equals(f.requireArguments().getString("invoiceStatus"))) return f.requireView();
        // When no tab fragment matches, the test fails and names the status.
        throw new AssertionError(status);
    }

    private static List<String> page(Activity centre, String status) {
        return Backend.visibleTexts(view(centre, status));
    }
}
