/*
 * Opens the information-collection list through the router and checks its two detail pages. The
 * base information page shows the user's nickname, masked phone and gender, and the usage page
 * shows counts loaded from the server. The second tap needs both fake and real time to pass.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The collection list shows the user's profile and what the server holds of their use. */
@RunWith(RobolectricTestRunner.class)
public class GlzInfoCollectActivityTest {

    @Test
    public void baseAndUsageTablesShowTheUsersData() throws InterruptedException {
        Activity home = MineApp.openMineTab();
        ARouter.getInstance().build("/glzSetting/GlzInfoCollectActivity").navigation(home);
        Activity list = MineApp.open(MineApp.next());

        list.findViewById(R.id.rlt_base_info).performClick();
        Activity base = MineApp.open(MineApp.next());
        List<String> texts = MineApp.texts(base);
        // The base page is read without waiting, so these texts must be present on first layout.
        assertTrue(texts.toString(), texts.containsAll(List.of("个人基本信息", "昵称", "示例用户", "138****0000", "性别", "男")));

        // Advances the looper's fake clock; the real sleep below covers the guard that reads the
        // wall clock.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(1000); // the page's fast-click guard reads the wall clock
        list.findViewById(R.id.rlt_used_info).performClick();
        Activity used = MineApp.open(MineApp.next());
        // The usage page loads asynchronously, and 足迹 appears once its data has arrived.
        Backend.waitFor(() -> MineApp.texts(used).contains("足迹"));
        assertTrue(MineApp.texts(used).toString(), MineApp.texts(used).containsAll(List.of("用户使用过程信息", "微信：1条\n\nQQ：0条")));
    }
}
