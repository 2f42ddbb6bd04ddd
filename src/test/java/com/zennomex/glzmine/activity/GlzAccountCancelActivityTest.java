package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.RouteKeys;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** From account and security, the notice must be ticked and a reason picked; then the account is gone. */
@RunWith(RobolectricTestRunner.class)
public class GlzAccountCancelActivityTest {

    @Test
    public void cancelNeedsNoticeAndReasonThenEndsTheAccount() throws Exception {
        Activity home = MineApp.openMineTab(); // the app's start loads the site's lists
        String token = Backend.register("13900000048");
        Activity cancel = openCancel(home);
        View root = cancel.getWindow().getDecorView();

        next(root);
        assertEquals("请阅读并勾选注销通知", Backend.lastToast());
        ((CheckBox) root.findViewById(R.id.cb_notice)).setChecked(true);
        next(root);
        Backend.waitFor(() -> {
            MineApp.frame();
            return MineApp.texts(cancel).containsAll(java.util.List.of("不再使用", "担心隐私安全"));
        });
        next(root);
        assertEquals("请先选择申请注销的原因", Backend.lastToast());

        MineApp.clickText(root, "担心隐私安全");
        MineApp.frame();
        next(root);
        Backend.waitFor(() -> MineApp.texts(cancel).contains(cancel.getString(R.string.glz_mine_cancel_success)));
        assertTrue(Hippius.getAccessToken() == null || Hippius.getAccessToken().isEmpty());
        assertTokenRefused(token);
    }

    @Test
    public void leavingWhileTheCancelRunsStillEndsTheSession() throws Exception {
        Activity home = MineApp.openMineTab();
        String token = Backend.register("13900000049");
        Activity cancel = openCancel(home);
        View root = cancel.getWindow().getDecorView();
        ((CheckBox) root.findViewById(R.id.cb_notice)).setChecked(true);
        next(root);
        Backend.waitFor(() -> {
            MineApp.frame();
            return MineApp.texts(cancel).contains("担心隐私安全");
        });
        MineApp.clickText(root, "担心隐私安全");
        MineApp.frame();

        next(root);
        // back to the notice before the answer comes in (answers reach the screen only when the main thread runs on)
        assertTrue(MineApp.clickPicture(root, R.mipmap.glz_icon_arrow_left_black));
        Backend.waitFor(() -> Hippius.getAccessToken() == null || Hippius.getAccessToken().isEmpty());
        MineApp.frame();
        assertNull(Backend.lastToast()); // no failure told of a cancel that went through
        assertTokenRefused(token);
    }

    /** Opens account cancellation from account and security, as the user taps it, once its notice shows. */
    private static Activity openCancel(Activity home) {
        ARouter.getInstance().build(RouteKeys.ACCOUNT_MANAGE_ACTIVITY).navigation(home);
        Activity hub = MineApp.open(MineApp.next());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        hub.findViewById(R.id.rlt_account_cancellation).performClick();
        Activity cancel = MineApp.open(MineApp.next());
        Backend.waitFor(() -> cancel.getWindow().getDecorView().findViewById(R.id.cb_notice) != null);
        return cancel;
    }

    /** The server no longer takes the old token. */
    private static void assertTokenRefused(String token) throws Exception {
        Request me = new Request.Builder().url(Backend.server().url() + "o2cum/v1/customer-info")
                .header("Authorization", "bearer " + token).build();
        try (Response r = new OkHttpClient().newCall(me).execute()) {
            assertEquals(401, r.code());
        }
    }

    /** Clicks the visible page's submit button, past the double-tap guard. */
    private static void next(View root) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View shown = null;
        for (View v : root.getTouchables()) if (v.getId() == R.id.tv_submit) shown = v;
        shown.performClick();
    }
}
