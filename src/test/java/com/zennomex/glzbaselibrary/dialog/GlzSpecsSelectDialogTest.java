/*
 * Exercises the spec selection dialog that the goods detail's bottom bar opens for add to cart,
 * rush purchase and buy now. Each test opens the detail and waits until the page's presenter holds
 * the online shop, then clicks a bottom button. It then drives the dialog's quantity counter and
 * confirm button. Results are read from the last toast, from the next started activity, or from
 * the backend's cart and settlement endpoints. The quantity counter is the last row of the spec
 * list, so it is scrolled into view before use.
 */
package com.zennomex.glzbaselibrary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.DetailPage;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.glzbaselibrary.view.CountView;
import com.zennomex.glzorder.Orders;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick a spec and quantity on the goods detail, then add to cart or buy now. */
@RunWith(RobolectricTestRunner.class)
public class GlzSpecsSelectDialogTest {

    private static View openDialog(GlzGoodsDetailsActivity detail, int button) {
        Backend.waitFor(() -> shopLoaded(detail)); // the dialog takes the shop, which the page loads after the goods
        // The button is looked up inside the bottom navigation bar, so the id passed must belong
        // to that bar.
        detail.findViewById(R.id.bottom_nav_btn).findViewById(button).performClick();
        return DetailPage.dialog(detail, GlzSpecsSelectDialog.class);
    }

    /**
     * Walks the activity's fragments to the goods detail fragment and asks its presenter whether
     * the shop has arrived. It returns false while that fragment is not attached yet, so waitFor
     * keeps polling.
     */
    private static boolean shopLoaded(GlzGoodsDetailsActivity detail) {
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.zennomex.glz.category.fragment.GlzGoodsDetailFragment) {
                try {
                    // setAccessible lets the call go through even if getPresenter is not public.
                    java.lang.reflect.Method presenter = f.getClass().getDeclaredMethod("getPresenter");
                    presenter.setAccessible(true);
                    return ((com.zennomex.glz.category.presenter.GlzGoodsDetailFragPresenter) presenter.invoke(f)).getOnlineShop() != null;
                } catch (ReflectiveOperationException e) {
                    // A missing method or a failing call stops the test at once instead of letting
                    // waitFor run out its time.
                    throw new IllegalStateException(e);
                }
            }
        }
        return false;
    }

    /** Scrolls the spec list to its last row, the quantity, and returns that row's counter. */
    private static CountView quantityRow(View dialog) {
        RecyclerView specs = dialog.findViewById(R.id.rcv_specs);
        // Scrolling to the last adapter position makes the RecyclerView bind the quantity row,
        // which may sit below the spec rows.
        specs.scrollToPosition(specs.getAdapter().getItemCount() - 1);
        return DetailPage.shown(specs, R.id.csl_count);
    }

    @Test
    public void addsTheChosenSpecAndQuantityToTheCart() {
        Backend.login();
        GlzGoodsDetailsActivity detail = DetailPage.open("P1001", "S1001-1");
        View dialog = openDialog(detail, R.id.tv_add_to_cart);
        // The summary must already name the chosen spec before anything is tapped.
        Screens.waitText(dialog, "已选：黑色");
        // One tap on plus takes the quantity from 1 to 2, the quantity the cart must hold
        // afterwards.
        quantityRow(dialog).findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Waiting for the success toast ensures the add request has returned before the cart is
        // read.
        Backend.waitFor(() -> Utils.getString(R.string.glz_add_to_cart_success).equals(Backend.lastToast()));
        String cart = Backend.call("GET", "o2cart/v1/carts/list", null).toString();
        assertTrue(cart, cart.contains("\"platformSkuCode\":\"S1001-1\"") && cart.contains("\"quantity\":2"));
        // The cart badge reads 1 although the line holds 2 pieces, so it counts lines, not pieces.
        Screens.waitText(detail.findViewById(R.id.lyt_cart), "1");
    }

    @Test
    public void addingToTheCartLoggedOutOpensTheLoginPage() {
        // There is no login in this test, so confirming must lead to a login screen instead of a
        // cart call.
        GlzGoodsDetailsActivity detail = DetailPage.open("P1001", "S1001-1");
        openDialog(detail, R.id.tv_add_to_cart).findViewById(R.id.tv_confirm).performClick();
        Intent next = Screens.next();
        // The class name is matched by substring, so any activity whose name contains Login
        // passes.
        assertTrue(next.toString(), next.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void aQuantityAboveTheLimitOrTheStockIsRefused() {
        Backend.login();
        GlzGoodsDetailsActivity detail = DetailPage.open("P2001", "S2001-1"); // 8 in stock, 5 at most a time
        View dialog = openDialog(detail, R.id.tv_add_to_cart);
        CountView count = quantityRow(dialog);
        // 21 is above both the stock of 8 and the limit of 5. Setting the text alone is not
        // checked; the done action below makes the counter check it.
        count.etCount.setText("21");
        count.etCount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The counter settles on 5, the per-time limit, which is the lower of the two bounds.
        Backend.waitFor(() -> "5".equals(count.etCount.getText().toString()));
        dialog.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> Utils.getString(R.string.glz_add_to_cart_success).equals(Backend.lastToast()));

        dialog = openDialog(detail, R.id.tv_add_to_cart);
        // The dialog reopens with 5, so confirming asks for 5 more on top of the 5 in the cart.
        assertEquals("5", quantityRow(dialog).etCount.getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick(); // 5 more would make 10
        Backend.waitFor(() -> "库存不足".equals(Backend.lastToast()));
        // The cart still holds only the first 5, so the refused add changed nothing.
        assertTrue(Backend.call("GET", "o2cart/v1/carts/list", null).toString().contains("\"quantity\":5"));
    }

    @Test
    public void minusAfterTypingAQuantityTooLongForANumberStillAddsToTheCart() {
        Backend.login();
        GlzGoodsDetailsActivity detail = DetailPage.open("P1001", "S1001-1");
        View dialog = openDialog(detail, R.id.tv_add_to_cart);
        CountView count = quantityRow(dialog);
        count.findViewById(R.id.tv_add).performClick();
        Backend.waitFor(() -> "2".equals(count.etCount.getText().toString()));
        // 99999999999 has eleven digits and exceeds the int maximum of 2147483647, so it cannot be
        // parsed as an int. Minus must still leave a quantity that the confirm accepts.
        count.etCount.setText("99999999999");
        count.findViewById(R.id.tv_reduce).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> Utils.getString(R.string.glz_add_to_cart_success).equals(Backend.lastToast()));
    }

    @Test
    public void aSeckillBuyOverThePerUserLimitIsRefused() {
        Orders.place("S1003-1", 2, "上海市", "ACT-SK-01"); // 限购2件, both held by an unpaid order
        GlzGoodsDetailsActivity detail = DetailPage.open("P1003", "S1003-1");
        // Rush purchase opens the same dialog. Confirming adds at least one more to the two
        // already held, which passes the limit of 2.
        openDialog(detail, R.id.tv_rush_purchase).findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> "超出限购数量，每人限购2件".equals(Backend.lastToast()));
    }

    @Test
    public void buyNowSettlesTheSkuAndOpensTheOrderConfirmPage() {
        Backend.login();
        // An address is saved first so the settlement has a delivery address to carry into the
        // order.
        Backend.call("POST", "o2cum/v1/bp-address", "{\"consignee\":\"张三\",\"mobilePhone\":\"13900000000\",\"regionName\":\"上海市\","
                + "\"cityName\":\"上海市\",\"districtName\":\"徐汇区\",\"districtCode\":\"310104\",\"detailAddress\":\"漕溪北路1号\"}");
        GlzGoodsDetailsActivity detail = DetailPage.open("P1001", "S1001-1");
        openDialog(detail, R.id.tv_buy_now).findViewById(R.id.tv_confirm).performClick();
        // Buy now opens a web page whose url carries the settlement data as an encoded JSON query.
        String url = Screens.next().getStringExtra("url");
        assertTrue(url, url.contains("/pagesB/settlement/confirmation?query="));
        // The regex keeps only the temporaryOrderData value. If that key were absent, replaceAll
        // would return the whole url unchanged.
        String settlement = Uri.decode(url).replaceAll(".*\"temporaryOrderData\":\"([^\"]+)\".*", "$1");
        // the confirm page submits the settlement the app made
        String order = Backend.call("POST", "o2cht/v1/order-settlements/" + settlement + "/submit", "{}").toString();
        // The submitted order must contain both the SKU and the street of the saved address.
        assertTrue(order, order.contains("\"platformSkuCode\":\"S1001-1\"") && order.contains("漕溪北路1号"));
    }
}
