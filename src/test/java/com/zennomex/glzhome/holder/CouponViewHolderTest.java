/*
 * Takes one coupon in the home page's coupon area from a guest to a logged-in user. The first tap
 * on the coupon's receive button must send a guest to the login page. After Backend.login, the
 * same tap must receive the coupon, and the button text turns from 立即领取 to 去使用.
 */
package com.zennomex.glzhome.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzhome.HomeScreen;
import com.zennomex.glzhome.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Receive a coupon from the home page's coupon area. */
@RunWith(RobolectricTestRunner.class)
public class CouponViewHolderTest {

    @Test
    public void guestIsSentToLoginThenReceivesTheCouponAndTheButtonTurnsToUse() {
        Activity home = HomeScreen.start();
        RecyclerView list = home.findViewById(R.id.rv_parent);
        CouponViewHolder area = HomeScreen.row(list, CouponViewHolder.class);
        RecyclerView coupons = area.itemView.findViewById(R.id.coupon_rv);
        // Exactly two coupons are expected, and the first child is the one tapped throughout.
        assertEquals(2, coupons.getAdapter().getItemCount());
        View first = coupons.getChildAt(0);
        assertTrue(Backend.visibleTexts(first).containsAll(java.util.List.of("¥100", "满1000元可用", "立即领取")));

        first.findViewById(R.id.item_useLbl_ll).performClick();
        Intent login = HomeScreen.nextStarted();
        assertEquals("com.zennomex.glzlogin.LoginActivity", login.getComponent().getClassName());

        Backend.login();
        // Resetting the guard keeps the second tap, soon after the first, from being dropped as a
        // double tap.
        HomeScreen.resetClickGuard();
        first.findViewById(R.id.item_useLbl_ll).performClick();
        // The child is looked up again on each check instead of reusing first, in case the list
        // swaps the view when it rebinds.
        Backend.waitFor(() -> Backend.visibleTexts(coupons.getChildAt(0)).contains("去使用"));
    }
}
