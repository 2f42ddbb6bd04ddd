/*
 * Exercises the address list, its create and edit form, and the area dialog against the test
 * backend, entering through the mine tab's address entrance. Pages the app starts are built from
 * the intents it sends, using MineApp.next and MineApp.open. The form's result is handed back to
 * the list by hand with receiveResult, so the list sees what the form returned. Steps that depend
 * on the server wait with Backend.waitFor, often running frames inside the wait so lists lay out
 * new rows before their texts are read.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** From the mine tab's address entrance: create (region picked in the area dialog), edit, set default, delete; a wrong phone is refused. */
@RunWith(RobolectricTestRunner.class)
public class GlzAddressManageActivityTest {

    @Test
    public void createEditSetDefaultAndDelete() {
        // Starts from a logged-in mine tab and opens the list through its entrance. openEntrance
        // waits for the entrance text and clicks past the double-tap guard.
        Activity list = MineApp.openEntrance(MineApp.openMineTab(), "收货地址");
        // Both addresses pick their region through the area dialog, so the region line reads the
        // joined province, city and district.
        save(list, list.findViewById(R.id.tv_create_address), "李四", "13900001111", "漕溪北路88号", true);
        save(list, list.findViewById(R.id.tv_create_address), "王五", "13900002222", "天钥桥路1号", true);
        List<String> texts = MineApp.texts(list);
        // The list shows the phone masked, with its middle four digits as stars and two spaces
        // after the name, as the expected text spells out.
        assertTrue(texts.toString(), texts.containsAll(List.of("上海市上海市徐汇区", "漕溪北路88号", "李四  139****1111", "天钥桥路1号")));
        // the first address became the default
        assertEquals(texts.toString(), texts.indexOf("漕溪北路88号") - 2, texts.indexOf(list.getString(R.string.glz_address_default)));

        // Passing null for name and phone keeps the values the form loaded, and false keeps the
        // saved region, so only the detail changes.
        save(list, row(list, "天钥桥路1号").findViewById(R.id.iv_edit), null, null, "天钥桥路2号", false);
        assertTrue(MineApp.texts(list).contains("天钥桥路2号"));

        action(list, "天钥桥路2号", R.id.tv_positive);
        Backend.waitFor(() -> list.getString(R.string.glz_mine_set_success).equals(Backend.lastToast()));
        // The default label sits two texts before its address's detail line, so this index check
        // confirms the label moved to the edited address.
        Backend.waitFor(() -> {
            List<String> t = MineApp.texts(list);
            return t.indexOf("天钥桥路2号") - 2 == t.indexOf(list.getString(R.string.glz_address_default));
        });

        // tv_negative deletes the row. The wait runs frames because the row disappears from the
        // visible texts only after the list lays out again.
        action(list, "漕溪北路88号", R.id.tv_negative);
        Backend.waitFor(() -> {
            MineApp.frame();
            return !MineApp.texts(list).contains("漕溪北路88号");
        });
        // the server holds the same: a fresh list shows the edited default address alone
        Activity again = MineApp.open(list.getIntent());
        Backend.waitFor(() -> {
            MineApp.frame();
            return MineApp.texts(again).contains("天钥桥路2号");
        });
        assertFalse(MineApp.texts(again).contains("漕溪北路88号"));
    }

    @Test
    public void newAddressWithWrongPhoneIsRefused() {
        Activity list = MineApp.openEntrance(MineApp.openMineTab(), "收货地址");
        Activity create = openForm(list);
        // The form's labels and the contacts button must show before any input.
        assertTrue(MineApp.texts(create).containsAll(List.of("收货人", "手机号码", "所在地区", "详细地址", "通讯录")));
        assertEquals(create.getString(R.string.glz_input_consignee_tip), ((EditText) create.findViewById(R.id.et_consignee)).getHint().toString());
        assertTrue(MineApp.clickText(create.getWindow().getDecorView(), "通讯录")); // no contacts permission yet: the page asks for it first
        Backend.waitFor(() -> Backend.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(create.getString(R.string.glz_mine_apply_contact_import_tip)));
        // Dismissing the permission prompt leaves the form as it was, so the fields below can be
        // filled.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) create.findViewById(R.id.et_consignee)).setText("李四");
        ((EditText) create.findViewById(R.id.et_phone)).setText("1380000");
        ((EditText) create.findViewById(R.id.et_detail_address)).setText("漕溪北路88号");
        // A seven-digit phone fails the format check with no wait: the toast is there at once and
        // the form stays open.
        create.findViewById(R.id.tv_confirm_save).performClick();
        assertEquals(create.getString(R.string.glz_phone_format_error_tip), Backend.lastToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void pastedAddressIsParsedIntoTheForm() {
        Activity list = MineApp.openEntrance(MineApp.openMineTab(), "收货地址");
        Activity form = openForm(list);
        // Opens the paste area so that et_clipboard can be filled.
        MineApp.clickText(form.getWindow().getDecorView(), "地址粘贴板");
        MineApp.frame(); // past the double-tap guard of the bound clicks
        ((EditText) form.findViewById(R.id.et_clipboard)).setText("孙八 13122223333 上海市上海市徐汇区肇嘉浜路1000号");
        // Recognition splits one pasted line into the form's fields: name and phone go to their
        // fields, the province, city and district become the region, and the rest becomes the
        // detail.
        MineApp.clickText(form.getWindow().getDecorView(), "识别");
        Backend.waitFor(() -> "识别成功".equals(Backend.lastToast()));
        assertEquals("孙八", text(form, R.id.et_consignee));
        assertEquals("13122223333", text(form, R.id.et_phone));
        assertEquals("上海市上海市徐汇区", text(form, R.id.tv_location));
        assertEquals("肇嘉浜路1000号", text(form, R.id.et_detail_address));

        // the municipality's city left out, the name and phone set off by spaces or commas
        for (String pasted : List.of("殷若溪 18926537480 上海市徐汇区天钥桥路580号3楼", "殷若溪，18926537480，上海市徐汇区天钥桥路580号3楼")) {
            MineApp.resetClickGuard(); // 识别's guard counts a second of wall-clock time
            ((EditText) form.findViewById(R.id.et_clipboard)).setText(pasted);
            MineApp.clickText(form.getWindow().getDecorView(), "识别");
            // Recognition answers asynchronously, so the test waits on both name and phone. The
            // phone is cleared after each pass so the next wait cannot succeed on the old value.
            Backend.waitFor(() -> "18926537480".equals(text(form, R.id.et_phone)) && "殷若溪".equals(text(form, R.id.et_consignee)));
            assertEquals("上海市上海市徐汇区", text(form, R.id.tv_location));
            assertEquals("天钥桥路580号3楼", text(form, R.id.et_detail_address));
            ((EditText) form.findViewById(R.id.et_phone)).setText("");
        }
    }

    @Test
    public void aRegionWithoutCitiesIsPickedOnItsOwn() {
        Activity form = openForm(MineApp.openEntrance(MineApp.openMineTab(), "收货地址"));
        // Opens the area dialog from the region field; its fragment is looked up by the tag the
        // app gives it.
        form.findViewById(R.id.tv_location).performClick();
        MineApp.frame();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("AddressDilaog");
        View picker = dialog.getDialog().getWindow().getDecorView();
        assertTrue(MineApp.clickText(picker, "港澳台"));
        MineApp.frame();
        // Picking a province with no cities below it ends the pick there, so the region field
        // shows the province alone.
        assertTrue(MineApp.clickText(picker, "台湾省"));
        MineApp.frame();
        assertEquals("台湾省", text(form, R.id.tv_location));
    }

    /** A map pick whose city the saved region lists don't name takes the city code from its six-digit area code. */
    @Test
    public void mapPickedCityOutsideTheRegionListsIsSavedWithItsCityCode() {
        Activity form = openForm(MineApp.openEntrance(MineApp.openMineTab(), "收货地址"));
        // With location permissions granted and the GPS provider enabled, the 定位 tap starts the
        // map picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MineApp.clickText(form.getWindow().getDecorView(), "定位");
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        AddressInfo picked = new AddressInfo();
        picked.setRegionName("上海市");
        picked.setCityName("上海");
        picked.setDistrictName("徐汇区");
        picked.setDetailAddress("漕溪北路88号");
        // The area code 310104 keeps its first four digits and ends in 00 to give the city code
        // 310100, which the saved address is checked to carry.
        picked.setAdcode("310104");
        // Hands the picked address back to the form under the extra key glz_address.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("glz_address", picked));
        ((EditText) form.findViewById(R.id.et_consignee)).setText("李四");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900001111");
        MineApp.frame(); // past the double-tap guard of the bound clicks
        form.findViewById(R.id.tv_confirm_save).performClick();
        // Saving finishes the form. The address is then read back from the server through
        // Backend.call.
        Backend.waitFor(form::isFinishing);
        assertTrue(Backend.call("GET", "o2cum/v1/bp-address", null).toString().contains("\"cityCode\":\"310100\""));
    }

    /** The create-address form, opened from the list. */
    public static Activity openForm(Activity list) {
        // Lets time pass so the create button's click gets past the double-tap guard.
        MineApp.frame();
        list.findViewById(R.id.tv_create_address).performClick();
        return MineApp.open(MineApp.next());
    }

    public static String text(Activity page, int id) {
        return ((android.widget.TextView) page.findViewById(id)).getText().toString();
    }

    /** Opens the form with this view, fills what is given (the region through the area dialog), saves and returns to the list. */
    private static void save(Activity list, View opener, String name, String phone, String detail, boolean pickRegion) {
        MineApp.frame();
        opener.performClick();
        // The started intent is kept so that the form's result can be delivered to the list
        // against it at the end.
        Intent started = MineApp.next();
        Activity form = MineApp.open(started);
        if (name != null) ((EditText) form.findViewById(R.id.et_consignee)).setText(name);
        if (phone != null) ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_detail_address)).setText(detail);
        if (pickRegion) {
            form.findViewById(R.id.tv_location).performClick();
            MineApp.frame();
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("AddressDilaog");
            View areas = dialog.getDialog().getWindow().getDecorView().findViewById(R.id.slv);
            for (String area : new String[]{"上海市", "上海市", "徐汇区"}) { // province, city, district, each list as it arrives
                // clickText returns false until the next level's list has arrived and been laid
                // out, so the wait retries with a frame each time.
                Backend.waitFor(() -> {
                    MineApp.frame();
                    return MineApp.clickText(areas, area);
                });
            }
            MineApp.frame();
        }
        form.findViewById(R.id.tv_confirm_save).performClick();
        // The form finishes only once the save has gone through.
        Backend.waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.base_save_success), Backend.lastToast());
        // Delivers the form's result code and intent to the list; the wait below then expects the
        // new detail to show in the list.
        shadowOf(list).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Backend.waitFor(() -> {
            MineApp.frame();
            return MineApp.texts(list).contains(detail);
        });
    }

    /**
     * Searches only the rows currently laid out as children for one whose texts include this
     * detail. A miss fails the test with the detail as its message.
     */
    private static View row(Activity list, String detail) {
        RecyclerView rows = list.findViewById(R.id.rcv_address);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (Backend.visibleTexts(rows.getChildAt(i)).contains(detail)) return rows.getChildAt(i);
        throw new AssertionError(detail);
    }

    /** Long-presses the row and taps one of the actions it shows. */
    private static void action(Activity list, String detail, int action) {
        View row = row(list, detail);
        // The long press shows the row's actions, and the action view is then looked up inside
        // that same row.
        row.performLongClick();
        row.findViewById(action).performClick();
    }
}
