/*
 * Drives the about page and the feedback form end to end under Robolectric, against the Backend
 * test server. The mine tab is opened once and serves both as the origin for the router navigation
 * to the about page and as the host of the feedback entrance. The feedback form is then walked
 * through its refusals in order: no type chosen, then empty content, then a real submit. Each
 * submit after the first is preceded by a frame, so the app's click debounce lets it through.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.RouteKeys;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About (the settings row's route) checks for updates; feedback (from the mine tab) needs a type and content. */
@RunWith(RobolectricTestRunner.class)
public class GlzAdviceFeedbackActivityTest {

    @Test
    public void aboutSaysUpToDateAndFeedbackIsSubmitted() {
        Activity home = MineApp.openMineTab();
        // the settings page's "关于我们" row routes here
        ARouter.getInstance().build(RouteKeys.ABOUT_ACTIVITY).navigation(home);
        // MineApp.next() yields the intent the router navigation just started, and open brings
        // that activity up so its views can be clicked.
        Activity about = MineApp.open(MineApp.next());
        MineApp.clickText(about.getWindow().getDecorView(), "检查更新");
        // The update check answers asynchronously, so the toast is polled rather than read at
        // once.
        Backend.waitFor(() -> "已是最新版本".equals(Backend.lastToast()));

        FragmentActivity advice = (FragmentActivity) MineApp.openEntrance(home, "意见反馈");
        advice.findViewById(R.id.tv_submit).performClick();
        // The toast is read straight after the click with no wait, so the missing-type refusal
        // must be raised by the page itself.
        assertEquals("请先选择反馈类型", Backend.lastToast());

        MineApp.frame(); // past the click debounce
        advice.findViewById(R.id.rl_advice_type).performClick();
        // Runs the dialog's pending show transaction so findFragmentByTag on the next line can
        // find it instead of returning null.
        advice.getSupportFragmentManager().executePendingTransactions();
        DialogFragment types = (DialogFragment) advice.getSupportFragmentManager().findFragmentByTag("adviceType");
        // Each pass advances a frame until the type list has rendered the option to pick.
        Backend.waitFor(() -> {
            MineApp.frame();
            return Backend.visibleTexts(types.getDialog().getWindow().getDecorView()).contains("问题反馈");
        });
        MineApp.clickText(types.getDialog().getWindow().getDecorView(), "问题反馈");
        assertEquals("问题反馈", ((android.widget.TextView) advice.findViewById(R.id.tv_advice_type)).getText().toString());
        // empty content: the server refuses it and the form stays
        MineApp.frame();
        advice.findViewById(R.id.tv_submit).performClick();
        Backend.waitFor(() -> "请填写反馈内容".equals(Backend.lastToast()));
        // The refusal must leave the form in place; the success panel is a separate view checked
        // at the end.
        assertEquals(View.VISIBLE, advice.findViewById(R.id.ll_advice_submit).getVisibility());

        ((EditText) advice.findViewById(R.id.et_advice)).setText("结算页加载慢");
        MineApp.frame();
        advice.findViewById(R.id.tv_submit).performClick();
        // Success swaps in the ll_advice_submit_success panel only once the server accepts the
        // content.
        Backend.waitFor(() -> advice.findViewById(R.id.ll_advice_submit_success).getVisibility() == View.VISIBLE);
        assertTrue(MineApp.texts(advice).contains(advice.getString(R.string.glz_mine_advice_success)));
    }
}
