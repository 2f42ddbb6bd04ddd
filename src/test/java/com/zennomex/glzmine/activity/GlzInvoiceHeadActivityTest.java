/*
 * Tests the invoice title form reached from the invoice centre's title management. The first test
 * checks the form's refusals in order: a missing personal name, then a too-short tax number. It
 * then saves a company title, finds it in a freshly opened centre, opens it for editing where only
 * the company fields show behind a fold, and deletes it through the confirm dialog. The second
 * test tries the special invoice type without a company name, then saves a personal title. A save
 * that follows a failed one first passes a frame for the click guard.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A company title needs a valid tax number, then shows in the invoice centre's title list and can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class GlzInvoiceHeadActivityTest {

    @Test
    public void addCompanyTitleThenDeleteIt() {
        Activity home = MineApp.openMineTab();
        Activity centre = MineApp.openEntrance(home, "发票中心");
        MineApp.clickText(centre.getWindow().getDecorView(), centre.getString(R.string.glz_mine_header_management));
        // The add button is clicked only once the management tab has been shown.
        Backend.waitFor(() -> centre.findViewById(R.id.tv_add_invoice_header).isShown());
        centre.findViewById(R.id.tv_add_invoice_header).performClick();
        Activity form = MineApp.open(MineApp.next());

        form.findViewById(R.id.tv_save).performClick();
        // The form starts on the personal type, so an empty save asks for the personal name.
        assertEquals("请填写个人名称", Backend.lastToast());
        form.findViewById(R.id.rb_company).performClick();
        ((EditText) form.findViewById(R.id.et_company_name)).setText("上海示例科技有限公司");
        ((EditText) form.findViewById(R.id.et_duty_paragraph)).setText("9131000");
        MineApp.frame();
        // A seven-character tax number is refused at once, with no wait.
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请正确输入纳税人识别号", Backend.lastToast());
        ((EditText) form.findViewById(R.id.et_duty_paragraph)).setText("91310000MA1FL12345");
        MineApp.frame();
        // With an 18-character tax number the save goes through and the form finishes.
        form.findViewById(R.id.tv_save).performClick();
        Backend.waitFor(form::isFinishing);

        // A new centre is opened from the same home, so the title list is loaded again with the
        // saved title.
        Activity again = MineApp.openEntrance(home, "发票中心");
        MineApp.clickText(again.getWindow().getDecorView(), again.getString(R.string.glz_mine_header_management));
        Backend.waitFor(() -> {
            MineApp.frame();
            return MineApp.texts(again).contains("上海示例科技有限公司");
        });
        // The row shows the title's type and its tax number.
        assertTrue(MineApp.texts(again).containsAll(java.util.List.of("普通发票抬头-单位", "91310000MA1FL12345")));
        MineApp.resetClickGuard(); // a tap on the title opens it for editing, the company's fields alone
        assertTrue(MineApp.clickText(again.getWindow().getDecorView(), "上海示例科技有限公司"));
        Activity edit = MineApp.open(MineApp.next());
        assertEquals("上海示例科技有限公司", ((EditText) edit.findViewById(R.id.et_company_name)).getText().toString());
        assertTrue(MineApp.texts(edit).containsAll(java.util.List.of("普通发票抬头-单位", "单位名称*", "展开")));
        // The personal name and the folded address field stay hidden until 展开 is tapped.
        assertTrue(!edit.findViewById(R.id.et_personal_name).isShown() && !edit.findViewById(R.id.et_register_address).isShown());
        assertTrue(MineApp.clickText(edit.getWindow().getDecorView(), "展开"));
        assertTrue(MineApp.texts(edit).contains("收起") && edit.findViewById(R.id.et_register_address).isShown());
        // Deletion is done from the centre's list, not from the edit page.
        again.findViewById(R.id.bt_delete_company).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        // The row disappears once the delete is confirmed and the list reloads.
        Backend.waitFor(() -> {
            MineApp.frame();
            return !MineApp.texts(again).contains("上海示例科技有限公司");
        });
    }

    @Test
    public void personalTitleSavesAfterATriedSpecialOne() {
        Activity centre = MineApp.openEntrance(MineApp.openMineTab(), "发票中心");
        MineApp.clickText(centre.getWindow().getDecorView(), centre.getString(R.string.glz_mine_header_management));
        Backend.waitFor(() -> centre.findViewById(R.id.tv_add_invoice_header).isShown());
        centre.findViewById(R.id.tv_add_invoice_header).performClick();
        Activity form = MineApp.open(MineApp.next());

        form.findViewById(R.id.rb_special).performClick();
        // The special type needs a company name, so saving it empty is refused.
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写单位名称", Backend.lastToast());
        // Switching back to the normal type needs only a personal name before the save goes
        // through.
        form.findViewById(R.id.rb_nomal).performClick();
        ((EditText) form.findViewById(R.id.et_personal_name)).setText("张三");
        form.findViewById(R.id.tv_save).performClick();
        Backend.waitFor(form::isFinishing);
    }
}
