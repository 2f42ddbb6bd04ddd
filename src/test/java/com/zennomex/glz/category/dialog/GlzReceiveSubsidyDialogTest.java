/*
 * Drives the trade-in subsidy dialog on a goods detail page. A claim with no ID card on record
 * leads to the real-name check, where a bad ID is refused and a corrected one passes. The subsidy
 * dialog then claims, and the server's record holds the qualification. A second test builds the
 * same page through its controller, recreates it, and checks that the dialog still shows its
 * category afterwards. Both tests grant location permissions and zero the click timestamp before
 * the first tap.
 */
package com.zennomex.glz.category.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.DetailPage;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.glzmine.MineApp;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Claim the trade-in subsidy of a goods from its detail page, after the real-name check. */
@RunWith(RobolectricTestRunner.class)
public class GlzReceiveSubsidyDialogTest {

    @Test
    public void claimsTheSubsidyAfterTheRealNameCheck() throws Exception {
        MineApp.openMineTab(); // the mine tab caches the user info that the dialogs read
        GlzGoodsDetailsActivity detail = DetailPage.open("P3001", "S3001-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Zeroing the static time before the first tap keeps a time left by an earlier test from
        // counting this tap as coming too soon after a previous one.
        java.lang.reflect.Field last = Utils.class.getDeclaredField("sLastClickTime"); // kept across tests, whose clocks restart
        last.setAccessible(true);
        last.setLong(null, 0);
        DetailPage.shown(detail.getWindow().getDecorView(), R.id.immediate_claim_rtv).performClick(); // the subsidy belt
        View claim = DetailPage.dialog(detail, GlzReceiveSubsidyDialog.class);
        Screens.waitText(claim, "微波炉补贴");
        click(claim, R.id.immediate_claim_rtv); // no ID card on record: the real-name check opens

        View check = DetailPage.dialog(detail, GlzRealNameVerificationDialog.class);
        ((EditText) check.findViewById(R.id.real_name_et)).setText("李四");
        EditText idCard = check.findViewById(R.id.id_card_et);
        idCard.setText("110105194912310021"); // wrong check digit
        click(check, R.id.iv_privacy_policy);
        click(check, R.id.tv_submit);
        Backend.waitFor(() -> "姓名或身份证号有误".equals(Backend.lastToast()));
        idCard.setText("11010519491231002x");
        // The field upper-cases the final x as it is typed, so the number submitted next ends in
        // X, and that form passes the check.
        assertEquals("11010519491231002X", idCard.getText().toString());
        click(check, R.id.tv_submit);
        Backend.waitFor(() -> "认证成功".equals(Backend.lastToast()));

        // The subsidy dialog is fetched again from the page instead of reusing claim, so the
        // assertions read whichever instance is showing once the check has closed.
        View again = DetailPage.dialog(detail, GlzReceiveSubsidyDialog.class);
        click(again, R.id.immediate_claim_rtv);
        Backend.waitFor(() -> "领取成功".equals(Backend.lastToast()));
        // A successful claim swaps the claim button for the received mark.
        assertEquals(View.GONE, again.findViewById(R.id.immediate_claim_rtv).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.hasReceive_iv).getVisibility());
        // Reads the server's record instead of the screen, which proves the claim was stored with
        // its category and province.
        String held = Backend.call("GET", "o2mkt-b2c/v1/guo-bu/qualificationQuery?cateCode=A09", null).toString();
        assertTrue(held, held.contains("\"cateCode\":\"A09\"") && held.contains("\"provinceName\":\"上海市\""));
    }

    /**
     * Taps the view that DetailPage.shown returns for this id, then drains the main looper so that
     * work posted by the tap runs before the test goes on.
     */
    private static void click(View root, int id) {
        DetailPage.shown(root, id).performClick();
        ShadowLooper.idleMainLooper(); // lets the next debounced click through
    }

    @Test
    public void theSubsidyDialogOutlivesARotation() throws Exception {
        MineApp.openMineTab();
        ActivityController<GlzGoodsDetailsActivity> page = DetailPage.controller("P3001", "S3001-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        java.lang.reflect.Field last = Utils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        DetailPage.shown(page.get().getWindow().getDecorView(), R.id.immediate_claim_rtv).performClick();
        Screens.waitText(DetailPage.dialog(page.get(), GlzReceiveSubsidyDialog.class), "微波炉补贴");
        // recreate rebuilds the activity from its saved state, and page.get() afterwards returns
        // the new instance, which is why the dialog is looked up from it again.
        page.recreate(); // the screen turns
        Screens.waitText(DetailPage.dialog(page.get(), GlzReceiveSubsidyDialog.class), "微波炉补贴");
    }
}
