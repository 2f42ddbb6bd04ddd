/*
 * Saves two delivery addresses through the backend, then opens a goods detail and switches between
 * them using the address line in the spec row and the address dialog. Picking the Shanghai address
 * must show it in the row and make the sale-restriction tip appear with its text. Switching back
 * to the Beijing address must hide the tip again. The order of the two saves matters, because the
 * page starts on the newest address.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.view.View;

import com.zennomex.glz.category.DetailPage;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choose the delivery address on the goods detail; freight and the restricted-sale check follow it. */
@RunWith(RobolectricTestRunner.class)
public class GlzGoodsDetailAddressDilaogTest {

    /** Saves an address as the app's address page does. */
    private static void address(String region, String city, String district, String districtCode, String detail) {
        // defaultFlag 0 saves each address as non-default, so only update time decides which one
        // the page shows first.
        Backend.call("POST", "o2cum/v1/bp-address", "{\"consignee\":\"张三\",\"mobilePhone\":\"13900000000\",\"countryCode\":\"CN\","
                + "\"regionName\":\"" + region + "\",\"cityName\":\"" + city + "\",\"districtName\":\"" + district + "\","
                + "\"districtCode\":\"" + districtCode + "\",\"detailAddress\":\"" + detail + "\",\"addressTypeCode\":\"DELIVERYADDRESS\",\"defaultFlag\":\"0\"}");
    }

    @Test
    public void pickingAnAddressShowsItAndWhetherItMayBeSoldThere() throws InterruptedException {
        Backend.login();
        address("上海市", "上海市", "徐汇区", "310104", "漕溪北路1号");
        Thread.sleep(1000); // update times are kept to the second: the page shows the newest address first
        address("北京市", "北京市", "东城区", "110101", "长安街1号");
        GlzGoodsDetailsActivity detail = DetailPage.open("P1002", "S1002-1");
        View specs = DetailPage.row(detail, 4);
        // The row joins region, city, district and detail with no separator, so the whole address
        // is matched as one run of text.
        Screens.waitText(specs, "北京市北京市东城区长安街1号");
        Screens.click(specs, "北京市北京市东城区长安街1号");
        // The dialog is looked up by its class once the click on the address text has opened it.
        View dialog = DetailPage.dialog(detail, GlzGoodsDetailAddressDilaog.class);
        Screens.waitText(dialog, "漕溪北路1号");
        Screens.click(dialog, "漕溪北路1号");
        Screens.waitText(DetailPage.row(detail, 4), "上海市上海市徐汇区漕溪北路1号");
        // The tip view is fetched once and reused below; polling its visibility later works
        // because it stays the same view object.
        View tip = detail.findViewById(R.id.rl_area_limit_tip);
        Screens.waitText(tip, "该地区暂不支持销售");

        Screens.click(DetailPage.row(detail, 4), "上海市上海市徐汇区漕溪北路1号");
        Screens.click(DetailPage.dialog(detail, GlzGoodsDetailAddressDilaog.class), "长安街1号");
        Screens.waitText(DetailPage.row(detail, 4), "北京市北京市东城区长安街1号");
        // The tip is expected to be gone here, so its visibility is polled rather than its text.
        Backend.waitFor(() -> tip.getVisibility() == View.GONE);
    }
}
