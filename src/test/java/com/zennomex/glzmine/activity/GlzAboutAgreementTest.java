/*
 * Drives the About page and the two points pages, taps each agreement or instruction entry, and
 * checks what the started page shows. Each click is followed by WebActivityTest.nextStarted, which
 * takes the intent that tap started. shown then builds a real GlzCustomActivity from that intent,
 * so the check covers both the page chosen and what it renders: the title in brackets followed by
 * its HTML text. HomeScreen.start runs first in each test.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zennomex.glzhome.HomeScreen;
import com.zennomex.glzhome.activity.GlzCustomActivity;
import com.zennomex.glzhome.activity.GlzCustomActivityTest;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;
import com.zennomex.webview.WebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Agreement pages open from About and the points pages as CMS custom pages with their own titles and texts; About dates its copyright. */
@RunWith(RobolectricTestRunner.class)
public class GlzAboutAgreementTest {

    @Test
    public void privacyAndQualificationShowTheirOwnTitleAndText() {
        HomeScreen.start(); // the home tab keeps the CMS page list that the agreement paths are looked up in
        Activity about = Robolectric.buildActivity(GlzAboutActivity.class).setup().get();
        MineApp.clickText(about.getWindow().getDecorView(), "隐私协议");
        // The intent is read right after the click, so the assertions that follow pair this tap
        // with the page it started.
        Intent page = WebActivityTest.nextStarted();
        assertEquals(GlzCustomActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("[隐私协议]<p>本政策说明我们如何收集和使用您的个人信息。</p>", shown(page));

        MineApp.clickText(about.getWindow().getDecorView(), "营业资质");
        assertEquals("[营业资质]<p>营业执照：示例商城有限公司。</p>", shown(WebActivityTest.nextStarted()));
        assertEquals("Copyright © 2018-2026", ((TextView) about.findViewById(R.id.tv_copyright)).getText().toString());
    }

    @Test
    public void pointAndMemberInstructionsShowTheirOwnText() {
        HomeScreen.start();
        // The points pages are built after a login, a step the About test does without.
        Backend.login();
        Activity points = Robolectric.buildActivity(GlzIntegralActivity.class).setup().get();
        MineApp.clickText(points.getWindow().getDecorView(), "积分说明");
        assertEquals("[积分说明]<p>每日签到得积分，积分可兑换优惠券和红包。</p>", shown(WebActivityTest.nextStarted()));

        Activity exchange = Robolectric.buildActivity(GlzIntegralExchangeActivity.class).setup().get();
        // Clears the last click time left by the points page's tap so that the question-mark click
        // is not swallowed by the double-tap guard.
        MineApp.resetClickGuard();
        exchange.findViewById(R.id.iv_vip_explain).performClick(); // the level's question-mark picture
        assertEquals("[用户会员等级及规则说明]<p>成长值满1000升为黄金会员。</p>", shown(WebActivityTest.nextStarted()));
    }

    /**
     * Builds the custom page from the started intent and returns the text
     * GlzCustomActivityTest.shownAgreement reads from its views, in the bracketed form the
     * assertions compare.
     */
    private static String shown(Intent page) {
        Activity agreement = Robolectric.buildActivity(GlzCustomActivity.class, page).setup().get();
        return GlzCustomActivityTest.shownAgreement(agreement.getWindow().getDecorView());
    }
}
