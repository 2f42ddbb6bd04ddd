package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The settings page, opened by the mine tab's gear, lists its rows, opens the page of a row, and logs out (at the server too). */
@RunWith(RobolectricTestRunner.class)
public class GlzSettingActivityTest {

    @Test
    public void rowsOpenTheirPagesAndLogoutLeavesTheMineTabLoggedOut() {
        Activity home = MineApp.openMineTab();
        assertTrue(MineApp.clickPicture(home.getWindow().getDecorView(), R.mipmap.glz_icon_setting)); // the gear
        Activity settings = MineApp.open(MineApp.next());
        MineApp.frame();
        RecyclerView list = settings.findViewById(R.id.rcv_setting);
        assertTrue(MineApp.texts(settings).toString(), MineApp.texts(settings).containsAll(List.of("示例用户", "账户与安全", "收货地址", "关于我们")));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        assertTrue(MineApp.clickText(list, "收货地址"));
        assertEquals(GlzAddressManageActivity.class.getName(), MineApp.next().getComponent().getClassName());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        MineApp.frame();
        String token = Hippius.getAccessToken();
        assertTrue(MineApp.clickText(list, "退出登录"));
        Backend.waitFor(settings::isFinishing);
        assertFalse(GlzUtils.isLogin());
        MineApp.frame();
        assertTrue(MineApp.texts(home).contains(home.getString(R.string.login_register)));
        Hippius.setAccessToken(token); // the server ended the token the app held: it is refused
        Backend.waitFor(() -> Backend.call("GET", "o2cum/v1/customer-info", null).getAsJsonObject().has("error"));
    }
}
