/*
 * Opens the cart tab over a filled cart, opens a shop's coupon dialog and receives coupons from
 * it. Each tap is checked both by the dialog row's state and by the server's record. The second
 * coupon is first received directly at the server, so the app's tap must show the server's limit
 * message in the app's own toast view.
 */
package com.zennomex.glzshoppingcart.view;

import static com.zennomex.glzshoppingcart.fragment.CartFixture.click;
import static com.zennomex.glzshoppingcart.fragment.CartFixture.row;
import static com.zennomex.glzshoppingcart.fragment.CartFixture.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zennomex.glzshoppingcart.R;
import com.zennomex.glzshoppingcart.fragment.CartFixture;
import com.zennomex.testing.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The coupons of a shop in the cart, received from the coupon dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CouponTicketDialogTest {

    /**
     * Pauses, stops and destroys whatever Backend.open showed, so that timers and subscriptions
     * don't run on into the next test.
     */
    @After
    public void closeScreens() {
        Backend.closeAll();
    }

    @Test
    public void shopCouponsFromTheCartAreReceived() {
        CartFixture.fill("S1001-1");
        FragmentActivity home = (FragmentActivity) CartFixture.openCartTab();
        View cart = home.findViewById(R.id.slv);
        Backend.waitFor(() -> Backend.visibleTexts(cart).contains("官方自营店"));
        click(shown(cart, "领券"));

        // The dialog is looked up by the fragment tag "0".
        CouponTicketDialog dialog = (CouponTicketDialog) home.getSupportFragmentManager().findFragmentByTag("0");
        View list = dialog.getDialog().findViewById(R.id.rv_coupon);
        Backend.waitFor(() -> Backend.visibleTexts(list).containsAll(List.of("满1000元可用", "满200元可用")));
        click(row(list, "满1000元可用").findViewById(R.id.tv_receive));
        // A received coupon's button turns INVISIBLE rather than GONE, so the row keeps its size
        // while the button is hidden.
        Backend.waitFor(() -> row(list, "满1000元可用").findViewById(R.id.tv_receive).getVisibility() == View.INVISIBLE);
        // The server's list of received coupons must now hold coupon CP100.
        assertTrue(Backend.call("POST", "o2mkt-b2c/v1/coupon-self/center-received", "{}").toString().contains("CP100"));

        // the other coupon was taken meanwhile on another device: the tap is refused with the limit message
        Backend.call("POST", "o2mkt-b2c/v1/coupon-self/receive-coupon", "{\"couponDefineCode\":\"CP20\"}");
        // Clearing earlier toasts makes the wait below end only on the toast that this tap causes.
        ShadowToast.reset();
        click(row(list, "满200元可用").findViewById(R.id.tv_receive));
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The text is read from the tv_msg view of the app's own toast layout, not from a plain
        // toast text.
        assertEquals("已达到领取上限", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString());
    }
}
