package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.zennomex.glzhome.activity.GlzCustomActivity;
import com.zennomex.glzmine.R;
import com.zennomex.webview.WebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 73: agreement pages open from About as CMS custom pages under their own titles. */
@RunWith(RobolectricTestRunner.class)
public class GlzAboutAgreementTest {

    @Test
    public void privacyAndQualificationOpenAsCustomPages() {
        Activity about = Robolectric.buildActivity(GlzAboutActivity.class).setup().get();
        about.findViewById(R.id.rlt_privacy_policy).performClick();
        Intent page = WebActivityTest.nextStarted();
        assertEquals(GlzCustomActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私协议", page.getStringExtra("pageTitle"));

        about.findViewById(R.id.rlt_business_qualification).performClick();
        assertEquals("营业资质", WebActivityTest.nextStarted().getStringExtra("pageTitle"));
    }
}
