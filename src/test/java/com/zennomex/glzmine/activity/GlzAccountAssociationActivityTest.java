/*
 * Walks a newly registered user through the account association page, reached from the account and
 * security hub, and checks the WeChat and QQ bind-status labels. Taps are made by visible text
 * with MineApp.clickText. Results are read from toasts, the labels and the latest dialog. The
 * steps run in a fixed order: QQ refused, WeChat refused while not installed, then WeChat
 * installed and bound, then unbound through a confirmation dialog. The WeChat answer is delivered
 * by building WXEntryActivity directly and calling its onResp with a SendAuth.Resp that carries a
 * code.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miterio.mall.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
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

/** WeChat's answer binds the WeChat account to a new user, who unbinds it after confirming; QQ sign-in refuses; WeChat needs its app. */
@RunWith(RobolectricTestRunner.class)
public class GlzAccountAssociationActivityTest {

    @Test
    public void bindThenUnbindWechat() {
        Activity home = MineApp.openMineTab();
        // The later checks expect both labels to start as unbound for this registered user.
        Backend.register("13900000047"); // a new user: nothing bound
        ARouter.getInstance().build(RouteKeys.ACCOUNT_MANAGE_ACTIVITY).navigation(home);
        Activity hub = MineApp.open(MineApp.next());
        // Lets a second of looper time pass so the hub row's click falls outside the double-tap
        // guard's window.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        hub.findViewById(R.id.rlt_account_association).performClick();
        Activity page = MineApp.open(MineApp.next());
        TextView wechat = page.findViewById(R.id.tv_bind_status_wechat), qq = page.findViewById(R.id.tv_bind_status_qq);
        // The label is filled asynchronously, so the test waits for it. QQ's label is then
        // asserted directly, once WeChat's has arrived.
        Backend.waitFor(() -> "未绑定".equals(wechat.getText().toString()));
        assertEquals("未绑定", qq.getText().toString());

        MineApp.clickText(page.getWindow().getDecorView(), "QQ");
        assertEquals("QQ登录不可用", Backend.lastToast());
        // Lets time pass between taps on the same page so that each one gets past the double-tap
        // guard.
        MineApp.frame();
        MineApp.clickText(page.getWindow().getDecorView(), "微信");
        assertEquals("您还未安装微信客户端", Backend.lastToast());

        // with WeChat on the phone, the tap asks it to authorize, and its answer comes to the app's WXEntryActivity
        Backend.installWeChat();
        MineApp.frame();
        MineApp.clickText(page.getWindow().getDecorView(), "微信");
        SendAuth.Resp answer = new SendAuth.Resp();
        // The answer carries only an authorization code. WXEntryActivity is built as its own
        // activity and is handed the answer through onResp.
        answer.code = "wx-code-47";
        ((WXEntryActivity) MineApp.open(new Intent(page, WXEntryActivity.class))).onResp(answer);
        Backend.waitFor(() -> "已绑定".equals(wechat.getText().toString()));

        MineApp.frame();
        MineApp.clickText(page.getWindow().getDecorView(), "微信");
        // Tapping WeChat once it is bound opens a confirmation dialog instead of starting
        // authorization; its title text marks it as the unbind prompt.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.glz_mine_unbind_wechat_title), ((TextView) confirm.findViewById(R.id.tv_important_tip)).getText().toString());
        // Confirming sends the unbind, and the label goes back to unbound once the answer arrives.
        confirm.findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> "未绑定".equals(wechat.getText().toString()));
    }
}
