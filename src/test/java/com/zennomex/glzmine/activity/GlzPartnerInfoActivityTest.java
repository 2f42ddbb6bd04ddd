/*
 * Opens the partner info page as a signed partner, waits for the server data, follows the
 * agreement link and then the change button. The agreement text is read with the home module's
 * shownAgreement helper, which gives the title in brackets followed by the HTML body. The
 * verification page is checked for prefilled and locked fields and is not submitted.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennomex.glzhome.activity.GlzCustomActivityTest;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A signed partner opens 合伙人信息 from the mine tab, sees the held data and its agreement, and changing it opens the verification page locked. */
@RunWith(RobolectricTestRunner.class)
public class GlzPartnerInfoActivityTest {

    @Test
    public void partnerInfoShowsTheHeldDataAndOpensTheVerification() {
        Activity info = MineApp.openEntrance(MineApp.openMineTab("13700000000", "小B用户"), "合伙人信息");
        Backend.waitFor(() -> MineApp.texts(info).contains("李小贝"));
        // Phone and ID number show in full, and the bank card shows in groups of four.
        assertTrue(MineApp.texts(info).containsAll(List.of("13700000000", "310104199201011238", "6222 0210 0123 4567 896")));
        TextView policy = info.findViewById(R.id.tv_partner_policy); // 查看《合伙人协议》, a link
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);
        // Clicking the first clickable span of the link text starts the agreement page opened
        // here.
        Activity agreement = MineApp.open(MineApp.next());
        assertEquals("[合伙人协议]<p>好友通过合伙人分享的链接下单并确认收货后，合伙人获得返利。</p>", GlzCustomActivityTest.shownAgreement(agreement.getWindow().getDecorView()));

        MineApp.resetClickGuard();
        info.findViewById(R.id.tv_change_info).performClick();
        Activity verify = MineApp.open(MineApp.next());
        EditText name = verify.findViewById(R.id.et_name), bank = verify.findViewById(R.id.et_bank_number);
        // The verification page is prefilled with the data held for the partner.
        assertEquals("李小贝", name.getText().toString());
        assertEquals("6222 0210 0123 4567 896", bank.getText().toString());
        // the contract is signed: the real-name fields are locked and no card photo is taken
        assertFalse(name.isEnabled());
        // The card photo row is removed from the layout, not only disabled.
        assertEquals(View.GONE, verify.findViewById(R.id.lt_partner_take_photo).getVisibility());
        assertEquals("保存", ((TextView) verify.findViewById(R.id.tv_go_verify)).getText().toString());
    }
}
