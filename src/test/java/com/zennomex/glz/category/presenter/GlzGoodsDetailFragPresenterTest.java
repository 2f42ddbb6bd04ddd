/*
 * Drives the goods detail page against the test backend. It logs in, opens one goods and SKU, and
 * toggles the favourite button in row 3 and then the follow button of the shop block. After each
 * toggle it reads the server's favourites list to check that the SKU or shop code appeared or went
 * away. Each server read comes after the button text has changed, so the list is read once the
 * page has shown its new state.
 */
package com.zennomex.glz.category.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.DetailPage;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favour the goods and follow its shop from the goods detail, then undo both. */
@RunWith(RobolectricTestRunner.class)
public class GlzGoodsDetailFragPresenterTest {

    @Test
    public void favoursAndUnfavoursTheGoodsAndItsShop() {
        Backend.login();
        GlzGoodsDetailsActivity detail = DetailPage.open("P1001", "S1001-1");
        Screens.click(DetailPage.row(detail, 3), "收藏");
        Screens.waitText(DetailPage.row(detail, 3), "已收藏");
        // The favourites response is matched as raw text, so the SKU code appearing anywhere in it
        // counts as present.
        assertTrue(Backend.call("GET", "o2wl/v1/favorites/sku", null).toString().contains("S1001-1"));
        Screens.click(DetailPage.row(detail, 3), "已收藏");
        Screens.waitText(DetailPage.row(detail, 3), "收藏");
        assertFalse(Backend.call("GET", "o2wl/v1/favorites/sku", null).toString().contains("S1001-1"));

        // The shop labels come from string resources, not literals, so this half reads the same
        // texts the page shows.
        Screens.click(DetailPage.rowView(detail, R.id.lyt_shop_collect), Utils.getString(R.string.glz_goods_shop_follow));
        Screens.waitText(DetailPage.rowView(detail, R.id.lyt_shop_collect), Utils.getString(R.string.glz_has_follow_shop));
        // The test expects SELF-01 to be the shop of goods P1001 in the backend's data.
        assertTrue(Backend.call("GET", "o2wl/v1/favorite/shop", null).toString().contains("SELF-01"));
        Screens.click(DetailPage.rowView(detail, R.id.lyt_shop_collect), Utils.getString(R.string.glz_has_follow_shop));
        Screens.waitText(DetailPage.rowView(detail, R.id.lyt_shop_collect), Utils.getString(R.string.glz_goods_shop_follow));
        assertFalse(Backend.call("GET", "o2wl/v1/favorite/shop", null).toString().contains("SELF-01"));
    }
}
