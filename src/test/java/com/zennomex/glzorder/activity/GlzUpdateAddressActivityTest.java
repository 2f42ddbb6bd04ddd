/*
 * Opens the change-address page as the order list's button does and submits edits. A paid,
 * unshipped order is required because the list looks for the awaiting-shipment text before tapping
 * the button. The first test checks the prefilled fields, a phone rejected before submitting, and
 * the saved address, including its masked phone. The second ships the order while the page is open
 * and expects the server's refusal to keep both the page and the address unchanged.
 */
package com.zennomex.glzorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzorder.Orders;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.view.OrderBottomBtnViewTest;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Change the delivery address of an unshipped order from the order list. */
@RunWith(RobolectricTestRunner.class)
public class GlzUpdateAddressActivityTest {

    @Test
    public void changesTheAddressOfAPaidOrder() {
        String code = Orders.code(Orders.place("S1002-1", 1, "上海市"));
        Orders.pay(code);
        GlzUpdateAddressActivity page = openFromList();
        // The fields start from the order's current address.
        assertEquals("张三", text(page, R.id.et_name));
        assertEquals("漕溪北路1号", text(page, R.id.et_address));

        ((EditText) page.findViewById(R.id.et_phone)).setText("1380000"); // too short
        page.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Utils.getString(R.string.glz_phone_format_error_tip), Backend.lastToast());
        ((EditText) page.findViewById(R.id.et_phone)).setText("13911112222");
        ((EditText) page.findViewById(R.id.et_name)).setText("李四");
        ((EditText) page.findViewById(R.id.et_address)).setText("虹桥路2号");
        page.findViewById(R.id.tv_confirm).performClick();
        // The page finishes only when the save succeeds.
        Backend.waitFor(page::isFinishing);
        JsonObject address = Orders.detail(code).getAsJsonObject("addressInfo");
        assertEquals("李四", address.get("contact").getAsString());
        assertEquals("13911112222", address.get("mobilePhone").getAsString());
        // The mask keeps the first three and last four digits: 13911112222 becomes 139****2222.
        assertEquals("139****2222", address.get("mobilePhoneMask").getAsString());
        assertEquals("虹桥路2号", address.get("streetName").getAsString());
    }

    @Test
    public void aShippedOrderKeepsItsAddress() {
        String code = Orders.code(Orders.place("S1002-1", 1, "上海市"));
        Orders.pay(code);
        GlzUpdateAddressActivity page = openFromList();
        Orders.ship(code); // shipped while the page is open
        ((EditText) page.findViewById(R.id.et_address)).setText("虹桥路2号");
        page.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> "订单已发货，不能修改地址".equals(Backend.lastToast())); // the server's reason
        // On the refusal the page stays open so the user can see the message.
        assertFalse(page.isFinishing());
        // The street is still the one the order was placed with.
        assertEquals("漕溪北路1号", Orders.detail(code).getAsJsonObject("addressInfo").get("streetName").getAsString());
    }

    /** Opens the page as the order list's change-address button does (after decrypting the address). */
    private static GlzUpdateAddressActivity openFromList() {
        GlzOrderListActivity list = GlzOrderListActivityTest.open();
        Backend.waitFor(() -> GlzOrderListActivityTest.shownPage(list).contains("待发货"));
        OrderBottomBtnViewTest.button(list, R.id.tv_change_address).performClick();
        // The page starts only after the button's work completes, not on the click itself, so the
        // test waits for a started activity.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the class name's ending is compared.
        assertTrue(intent.toString(), intent.getComponent().getClassName().endsWith("GlzUpdateAddressActivity"));
        return Robolectric.buildActivity(GlzUpdateAddressActivity.class, intent).setup().get();
    }

    private static String text(GlzUpdateAddressActivity page, int id) {
        return ((EditText) page.findViewById(id)).getText().toString();
    }
}
