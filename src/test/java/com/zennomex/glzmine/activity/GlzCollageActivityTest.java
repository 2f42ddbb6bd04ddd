/*
 * Opens the group-buy page from the mine tab on a tall screen and checks its status tabs and the
 * lists behind them. Each tab is a GlzCollageListFragment keyed by its groupStatusCode argument,
 * with the empty string for the all tab. view() finds the fragment for a status, and page() reads
 * its visible texts. The test checks the ongoing count and the order on the all tab, opens and
 * dismisses the share dialog, filters to succeeded groups and opens one group's detail as a web
 * page.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zennomex.glzbaselibrary.dialog.CommonShareDialog;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.fragment.GlzCollageListFragment;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** My group buys from the mine tab: the ongoing count, the groups by status, share one, open one's detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GlzCollageActivityTest {

    @Test
    public void groupsByStatusAndOneOpensItsDetail() {
        Activity collage = MineApp.openEntrance(MineApp.openMineTab(), "我的拼团");
        View tabs = collage.findViewById(R.id.mi_collage);
        Backend.waitFor(() -> {
            MineApp.frame();
            // The ongoing tab's count shows as its own text, so the 1 after 进行中 means one group is
            // in progress.
            return Backend.visibleTexts(tabs).equals(List.of("全部", "进行中", "1", "已成团", "未成团"))
                    && page(collage, "").contains("侧吸式油烟机 X1");
        });
        List<String> all = page(collage, "");
        assertTrue(all.toString(), all.containsAll(List.of("燃气热水器 16L", "拼团成功", "嵌入式燃气灶 Z5", "拼团失败", "拼团中", "2人团", "黑色", "邀请好友")));
        assertTrue(all.indexOf("侧吸式油烟机 X1") < all.indexOf("燃气热水器 16L")); // newest first

        // Each tap on a list row is preceded by a guard reset so the app's repeat-click guard lets
        // it through.
        MineApp.resetClickGuard();
        MineApp.clickText(view(collage, ""), "邀请好友");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonShareDialog);
        ShadowDialog.getLatestDialog().dismiss();

        MineApp.clickText(tabs, "已成团");
        Backend.waitFor(() -> {
            MineApp.frame();
            return page(collage, "SUCCEED").contains("燃气热水器 16L");
        });
        // The succeeded tab must leave out the group that is still running.
        assertFalse(page(collage, "SUCCEED").contains("侧吸式油烟机 X1"));

        MineApp.resetClickGuard();
        MineApp.clickText(view(collage, "SUCCEED"), "燃气热水器 16L");
        // The detail address arrives URL-encoded in the intent extra, so it is decoded before the
        // path and the expected code are matched.
        String url = URLDecoder.decode(MineApp.next().getStringExtra(WebActivity.URL), StandardCharsets.UTF_8);
        assertTrue(url, url.contains("/pagesB/myJoin/joinDetail") && url.contains("GP2"));
    }

    private static View view(Activity collage, String status) {
        for (Fragment f : ((FragmentActivity) collage).getSupportFragmentManager().getFragments())
            if (f instanceof GlzCollageListFragment && status.equals(f.requireArguments().getString("groupStatusCode"))) return f.requireView();
        // Fails the test, naming the status, when no fragment for it exists.
        throw new AssertionError(status);
    }

    private static List<String> page(Activity collage, String status) {
        return Backend.visibleTexts(view(collage, status));
    }
}
