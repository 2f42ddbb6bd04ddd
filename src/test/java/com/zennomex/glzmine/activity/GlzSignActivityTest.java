/*
 * Opens the sign-in page, waits for the rule from the server, signs in once and checks the points
 * dialog, the disabled button and the day count, then turns on the reminder. The points dialog is
 * found as the latest dialog holding a tv_point view, since other dialogs may open first.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Daily sign-in from the mine tab: the rules, a first sign-in with its points, and the day counted. */
@RunWith(RobolectricTestRunner.class)
public class GlzSignActivityTest {

    @Test
    public void signInOnceGivesTheDailyPoints() {
        Activity sign = MineApp.openEntrance(MineApp.openMineTab(), "积分签到");
        TextView rule = sign.findViewById(R.id.tv_sign_rule), days = sign.findViewById(R.id.tv_sign_day), button = sign.findViewById(R.id.tv_sign);
        // The rule text is loaded from the server, so the test waits until it is non-empty.
        Backend.waitFor(() -> rule.length() > 0);
        assertEquals("每日签到赠送5积分；连续签到7天，赠送20积分", rule.getText().toString());
        assertEquals("0", days.getText().toString());

        MineApp.clickText(sign.getWindow().getDecorView(), "签到");
        // the points dialog (other pop-ups of the start may show too)
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_point) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        // Five points, the daily amount the rule states.
        assertEquals("+5", ((TextView) done.findViewById(R.id.tv_point)).getText().toString());
        assertEquals("今日已签到", button.getText().toString());
        assertFalse(button.isClickable());
        // The counter updates from 0 to 1 after the sign-in call.
        Backend.waitFor(() -> "1".equals(days.getText().toString()));

        MineApp.clickText(sign.getWindow().getDecorView(), "开启签到提醒");
        // Once the reminder is on, the label switches to its off text.
        Backend.waitFor(() -> MineApp.texts(sign).contains("关闭签到提醒"));
    }
}
