/*
 * Opens the wallet as a partner and checks the balances and lists loaded from the backend, then
 * goes through the withdrawal rules dialog, whose confirm needs the agreement ticked, to the
 * withdrawal page. The amount is tried above the balance, below the minimum and then within both;
 * a valid withdrawal finishes the page, and handing back its result makes the wallet reload. The
 * last step opens the tax estimate of the new withdrawal.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zennomex.glzhome.activity.GlzCustomActivityTest;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The wallet's balance and its order, income and withdrawal lists; a withdrawal above the balance is refused, a valid one lowers it and shows its tax estimate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough for every row of the lists
public class GlzWalletActivityTest {

    @Test
    public void walletListsTheRebatesAndWithdrawsWithinTheBalance() {
        Activity wallet = MineApp.openEntrance(MineApp.openMineTab("13700000000", "小B用户"), "我的钱包");
        TextView balance = wallet.findViewById(R.id.tv_income_price);
        Backend.waitFor(() -> "¥150.50".equals(balance.getText().toString())); // 120 + 80.5 received, less 50 withdrawn
        // The pending income shown beside the balance.
        assertEquals("¥30.00", ((TextView) wallet.findViewById(R.id.tv_wait_income_price)).getText().toString());
        // The order list includes a row waiting 15 days after receipt.
        Backend.waitFor(() -> MineApp.texts(wallet).containsAll(List.of("PO20240603", "PO20240520", "PO20240501", "收货15天")));
        assertTrue(MineApp.texts(wallet).containsAll(List.of("关联单号：PO20240501", "关联单号：W1001", "-¥50.00", "W1001", "已到账")));

        MineApp.resetClickGuard();
        // Tapping withdraw first shows the rules tip, found by its tag.
        MineApp.clickText(wallet.getWindow().getDecorView(), "提现");
        FragmentManager fragments = ((FragmentActivity) wallet).getSupportFragmentManager();
        Backend.waitFor(() -> fragments.findFragmentByTag("partnerAgreementTips") != null);
        MineApp.clickText(fragments.findFragmentByTag("partnerAgreementTips").getView(), "关闭"); // the rules stay unread
        Backend.waitFor(() -> fragments.findFragmentByTag("partnerAgreementTips") == null);
        MineApp.frame();
        // Closed without agreeing, the rules show again on the next tap.
        MineApp.clickText(wallet.getWindow().getDecorView(), "提现");
        Backend.waitFor(() -> fragments.findFragmentByTag("partnerAgreementTips") != null);
        View rules = fragments.findFragmentByTag("partnerAgreementTips").getView();
        String shown = GlzCustomActivityTest.shownAgreement(rules); // the withdrawal rules' own page
        assertTrue(shown, shown.contains("可提现收益满10元可申请提现"));
        rules.findViewById(R.id.tv_confirm).performClick(); // not yet agreed
        // Confirming without the box ticked gives the protocol toast and starts no page.
        assertEquals(wallet.getString(R.string.glz_login_select_protocal_tip), Backend.lastToast());
        MineApp.frame(); // past the double-tap guard of the bound clicks
        rules.findViewById(R.id.iv_partner_policy).performClick();
        MineApp.frame();
        // With the box ticked, confirm starts the withdrawal page.
        rules.findViewById(R.id.tv_confirm).performClick();
        Intent cash = MineApp.next();
        Activity withdraw = MineApp.open(cash);

        EditText money = withdraw.findViewById(R.id.et_money);
        TextView go = withdraw.findViewById(R.id.tv_withdraw);
        // 150.51 is one cent above the balance of 150.50, so the tip shows and the button is
        // disabled.
        money.setText("150.51");
        assertEquals("输入金额超过可提收益", ((TextView) withdraw.findViewById(R.id.tv_withdraw_tip)).getText().toString());
        assertFalse(go.isEnabled());
        money.setText("0.5");
        go.performClick();
        // 0.5 passes the balance check but is below the 1 yuan minimum, which a toast reports on
        // tap.
        assertEquals("最低提现金额为1元", Backend.lastToast());
        money.setText("100");
        MineApp.frame();
        go.performClick();
        Backend.waitFor(withdraw::isFinishing);
        // The withdrawal page has finished, so its RESULT_OK is handed to the wallet by hand.
        shadowOf(wallet).receiveResult(cash, Activity.RESULT_OK, null);
        // 150.50 less the 100 withdrawn leaves 50.50.
        Backend.waitFor(() -> "¥50.50".equals(balance.getText().toString()));
        Backend.waitFor(() -> MineApp.texts(wallet).containsAll(List.of("审核中", "W1002")));

        // the new withdrawal's tax estimate
        MineApp.clickText(wallet.getWindow().getDecorView(), "个税预估");
        // The tax dialog is added under tag "0"; the wait needs both the fragment and its view.
        Backend.waitFor(() -> fragments.findFragmentByTag("0") != null && fragments.findFragmentByTag("0").getView() != null);
        List<String> tax = Backend.visibleTexts(((DialogFragment) fragments.findFragmentByTag("0")).getDialog().getWindow().getDecorView());
        // The estimate lists W1002 with the amount 100.00 and a tax of 0.00.
        assertTrue(tax.toString(), tax.containsAll(List.of("个税预估", "W1002", "100.00", "0.00")));
    }
}
