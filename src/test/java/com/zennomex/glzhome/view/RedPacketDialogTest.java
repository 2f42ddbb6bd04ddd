/*
 * Follows the new-customer red packet pop-up through each state of its one button. A guest's tap
 * opens login, a logged-in tap claims the packet and shows the success tip, and a further tap
 * starts a page whose pageCode is checked. A second dialog, built by RedPacketDialog.newInstance
 * from a hand-parsed RedPacketInfo, then claims the same packet again, and the refusal must appear
 * in the fail tip.
 */
package com.zennomex.glzhome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennomex.glzhome.HomeScreen;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.RedPacketInfo;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new-customer red packet pop-up on the home page. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDialogTest {

    @Test
    public void guestSeesThePacketLogsInAndReceivesItThenOpensTheNewUserPage() {
        Activity home = HomeScreen.start();
        
        Dialog dialog = HomeScreen.shown(RedPacketDialog.class);
        assertTrue(Backend.visibleTexts(dialog.getWindow().getDecorView()).containsAll(java.util.List.of("新人红包", "50")));

        dialog.findViewById(R.id.iv_check_packet).performClick();
        assertEquals("com.zennomex.glzlogin.LoginActivity", HomeScreen.nextStarted().getComponent().getClassName());

        Backend.login();
        // No new dialog is built after login. The open one must act on the new login state for
        // this tap.
        dialog.findViewById(R.id.iv_check_packet).performClick();
        TextView tip = dialog.findViewById(R.id.tv_geted_tip);
        Backend.waitFor(() -> "领取成功".equals(tip.getText().toString()));

        // The same iv_check_packet view serves all three steps. What a tap does depends on the
        // state the previous tap left.
        dialog.findViewById(R.id.iv_check_packet).performClick();
        Intent page = HomeScreen.nextStarted();
        assertEquals("PAGE202508001", page.getStringExtra("pageCode"));

        // a second claim of the same packet: the server refuses it and the pop-up says it was already received
        RedPacketInfo info = new Gson().fromJson("{\"redPacketCode\":\"RP-NEW\",\"redPacketName\":\"新人红包\",\"packetAmount\":50}", RedPacketInfo.class);
        // The home activity is passed as host; it is still alive under the page that was just
        // started.
        RedPacketDialog again = RedPacketDialog.newInstance(home, info);
        again.show();
        again.findViewById(R.id.iv_check_packet).performClick();
        TextView failTip = again.findViewById(R.id.tv_get_fail_tip);
        Backend.waitFor(() -> "已领取".equals(failTip.getText().toString()));
    }
}
