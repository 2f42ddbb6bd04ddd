/*
 * Drives the message centre end to end against the test backend: the mine header's message icon
 * opens the centre, the account category opens its list, and tapping a message starts its target
 * page. MineApp.next returns the intent the last click started and MineApp.open launches it, so
 * each step depends on the click before it. The unread count is read again on a second opening of
 * the centre to show that the tapped message was marked read.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The message centre from the mine header: unread count, a category's messages, one opens its target and is read. */
@RunWith(RobolectricTestRunner.class)
public class GlzMessageCenterActivityTest {

    @Test
    public void openAccountMessageReachesCouponsAndIsRead() {
        Activity home = MineApp.openMineTab();
        // Resets the double-tap guard so the next click is handled.
        MineApp.resetClickGuard();
        messageIcon(home).performClick();
        Activity centre = MineApp.open(MineApp.next());
        TextView unread = centre.findViewById(R.id.tv_unread_count);
        // The count is loaded from the server, so the test polls until four unread show; the last
        // check compares with this number.
        Backend.waitFor(() -> "未读消息 4 条".equals(unread.getText().toString()));

        MineApp.resetClickGuard();
        centre.findViewById(R.id.rl_message_account).performClick();
        Activity list = MineApp.open(MineApp.next());
        Backend.waitFor(() -> {
            MineApp.frame();
            return MineApp.texts(list).contains("积分到账");
        });
        List<String> shown = MineApp.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("账户通知", "优惠券到账", "满100减20优惠券已放入您的账户", "2024年05月04日 08:00")));
        assertTrue(shown.indexOf("优惠券到账") < shown.indexOf("积分到账")); // newest first

        MineApp.resetClickGuard();
        MineApp.clickText(list.getWindow().getDecorView(), "优惠券到账");
        assertEquals(GlzCouponActivity.class.getName(), MineApp.next().getComponent().getClassName());

        MineApp.resetClickGuard();
        messageIcon(home).performClick();
        TextView again = MineApp.open(MineApp.next()).findViewById(R.id.tv_unread_count);
        // One fewer than the four at the start, which holds only if opening the coupon message
        // marked it read at the server.
        Backend.waitFor(() -> "未读消息 3 条".equals(again.getText().toString()));
    }

    /** The mine header's message icon (the home tab's header has one too). */
    private static android.view.View messageIcon(Activity home) {
        // Starts inside the mine page's component list and climbs parents until the nearest
        // ancestor contains a message icon, so the icon returned is the mine header's and not the
        // home tab's.
        android.view.View mine = home.findViewById(R.id.rcv_component);
        while (mine.findViewById(R.id.iv_message) == null) mine = (android.view.View) mine.getParent();
        return mine.findViewById(R.id.iv_message);
    }
}
