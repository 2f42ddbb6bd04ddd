/*
 * Runs the phone-change flow through three fragments in one host activity: checking the old phone
 * by SMS, binding a new phone, and the changed screen. shown() polls the fragment manager for each
 * step's fragment. captcha() requests a code and waits for the loading dialog to close. click()
 * clears the double-tap guard before each tap, so every server-backed step is awaited before the
 * next input. The end check logs in with the new phone and reads it back from the customer-info
 * endpoint.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.RouteKeys;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.fragment.GlzBindNewPhoneFragment;
import com.zennomex.glzmine.fragment.GlzPhoneChangedFragment;
import com.zennomex.glzmine.fragment.GlzUnbindPhoneFragment;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** From account and security, the old phone is checked by SMS (a wrong code first), a taken phone is refused, then the new one is bound. */
@RunWith(RobolectricTestRunner.class)
public class GlzChangePhoneActivityTest {
    /**
     * OLD is the logged-in user's phone. TAKEN is a number the server refuses as already bound,
     * and NEW is one it accepts.
     */
    private static final String OLD = Backend.USER_PHONE, TAKEN = "13700000000", NEW = "13912345678";

    @Test
    public void changeTheBoundPhoneBySms() {
        Activity home = MineApp.openMineTab();
        ARouter.getInstance().build(RouteKeys.ACCOUNT_MANAGE_ACTIVITY).navigation(home);
        Activity hub = MineApp.open(MineApp.next());
        guard();
        hub.findViewById(R.id.rlt_change_phone).performClick();
        FragmentActivity page = (FragmentActivity) MineApp.open(MineApp.next());

        View old = shown(page, GlzUnbindPhoneFragment.class);
        // The old phone field is prefilled with the number in masked form.
        assertEquals("138****0000", ((EditText) old.findViewById(R.id.et_phone)).getText().toString());
        captcha(old);
        String code = Backend.server().lastSmsCode(OLD);
        // Picks a wrong code that surely differs from the real one: if the server sent 000000 the
        // test types 111111, otherwise it types 000000.
        type(old, R.id.et_captcha, code.equals("000000") ? "111111" : "000000");
        click(old, R.id.tv_confirm);
        Backend.waitFor(() -> "校验失败".equals(Backend.lastToast()));
        type(old, R.id.et_captcha, code);
        // With the right code the page moves on to the bind fragment awaited next.
        click(old, R.id.tv_confirm);

        View bind = shown(page, GlzBindNewPhoneFragment.class);
        type(bind, R.id.et_phone, TAKEN);
        captcha(bind);
        // A bound number is refused at the send step, before any code is typed.
        Backend.waitFor(() -> "该手机号已被绑定".equals(Backend.lastToast()));
        type(bind, R.id.et_phone, NEW);
        captcha(bind);
        // The code for the new number is read only after captcha() has waited for the send to
        // finish, so the server has recorded it.
        type(bind, R.id.et_captcha, Backend.server().lastSmsCode(NEW));
        click(bind, R.id.tv_confirm);

        shown(page, GlzPhoneChangedFragment.class);
        Backend.login(NEW); // the same password now goes with the new phone
        // Reading customer-info under the new login shows the server now stores NEW as the mobile.
        assertEquals(NEW, Backend.call("GET", "o2cum/v1/customer-info", null).getAsJsonObject().get("mobile").getAsString());
    }

    /** The view of the page's fragment of this type, once it is shown. */
    private static View shown(FragmentActivity page, Class<? extends Fragment> type) {
        // A one-element array lets the lambda store the found view, since a captured local must be
        // effectively final.
        View[] hit = new View[1];
        Backend.waitFor(() -> {
            // A fragment's view stays null until it is created, so the loop keeps polling through
            // the transaction; if several fragments match, the last one wins.
            for (Fragment f : page.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) hit[0] = f.getView();
            return hit[0] != null;
        });
        return hit[0];
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        guard();
        root.findViewById(id).performClick();
    }

    /** Asks for a code, then waits until the page's loading dialog closes (the server has answered). */
    private static void captcha(View root) {
        click(root, R.id.tv_captcha);
        // Runs the tasks the click posted, so the request's loading dialog is up before the wait
        // starts looking for it to close.
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> {
            MineApp.frame();
            Dialog d = ShadowDialog.getLatestDialog();
            // Having no dialog at all also counts as the server having answered.
            return d == null || !d.isShowing();
        });
    }

    private static void guard() { // past the app's double-tap guards
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
