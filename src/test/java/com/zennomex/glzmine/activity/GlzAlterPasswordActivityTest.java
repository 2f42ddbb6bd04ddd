/*
 * Walks from the mine tab's settings icon through account and security to the change-password
 * page. The SMS code is then submitted twice: first a truncated one that the page refuses, then
 * the full one that succeeds. Every tap is preceded by guard(), which advances the main looper by
 * a second so the app's double-tap guard accepts it. Success finishes the page, starts the done
 * screen and clears the login.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;


import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Settings, account and security, change password with the SMS code; a short code is refused first. */
@RunWith(RobolectricTestRunner.class)
public class GlzAlterPasswordActivityTest {

    @Test
    public void changePasswordWithTheSmsCode() {
        Activity home = MineApp.openMineTab();
        MineApp.clickPicture(home.getWindow().getDecorView(), R.mipmap.glz_icon_setting);
        Activity settings = MineApp.open(MineApp.next());
        MineApp.frame();
        guard();
        MineApp.clickText(settings.findViewById(R.id.rcv_setting), "账户与安全");
        Activity account = MineApp.open(MineApp.next());
        guard();
        account.findViewById(R.id.rlt_alter_password).performClick();
        Activity alter = MineApp.open(MineApp.next());

        guard();
        alter.findViewById(R.id.tv_captcha).performClick();
        // Waits for two things before the code is read: the server has recorded a code for the
        // phone, and the page has toasted. Together they show the send has fully returned.
        Backend.waitFor(() -> Backend.server().lastSmsCode(Backend.USER_PHONE) != null && Backend.lastToast() != null);
        String code = Backend.server().lastSmsCode(Backend.USER_PHONE);
        EditText captcha = alter.findViewById(R.id.et_captcha), password = alter.findViewById(R.id.et_password);
        // Dropping the first character makes the code one character short. For example, a
        // six-character code becomes five, and the assertion below expects the captcha tip at
        // once.
        captcha.setText(code.substring(1));
        password.setText(Backend.USER_PASSWORD); // the same again, so that later tests still log in
        guard();
        alter.findViewById(R.id.tv_confirm).performClick();
        assertEquals(alter.getString(R.string.glz_check_captcha_tip), Backend.lastToast());

        captcha.setText(code);
        guard();
        alter.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(alter::isFinishing);
        assertEquals(GlzAlterDoneActivity.class.getName(), MineApp.next().getComponent().getClassName());
        // The password change ends the session, so the login flag must be cleared.
        assertFalse(GlzUtils.isLogin());
    }

    /**
     * One second of fake time on the main looper, running any tasks posted for that span.
     */
    private static void guard() { // past the app's double-tap guard
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
