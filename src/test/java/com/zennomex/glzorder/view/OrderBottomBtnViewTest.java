package com.zennomex.glzorder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.activity.GlzOrderListActivity;
import com.zennomex.glzorder.activity.GlzOrderListActivityTest;
import com.zennomex.glzorder.dialog.GlzOrderCancelDialog;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 31: cancel (with a reason), buy again, delete and confirm receipt from the order list's buttons. */
@RunWith(RobolectricTestRunner.class)
public class OrderBottomBtnViewTest {

    @Test
    public void cancelWithReasonThenBuyAgainAndDelete() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S1002-1", 1, "上海市"));
        GlzOrderListActivity list = GlzOrderListActivityTest.open();
        Backend.waitFor(() -> GlzOrderListActivityTest.shownPage(list).contains("待付款"));

        button(list, R.id.tv_cancel_order).performClick();
        ShadowLooper.idleMainLooper();
        GlzOrderCancelDialog dialog = (GlzOrderCancelDialog) list.getSupportFragmentManager().findFragmentByTag("orderCancel");
        Backend.waitFor(() -> Backend.visibleTexts(dialog.requireView()).contains("地址填错了"));
        dialog.requireView().findViewById(R.id.tv_ok).performClick(); // no reason chosen yet
        assertEquals(Utils.getString(R.string.glz_order_select_cancel_reason_tip), lastToast());
        assertEquals("WAIT_PAID", Orders.status(code));
        RecyclerView reasons = dialog.requireView().findViewById(R.id.rcv_reason);
        reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlt_reason).performClick();
        dialog.requireView().findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> "TRADE_CLOSED".equals(Orders.status(code)));
        assertEquals("WRONG_ADDRESS", Orders.detail(code).get("cancelReason").getAsString());

        // the closed order offers buy again (back to the cart tab, the line in the cart) and delete
        Backend.waitFor(() -> button(list, R.id.tv_order_delete).getVisibility() == View.VISIBLE);
        TextView main = (TextView) button(list, R.id.tv_main_btn);
        assertEquals(Utils.getString(R.string.glz_order_buy_again), main.getText().toString());
        main.performClick();
        Backend.waitFor(() -> Orders.call("GET", "o2cart/v1/carts/list", null).toString().contains("S1002-1"));
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("glzShoppingCart", home.getStringExtra("pageCode"));

        button(list, R.id.tv_order_delete).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> !Orders.call("GET", "o2ord-b2c/v1/order-trades", null).toString().contains(code));
    }

    @Test
    public void confirmReceiptOfAShippedOrder() {
        Orders.loginAsApp();
        String code = Orders.code(Orders.place("S1001-1", 1, "上海市"));
        Orders.pay(code);
        Orders.ship(code);
        GlzOrderListActivity list = GlzOrderListActivityTest.open();
        Backend.waitFor(() -> GlzOrderListActivityTest.shownPage(list).contains("待收货"));
        TextView main = (TextView) button(list, R.id.tv_main_btn);
        assertEquals(Utils.getString(R.string.glz_order_confirm_receipt), main.getText().toString());
        assertFalse(button(list, R.id.tv_cancel_order).getVisibility() == View.VISIBLE);

        main.performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> "TRADE_FINISHED".equals(Orders.status(code)));
        Backend.waitFor(() -> Utils.getString(R.string.glz_receive_confirm_success).equals(lastToast()));
    }

    /** The button of the first order on the page that the list shows. */
    public static View button(GlzOrderListActivity list, int id) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page shown");
    }

    public static String lastToast() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.join(" ", Backend.visibleTexts(toast.getView()));
    }
}
