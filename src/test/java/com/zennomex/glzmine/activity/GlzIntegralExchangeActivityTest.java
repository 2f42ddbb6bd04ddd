/*
 * Follows points from the mine tab. A server-side check-in comes first, then the points page's
 * level, balance and goods, one coupon redeemed, a second try refused for lack of points, the
 * exchange history tab, and the points history page. The balance is 305 after the check-in and 105
 * after a 200-point redeem, so a second 200-point redeem fails against 105. redeem() clears the
 * click guard, taps exchange, confirms, and waits for either the success dialog or a toast.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Points from the mine tab: level and balance, redeem a coupon (once more than the balance allows), exchange and points history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GlzIntegralExchangeActivityTest {

    @Test
    public void redeemCouponThenSeeBalanceAndHistory() {
        Backend.login();
        Backend.call("POST", "o2cum/v1/checkin", "{}"); // 300 + 5 points
        Activity home = MineApp.openMineTab();
        MineApp.resetClickGuard();
        MineApp.clickText(home.getWindow().getDecorView(), "积分");
        Activity points = MineApp.open(MineApp.next());
        TextView balance = points.findViewById(R.id.tv_integral_value);
        View root = points.getWindow().getDecorView();
        Backend.waitFor(() -> {
            MineApp.frame();
            // Waits for both the balance and the 新人红包 goods text before the page is read.
            return "305".equals(balance.getText().toString()) && MineApp.texts(points).contains("新人红包");
        });
        assertTrue(MineApp.texts(points).containsAll(List.of("普通会员", "新人20元券 新人专享", "满 200 元可用", "200", "立即兑换", "500", "已抢光")));

        redeem(root);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您，兑换成功", ((TextView) done.findViewById(R.id.tv_icon_tip)).getText().toString());
        done.findViewById(R.id.tv_ok).performClick();
        // Confirming the success dialog reloads the balance: 305 − 200 = 105.
        Backend.waitFor(() -> "105".equals(balance.getText().toString()));

        redeem(root); // the list still offers it, but 105 points are not enough
        Backend.waitFor(() -> "积分余额不足".equals(Backend.lastToast()));

        MineApp.clickText(points.findViewById(R.id.mi_exchange), "兑换历史");
        Backend.waitFor(() -> {
            MineApp.frame();
            return MineApp.texts(points).contains("-200积分");
        });

        MineApp.resetClickGuard();
        MineApp.clickText(root, "我的积分");
        Activity history = MineApp.open(MineApp.next());
        Backend.waitFor(() -> {
            MineApp.frame();
            return MineApp.texts(history).contains("+5");
        });
        // The points history shows the same total as the points page.
        assertEquals("105", ((TextView) history.findViewById(R.id.tv_total_integral)).getText().toString());
        assertTrue(MineApp.texts(history).contains("每日签到"));
    }

    private static void redeem(View root) {
        MineApp.resetClickGuard();
        MineApp.clickText(root, "立即兑换");
        // The latest dialog is the confirmation the exchange tap opened, and its ok button
        // submits.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Either ending satisfies the wait: success shows a dialog holding the tip view, and a
        // refusal shows a toast.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_icon_tip) != null || Backend.lastToast() != null);
    }
}
