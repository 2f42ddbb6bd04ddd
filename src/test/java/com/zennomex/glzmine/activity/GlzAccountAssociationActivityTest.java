package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.RouteKeys;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 47: the bound WeChat account is unbound after confirming; QQ sign-in refuses; WeChat needs its app. */
@RunWith(RobolectricTestRunner.class)
public class GlzAccountAssociationActivityTest {

    @Test
    public void unbindWechatAndBindAttempts() {
        Activity home = MineApp.openMineTab();
        Backend.register("13900000047"); // a new user, with the WeChat account of the seed's profile
        ARouter.getInstance().build(RouteKeys.ACCOUNT_MANAGE_ACTIVITY).navigation(home);
        Activity hub = MineApp.open(MineApp.next());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        hub.findViewById(R.id.rlt_account_association).performClick();
        Activity page = MineApp.open(MineApp.next());
        TextView wechat = page.findViewById(R.id.tv_bind_status_wechat), qq = page.findViewById(R.id.tv_bind_status_qq);
        Backend.waitFor(() -> "已绑定".equals(wechat.getText().toString()));
        assertEquals("未绑定", qq.getText().toString());

        page.findViewById(R.id.rlt_account_qq).performClick();
        assertEquals("QQ登录不可用", Backend.lastToast());

        MineApp.frame();
        page.findViewById(R.id.rlt_account_wechat).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.glz_mine_unbind_wechat_title), ((TextView) confirm.findViewById(R.id.tv_important_tip)).getText().toString());
        confirm.findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> "未绑定".equals(wechat.getText().toString()));

        MineApp.frame();
        page.findViewById(R.id.rlt_account_wechat).performClick();
        assertEquals("您还未安装微信客户端", Backend.lastToast());
    }
}
