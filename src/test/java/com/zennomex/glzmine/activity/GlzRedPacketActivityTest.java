/*
 * Seeds three red packets through the backend and checks how the packet page splits them into a
 * usable list and a history list, each found through its fragment type. Rows are tapped through
 * their content view, and each tap starts a web page whose URL carries the packet's code and
 * state. The rules dialog's text comes from the CMS and is read with the home module's
 * shownAgreement helper.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzhome.activity.GlzCustomActivityTest;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.fragment.GlzRpFragment;
import com.zennomex.glzmine.fragment.GlzRpHistoryFragment;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** My red packets from the mine tab: the usable ones with their total, the expired one in the history, each opening its detail page; the rules dialog shows its CMS text. */
@RunWith(RobolectricTestRunner.class)
public class GlzRedPacketActivityTest {

    @Test
    public void usableAndHistoryPacketsOpenTheirDetail() {
        Activity home = MineApp.openMineTab();
        // three packets received (as the home page's red packet dialog does); the spring one has run out
        Backend.call("PUT", "o2mkt-b2c/v1/glz-user-red-packet/use",
                "[{\"redPacketCode\":\"RP-NEW\"},{\"redPacketCode\":\"RP-SPRING\"},{\"redPacketCode\":\"RP-SIGN\"}]");
        // The packets are seeded before the page opens so its first load includes them.
        Activity page = MineApp.openEntrance(home, "红包");
        // Both lists are looked up at once, so both fragments must already be attached when the
        // page opens.
        RecyclerView usable = list(page, false), history = list(page, true);
        Backend.waitFor(() -> {
            MineApp.frame();
            return Backend.visibleTexts(usable).containsAll(List.of("新人红包", "签到红包"));
        });
        // Two of the three packets are usable because the spring packet has run out.
        assertEquals(2, usable.getAdapter().getItemCount());
        // The total of the usable packets shown on the page.
        assertTrue(MineApp.texts(page).contains("¥60.00"));

        detail(usable, "签到红包");
        Intent web = MineApp.next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra(WebActivity.URL);
        // The detail URL names the packet's code RE2 and its state UNUSED.
        assertTrue(url, url.contains("/pagesB/redPacket/redPacketDetail") && url.contains("RE2") && url.contains("UNUSED"));

        // Switching tabs loads the history list, which is polled like the first.
        MineApp.clickText(page.findViewById(R.id.mi_red_packet), "历史红包");
        Backend.waitFor(() -> {
            MineApp.frame();
            return Backend.visibleTexts(history).contains("春节红包");
        });
        assertEquals(1, history.getAdapter().getItemCount());
        // The expired row shows its validity range.
        assertTrue(Backend.visibleTexts(history).contains("2024/01/01 - 2024/02/29"));
        detail(history, "春节红包");
        url = MineApp.next().getStringExtra(WebActivity.URL);
        assertTrue(url, url.contains("RE1") && url.contains("OVERDUE"));

        MineApp.clickText(page.getWindow().getDecorView(), "使用说明");
        MineApp.frame();
        // The rules dialog fragment is added under the tag "0".
        DialogFragment rules = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("0");
        assertEquals("[红包使用规则]<p>红包在有效期内下单时抵扣，过期作废。</p>", GlzCustomActivityTest.shownAgreement(rules.getDialog().getWindow().getDecorView()));
    }

    private static RecyclerView list(Activity page, boolean history) {
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments())
            if (history ? f instanceof GlzRpHistoryFragment : f instanceof GlzRpFragment) return f.getView().findViewById(R.id.rv_red_packet);
        throw new AssertionError();
    }

    /** Taps the row of the packet with this name. */
    private static void detail(RecyclerView list, String name) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        // Only rows currently laid out are checked, and every row showing the name is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Backend.visibleTexts(row).contains(name)) row.findViewById(R.id.rl_content).performClick();
        }
    }
}
