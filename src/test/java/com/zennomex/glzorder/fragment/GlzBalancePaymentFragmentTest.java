/*
 * Pays the balance of a presale order from the order detail's balance dialog, optionally lowered
 * by balance red packets. openBalance taps the main button, finds the dialog fragment by its tag
 * and waits for the amount due, and rowOf finds a red-packet row among the list's attached
 * children. The first test picks two packets, checks the new payable and the cash desk's amount,
 * and pays; the second confirms an empty list and keeps the full balance.
 */
package com.zennomex.glzorder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.activity.GlzAfterSaleFinishActivityTest;
import com.zennomex.glzorder.activity.GlzCashDeskActivity;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The balance of a presale order, lowered by the red packets picked for it, then paid at the cash desk. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // the order detail's goods row on screen below its header
public class GlzBalancePaymentFragmentTest {

    /**
     * Only rows currently laid out are searched, so a row off screen returns null until the list
     * is scrolled to it.
     */
    static View rowOf(View root, String text) {
        RecyclerView list = root.findViewById(R.id.rcv_red_packet);
        for (int i = 0; i < list.getChildCount(); i++)
            if (Backend.visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /** Taps the order detail's main button and waits for the balance dialog with its amount due. */
    static View openBalance(Activity detail) {
        detail.findViewById(R.id.tv_main_btn).performClick();
        Backend.waitFor(() -> ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("GlzBalancePaymentDialog") != null);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("GlzBalancePaymentDialog");
        View root = dialog.getDialog().getWindow().getDecorView();
        // 2799 is the balance: the 2999 presale price less the 200 deposit.
        Backend.waitFor(() -> Backend.visibleTexts(root).toString().contains("2799"));
        return root;
    }

    @Test
    public void picksRedPacketsForTheBalanceAndPaysTheRest() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S2001-1", 1, "上海市", "ACT-PS-01"));
        // Placing under the presale activity records only the deposit as paid.
        assertEquals(200.0, Orders.detail(code).get("paidAmount").getAsDouble(), 0.001); // the deposit first
        Orders.pay(code);
        // Paying the deposit leaves the order waiting for its final payment.
        assertEquals("DEPOSIT_PAID_FINAL_NOPAID", Orders.status(code));

        Activity detail = GlzAfterSaleFinishActivityTest.openDetail(code);
        Backend.waitFor(() -> Backend.visibleTexts(detail.getWindow().getDecorView()).contains("待付尾款"));
        List<String> rows = Backend.visibleTexts(detail.getWindow().getDecorView());
        // The goods row shows the presale price, not zero.
        assertTrue(rows.toString(), rows.contains("¥2999") && !rows.contains("¥0")); // the goods row at the presale's price
        View root = openBalance(detail);

        root.findViewById(R.id.rlt_red_packet).performClick();
        Backend.waitFor(() -> root.findViewById(R.id.rcv_red_packet) != null && rowOf(root, "尾款红包100元") != null);
        RecyclerView list = root.findViewById(R.id.rcv_red_packet);
        // Scrolls to the last packet so its row is attached and rowOf can find it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.waitFor(() -> rowOf(root, "尾款红包500元") != null);
        assertFalse(rowOf(root, "尾款红包500元").isEnabled()); // the balance is below its threshold
        // Back to the top, where the 50 and 100 packets are laid out to be tapped.
        list.scrollToPosition(0);
        Backend.waitFor(() -> rowOf(root, "尾款红包50元") != null && rowOf(root, "尾款红包100元") != null);
        rowOf(root, "尾款红包50元").performClick();
        rowOf(root, "尾款红包100元").performClick();
        root.findViewById(R.id.tv_confirm).performClick();
        // The backend records the picked total, 50 + 100 = 150.
        Backend.waitFor(() -> Orders.detail(code).get("selectRedAmount").getAsDouble() == 150.0);
        Backend.waitFor(() -> root.findViewById(R.id.tv_total_price_payable) != null
                && Backend.visibleTexts(root.findViewById(R.id.tv_total_price_payable)).toString().contains("2649"));

        root.findViewById(R.id.tv_payment).performClick();
        Intent desk = WebActivityTest.nextStarted();
        assertEquals(GlzCashDeskActivity.class.getName(), desk.getComponent().getClassName());
        // The cash desk receives the same 2649 as a string extra.
        assertEquals(2649.0, Double.parseDouble(desk.getStringExtra("paymentAmount")), 0.001);
        // The cash desk's merchant order number is the order code prefixed with "MB".
        assertEquals("MB" + code, desk.getStringExtra("merchantOrderNum"));
        Orders.pay(code); // the balance less the red packets settles the order
        assertEquals("PAID", Orders.status(code));
    }

    @Test
    public void confirmingWithNoRedPacketsGoesBackToTheBalance() {
        // Removes the activity's balance red packets so the picker lists none.
        Backend.server().withdrawBalanceRedPackets("ACT-PS-01");
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S2001-1", 1, "上海市", "ACT-PS-01"));
        Orders.pay(code);

        Activity detail = GlzAfterSaleFinishActivityTest.openDetail(code);
        Backend.waitFor(() -> Backend.visibleTexts(detail.getWindow().getDecorView()).contains("待付尾款"));
        View root = openBalance(detail);

        root.findViewById(R.id.rlt_red_packet).performClick();
        Backend.waitFor(() -> Backend.visibleTexts(root).contains("暂无可用红包"));
        root.findViewById(R.id.tv_confirm).performClick();
        // The picker's confirm button disappears once confirming closes the picker.
        Backend.waitFor(() -> root.findViewById(R.id.tv_confirm) == null);
        assertTrue(Backend.visibleTexts(root).toString().contains("2799"));
        // With nothing picked, the balance stays 2799 and the recorded red-packet amount stays
        // zero.
        assertEquals(0.0, Orders.detail(code).get("selectRedAmount").getAsDouble(), 0.001);
    }
}
