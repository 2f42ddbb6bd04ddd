/*
 * Opens the account and security hub through its ARouter route from the mine tab. It checks that
 * each of the hub's four rows starts the matching page, reading only the class name from each
 * started intent without building the page. The rows and pages arrays are paired by index, so a
 * new row needs its page at the same position. A last check confirms that the fourth visible text
 * is the cancellation label.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.RouteKeys;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The account and security hub (the settings row's route) leads to its four pages. */
@RunWith(RobolectricTestRunner.class)
public class GlzAccountManageActivityTest {

    @Test
    public void rowsOpenTheirPages() {
        Activity home = MineApp.openMineTab();
        ARouter.getInstance().build(RouteKeys.ACCOUNT_MANAGE_ACTIVITY).navigation(home);
        Activity hub = MineApp.open(MineApp.next());
        int[] rows = {R.id.rlt_account_association, R.id.rlt_change_phone, R.id.rlt_alter_password, R.id.rlt_account_cancellation};
        Class<?>[] pages = {GlzAccountAssociationActivity.class, GlzChangePhoneActivity.class, GlzAlterPasswordActivity.class, GlzAccountCancelActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
            hub.findViewById(rows[i]).performClick();
            // next takes the started intent off the queue, so each pass sees only the page its own
            // row started.
            assertEquals(pages[i].getName(), MineApp.next().getComponent().getClassName());
        }
        assertEquals(hub.getString(R.string.glz_mine_account_cancel), MineApp.texts(hub).get(3));
    }
}
