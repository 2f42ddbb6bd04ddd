/*
 * Walks the partner verification page against the test backend: the photo rows only show their
 * picture sheets, the form is filled with setText, and codes submits it after entering a fresh
 * picture code and SMS code. Each submit needs a new picture and a new SMS code, so codes
 * remembers the last picture code in typedPicture and compares the SMS code and the page's answer
 * object with their values from before the request. The branch test opens the bank branch dialog,
 * checks its list for the region, filters it by keyword and picks one branch.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;
import com.zennomex.webview.BBWebActivity;
import com.zennomex.webview.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A new partner fills in the real-name and bank data with the picture and SMS codes; a wrong ID card number
 * is refused, the right one leads to the e-sign page. Card photos are not read: the stand-in reads no pictures.
 * The opening bank is picked from the branches of the card's bank region, narrowed by a keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class GlzPartnerVerifyActivityTest {
    private static final String PHONE = "13500000000";
    /**
     * Empty until the first submit; codes stores the picture code it typed so the next call waits
     * for a different one.
     */
    private String typedPicture = "";

    @Test
    public void wrongIdCardThenRightOneOpensTheESignPage() {
        Activity info = MineApp.openEntrance(MineApp.openMineTab(PHONE, "新合伙人"), "合伙人信息");
        MineApp.resetClickGuard();
        info.findViewById(R.id.tv_change_info).performClick();
        Activity verify = MineApp.open(MineApp.next());
        // The phone field is filled from the logged-in account.
        assertEquals(PHONE, ((EditText) verify.findViewById(R.id.et_phone)).getText().toString());
        FragmentManager fragments = ((FragmentActivity) verify).getSupportFragmentManager();
        assertTrue(MineApp.clickText(verify.getWindow().getDecorView(), "拍照识别身份证")); // the card photo rows offer the picture sheet
        // A frame commits the picture sheet so it can be found by tag and dismissed.
        MineApp.frame();
        ((DialogFragment) fragments.findFragmentByTag("idCardPhoto")).dismiss();
        MineApp.frame();
        assertTrue(MineApp.clickText(verify.getWindow().getDecorView(), "拍照识别银行卡"));
        MineApp.frame();
        ((DialogFragment) fragments.findFragmentByTag("bankCardPhoto")).dismiss();

        // Fields are set directly with setText; no key events are sent.
        field(verify, R.id.et_partner_area, "上海市上海市徐汇区");
        field(verify, R.id.et_name, "王小明");
        field(verify, R.id.et_address, "漕溪北路2号");
        field(verify, R.id.et_bank_number, "6222021001234567896");
        field(verify, R.id.et_id_number, "310104199001011234"); // the check digit is 3
        verify.findViewById(R.id.iv_partner_policy).performClick();
        codes(verify);
        // The server rejects the ID number and the page shows the refusal as a toast; the wait
        // covers the network round trip.
        Backend.waitFor(() -> "身份证号码有误".equals(Backend.lastToast()));

        // The same number ending in 3, the check digit noted above.
        field(verify, R.id.et_id_number, "310104199001011233");
        // A second submit needs a new picture code, which codes waits for.
        codes(verify);
        // The right ID number brings up a CommonTipDialog; the test waits until it is the latest
        // dialog and showing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        MineApp.frame();
        confirm.findViewById(R.id.tv_ok).performClick(); // 下一步: the e-sign contract, then the data saved with it

        Intent sign = MineApp.next();
        assertEquals(BBWebActivity.class.getName(), sign.getComponent().getClassName());
        // The sign page is a web page served from the backend's bblg/sign/ path.
        assertTrue(sign.getStringExtra(WebActivity.URL).startsWith(Backend.server().url() + "bblg/sign/"));
        JsonObject partner = Backend.call("GET", "o2cum/v1/partner/query", null).getAsJsonObject();
        assertEquals("王小明", partner.get("partnerName").getAsString());
        // The saved record carries the entered name and the e-sign flag 1, so the data was stored
        // with the contract step.
        assertEquals(1, partner.get("bblgSignFlag").getAsInt());
    }

    @Test
    public void bankBranchesOfTheRegionNarrowByKeywordAndFillTheOpeningBank() {
        Activity info = MineApp.openEntrance(MineApp.openMineTab("13700000000", "小B用户"), "合伙人信息");
        Backend.waitFor(() -> MineApp.texts(info).contains("李小贝")); // with the stored bank province and city
        MineApp.resetClickGuard();
        info.findViewById(R.id.tv_change_info).performClick();
        Activity verify = MineApp.open(MineApp.next());
        // Sets the bank's province and city, which decide which branches the dialog lists.
        field(verify, R.id.et_bank_area, "上海市上海市");
        field(verify, R.id.et_bank_number, "6222021001234567896");
        verify.findViewById(R.id.et_bank_open).performClick();
        View dialog = branches(verify);
        Backend.waitFor(() -> shows(dialog, "示例银行上海徐汇支行", "示例银行上海浦东支行", "示例银行上海静安支行"));
        // A branch from another city is left out of the list.
        assertFalse(shows(dialog, "示例银行北京海淀支行"));
        ((HeaderSearchBar) dialog.findViewById(R.id.header_search_bar)).getEtSearch().setText("徐汇");
        dialog.findViewById(R.id.tv_search).performClick();
        // After the keyword search only the matching branch remains, so the check looks for one
        // present name and one absent name.
        Backend.waitFor(() -> shows(dialog, "示例银行上海徐汇支行") && !shows(dialog, "示例银行上海浦东支行"));
        MineApp.clickText(dialog, "示例银行上海徐汇支行");
        assertEquals("示例银行上海徐汇支行", ((EditText) verify.findViewById(R.id.et_bank_open)).getText().toString());
        // Choosing the branch also fills its associated bank number.
        assertEquals("999290000011", ((EditText) verify.findViewById(R.id.et_bank_associate)).getText().toString());
    }

    private static View branches(Activity verify) {
        // Commits the dialog fragment before it is looked up by tag.
        MineApp.frame();
        return ((FragmentActivity) verify).getSupportFragmentManager().findFragmentByTag("bankBranchDialog").getView();
    }

    private static boolean shows(View dialog, String... names) {
        // Runs a frame first so results delivered to the list are laid out before its texts are
        // read.
        MineApp.frame();
        return Backend.visibleTexts(dialog).containsAll(List.of(names));
    }

    /** Types the picture code shown, asks for the SMS code, types it and sends the form. */
    private void codes(Activity verify) {
        Backend.waitFor(() -> ((ImageView) verify.findViewById(R.id.iv_pic_captcha)).getDrawable() != null
                && !Backend.server().lastPicCode().equals(typedPicture)); // a new picture after each try
        // Captures the SMS code from before the request so the wait below can tell a newly sent
        // code from an older one.
        String old = Backend.server().lastSmsCode(PHONE);
        // Keeps the current answer object so the wait below needs a different instance, compared
        // by reference.
        Object oldAnswer = answer(verify);
        typedPicture = Backend.server().lastPicCode();
        // Types the picture code the server last issued.
        field(verify, R.id.et_pic_code, typedPicture);
        MineApp.frame();
        verify.findViewById(R.id.tv_get_captcha).performClick();
        Backend.waitFor(() -> Backend.server().lastSmsCode(PHONE) != null && !Backend.server().lastSmsCode(PHONE).equals(old));
        Backend.waitFor(() -> answer(verify) != null && answer(verify) != oldAnswer); // the page keeps the answer's key
        field(verify, R.id.et_captcha, Backend.server().lastSmsCode(PHONE));
        MineApp.frame();
        // Submits the form with both codes filled.
        verify.findViewById(R.id.tv_go_verify).performClick();
    }

    private static Object answer(Activity verify) {
        try {
            // getDeclaredField looks only at the activity's own class, so the field must be
            // declared there; a reflection failure is rethrown unchecked so the wait lambdas can
            // call this.
            java.lang.reflect.Field captcha = verify.getClass().getDeclaredField("glzCaptcha");
            captcha.setAccessible(true);
            return captcha.get(verify);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void field(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }
}
