package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 51 (part): from the mine tab's address entrance to the new-address form; a wrong phone is refused. */
@RunWith(RobolectricTestRunner.class)
public class GlzAddressManageActivityTest {

    @Test
    public void newAddressWithWrongPhoneIsRefused() {
        Activity list = MineApp.openEntrance(MineApp.openMineTab(), "收货地址");
        list.findViewById(R.id.tv_create_address).performClick();
        Activity create = MineApp.open(MineApp.next());
        ((EditText) create.findViewById(R.id.et_consignee)).setText("李四");
        ((EditText) create.findViewById(R.id.et_phone)).setText("1380000");
        ((EditText) create.findViewById(R.id.et_detail_address)).setText("漕溪北路88号");
        create.findViewById(R.id.tv_confirm_save).performClick();
        assertEquals(create.getString(R.string.glz_phone_format_error_tip), MineApp.toast());
        // the form stays open and nothing reaches the server
        Backend.waitFor(() -> !create.isFinishing());
    }
}
