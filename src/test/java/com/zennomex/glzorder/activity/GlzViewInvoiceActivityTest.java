/*
 * Requests an invoice for a paid order and views it as it moves from issuing to issued. The detail
 * page's apply button opens the web invoice page, whose request the test then posts itself to the
 * backend. The view button opens GlzViewInvoiceActivity, which hides the amount and bottom bar
 * while issuing and shows them once an InvoiceChangeEvent reloads it after receipt. Tapping the
 * invoice count downloads the PDF and hands its path to the PDF viewer.
 */
package com.zennomex.glzorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zennomex.baselibrary.activity.PdfViewerActivity;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.glzbaselibrary.rxbus.InvoiceChangeEvent;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** An order's invoice requested through the invoice page, then viewed while issued and once issued, with its PDF. */
@RunWith(RobolectricTestRunner.class)
public class GlzViewInvoiceActivityTest {

    /**
     * Waits for the awaiting-shipment status first, then for the given button, because the button
     * appears only after the detail has loaded.
     */
    static void waitShown(Activity a, int id) {
        Backend.waitFor(() -> Backend.visibleTexts(a.getWindow().getDecorView()).contains("待发货"));
        Backend.waitFor(() -> a.findViewById(id) != null && a.findViewById(id).isShown());
    }

    @Test
    public void requestsAndViewsTheInvoiceOfAnOrder() throws IOException {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S2001-1", 1, "上海市"));
        Orders.pay(code);
        Activity detail = GlzAfterSaleFinishActivityTest.openDetail(code);
        waitShown(detail, R.id.tv_apply_invoice);
        // Before any request only the apply button is shown.
        assertFalse(detail.findViewById(R.id.tv_view_invoice).isShown());
        detail.findViewById(R.id.tv_apply_invoice).performClick();
        String page = GlzAfterSaleFinishActivityTest.url(WebActivityTest.nextStarted());
        // The web page's address carries the order code and the 2999 amount.
        assertTrue(page, page.contains("/pagesB/order/issueInvoice") && page.contains(code) && page.contains("2999"));

        JsonObject request = new JsonObject(); // what the invoice page sends
        request.addProperty("platformOrderCode", code);
        request.addProperty("invoiceName", "上海某某科技有限公司");
        request.addProperty("invoiceTitleTypeCode", "COMPANY");
        request.addProperty("invoiceTitleTypeMeaning", "企业");
        request.addProperty("invoiceCode", "91310000MA1FL00000");
        request.addProperty("invoiceContentMeaning", "商品明细");
        // Posted directly to the backend, as the web page would.
        Orders.call("POST", "o2ord-b2c/v1/order-trades/invoice", request);

        Activity again = GlzAfterSaleFinishActivityTest.openDetail(code);
        waitShown(again, R.id.tv_view_invoice);
        again.findViewById(R.id.tv_view_invoice).performClick();
        Intent started = WebActivityTest.nextStarted();
        assertEquals(GlzViewInvoiceActivity.class.getName(), started.getComponent().getClassName());
        Activity invoice = Robolectric.buildActivity(GlzViewInvoiceActivity.class, started).setup().get();
        View root = invoice.getWindow().getDecorView();
        // The issuing status shows the loaded invoice, and the title, tax number and invoice type
        // come from the request.
        Backend.waitFor(() -> Backend.visibleTexts(root).contains("开票中"));
        String texts = Backend.visibleTexts(root).toString();
        assertTrue(texts, texts.contains("上海某某科技有限公司") && texts.contains("91310000MA1FL00000") && texts.contains("电子普通发票"));
        assertFalse(invoice.findViewById(R.id.rlt_invoice_amount).isShown());
        assertFalse(invoice.findViewById(R.id.rlt_bottom).isShown());

        // received, the invoice is issued; the page's invoiceChange reloads it
        Orders.ship(code);
        Orders.call("PUT", "o2ord-b2c/v1/order-trades/confirm-receive?platformOrderCode=" + code, new JsonObject());
        // The event makes the open page reload without being rebuilt.
        RxBus.get().post(new InvoiceChangeEvent());
        Backend.waitFor(() -> Backend.visibleTexts(root).contains("已开票"));
        assertTrue(invoice.findViewById(R.id.rlt_invoice_amount).isShown());
        assertTrue(invoice.findViewById(R.id.rlt_bottom).isShown());

        // the issued invoice's PDF is downloaded and handed to the viewer (Robolectric has no PdfRenderer to draw it)
        MineApp.clickText(root, "共1张发票");
        Intent pdf = WebActivityTest.nextStarted();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("title"), pdf.getStringExtra("title").endsWith(".pdf"));
        // The viewer receives a local file path, which is read back to check its content.
        byte[] file = Files.readAllBytes(Paths.get(pdf.getStringExtra("path")));
        // A PDF file begins with the ASCII bytes "%PDF".
        assertEquals("%PDF", new String(file, 0, 4, StandardCharsets.US_ASCII));
    }
}
