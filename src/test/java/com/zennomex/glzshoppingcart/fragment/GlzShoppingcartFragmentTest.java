/*
 * Robolectric tests of the cart tab against the test backend. Each test fills a new user's cart
 * through CartFixture and often changes stock or sale status at the server to make lines invalid.
 * It then opens the cart tab, taps the screen, and checks both the visible texts and the server
 * cart through CartFixture.quantity and selected. Stock changes are undone in finally blocks, so
 * later tests see the original stock even when an assertion fails. Two tests check parts in
 * isolation: the discount dialog's saved arguments and the bounds of the count dialog. The private
 * helpers read a toast's text, read a TextView by id, and confirm the newest shown CommonTipDialog
 * after checking its title.
 */
package com.zennomex.glzshoppingcart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.SkuLimit;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.glz.category.Screens;
import com.zennomex.glzbaselibrary.activity.GlzOffCartEntryActivity;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzshoppingcart.R;
import com.zennomex.glzshoppingcart.bean.CartInfo;
import com.zennomex.glzshoppingcart.net.ApiService;
import com.zennomex.glzshoppingcart.view.DisCountDetailDialog;
import com.zennomex.glzshoppingcart.view.CountEditDialog;
import com.zennomex.testing.Backend;

import static com.zennomex.glzshoppingcart.fragment.CartFixture.click;
import static com.zennomex.glzshoppingcart.fragment.CartFixture.row;
import static com.zennomex.glzshoppingcart.fragment.CartFixture.shown;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The cart tab lists the user's goods by shop, changes quantities and ticks, deletes, collects, clears invalid goods; a deleted goods' line opens its notice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GlzShoppingcartFragmentTest {

    /**
     * Closing every screen after each test keeps cart screens from one test out of the next.
     */
    @After
    public void closeScreens() {
        Backend.closeAll();
    }

    @Test
    public void cartTabEditsTheServersCart() {
        CartFixture.fill("S1001-1", "S2001-1", "S1002-1");
        int stock = Backend.server().setStock("S1002-1", 0); // sold out after it was added: an invalid line
        try {
            Activity home = CartFixture.openCartTab();
            View cart = home.findViewById(R.id.slv);
            // The second shop's header appearing means both shops' lines have been bound.
            Backend.waitFor(() -> Backend.visibleTexts(cart).contains("家电旗舰店"));
            List<String> texts = Backend.visibleTexts(cart);
            assertTrue(texts.toString(), texts.containsAll(List.of("官方自营店", "侧吸式油烟机 X1 黑色", "燃气热水器 16L 16升", "嵌入式燃气灶 Z5 天然气", "无货")));
            // The bottom bar with the count, manage and select-all views sits in the list's
            // grandparent, not in the list.
            View page = (View) cart.getParent().getParent();
            // Three SKUs were added but one is invalid, so only two count as selected.
            assertEquals("已选2件，", text(page, R.id.tv_count));

            click(row(cart, "侧吸式油烟机 X1 黑色").findViewById(R.id.tv_add));
            Backend.waitFor(() -> CartFixture.quantity("S1001-1") == 2);
            Backend.waitFor(() -> Backend.visibleTexts(page).contains("¥8197")); // at the prices the order charges

            // setStock returns the previous stock, which the finally block puts back.
            int heaterStock = Backend.server().setStock("S2001-1", 1);
            try {
                // more than the stock: the server refuses, and the refreshed cart shows its quantity again
                View heater = row(cart, "燃气热水器 16L 16升");
                click(heater.findViewById(R.id.tv_add));
                // The field shows 2 at once, before the server refuses; the wait below sees the
                // refreshed cart put it back to 1.
                assertEquals("2", text(heater, R.id.et_count));
                Backend.waitFor(() -> "1".equals(text(row(cart, "燃气热水器 16L 16升"), R.id.et_count)));
                assertEquals(1, CartFixture.quantity("S2001-1"));
            } finally {
                Backend.server().setStock("S2001-1", heaterStock);
            }

            // Unticking the heater leaves the cooker hood as the only ticked live line, so 已选1件.
            click(row(cart, "燃气热水器 16L 16升").findViewById(R.id.cb_product));
            Backend.waitFor(() -> "已选1件，".equals(text(page, R.id.tv_count)));

            // Manage mode swaps the bottom bar to collect and delete, both acting on the ticked
            // lines, here only S1001-1.
            click(page.findViewById(R.id.tv_manager));
            click(page.findViewById(R.id.tv_add_collection));
            confirm("确认将这1种商品移入收藏？");
            Backend.waitFor(() -> Backend.call("GET", "o2wl/v1/favorites/sku", null).toString().contains("S1001-1"));
            click(page.findViewById(R.id.tv_delete));
            confirm("确认删除这1种商品吗？");
            Backend.waitFor(() -> CartFixture.quantity("S1001-1") == 0);

            // The tap goes to the parent of the 清空 text, which takes it; afterwards only the
            // invalid S1002-1 is removed and the heater stays.
            click(((View) shown(cart, "清空").getParent()));
            confirm("确认清空失效宝贝吗？");
            Backend.waitFor(() -> CartFixture.quantity("S1002-1") == 0);
            Backend.waitFor(() -> !Backend.visibleTexts(cart).contains("嵌入式燃气灶 Z5 天然气"));
            assertEquals(1, CartFixture.quantity("S2001-1"));
        } finally {
            Backend.server().setStock("S1002-1", stock);
        }
    }

    @Test
    public void theCartPassedToTheDiscountDetailIsSavedWithItsShops() {
        CartFixture.fill("S1001-1");
        // The cart is fetched straight through the Retrofit service and blocks for the first
        // answer.
        CartInfo cart = RetrofitClient.getInstance().getService(ApiService.class).getCartInfo("", 1, System.currentTimeMillis()).blockingFirst();
        Parcel saved = Parcel.obtain();
        DisCountDetailDialog.newInstance(cart).getArguments().writeToParcel(saved, 0); // as a shown dialog's arguments are saved
        // The parcel is rewound before reading, or readBundle would start at its end.
        saved.setDataPosition(0);
        // The CartInfo class loader is passed so that the serializable cart can be read back from
        // the bundle.
        CartInfo restored = (CartInfo) saved.readBundle(CartInfo.class.getClassLoader()).getSerializable("CartInfo");
        // A title two levels down, in shop then line, shows that the nested lists survive the
        // round trip.
        assertEquals("侧吸式油烟机 X1 黑色", restored.getOnlineShopList().get(0).getCartEntryList().get(0).getSkuTitle());
    }

    @Test
    public void aLineOfADeletedGoodsOpensTheDeletedNotice() {
        CartFixture.fill("S1003-1");
        // Taking product P1003 off sale after it was added turns its line into one marked 下架.
        Backend.server().takeOffSale("P1003");
        Activity home = CartFixture.openCartTab();
        View cart = home.findViewById(R.id.slv);
        Backend.waitFor(() -> Backend.visibleTexts(cart).contains("下架"));
        Screens.click(cart, "油烟机滤网 两片装");
        Intent next = Screens.next();
        assertEquals(GlzOffCartEntryActivity.class.getName(), next.getComponent().getClassName());
        Activity notice = Backend.open(GlzOffCartEntryActivity.class, next);
        Screens.waitText(notice.getWindow().getDecorView(), "该商品已被删除");
    }

    @Test
    public void typedQuantityIsKeptBetweenTheBoundsAndSentAsADifference() {
        CartFixture.fill("S1001-1");
        Activity home = CartFixture.openCartTab();
        View cart = home.findViewById(R.id.slv);
        Backend.waitFor(() -> Backend.visibleTexts(cart).contains("侧吸式油烟机 X1 黑色"));
        // Tapping the count opens a CountEditDialog rather than editing in place; it is picked by
        // type because other dialogs may also be showing.
        click(row(cart, "侧吸式油烟机 X1 黑色").findViewById(R.id.et_count));
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CountEditDialog).findFirst().orElseThrow();
        EditText count = dialog.findViewById(R.id.et_count);

        count.setText("300");
        click(dialog.findViewById(R.id.tv_ok));
        // Typing 300 over the cap shows this toast and resets the field to the cap, and nothing is
        // sent.
        assertEquals("商品超过最大可购买量", toast());
        // the cap is the site's purchase limit (sysParameter), here below the stock
        assertEquals(String.valueOf(((SkuLimit) Hippius.getConfig("sku_limit")).getDefaultValue()), count.getText().toString());
        count.setText("0");
        click(dialog.findViewById(R.id.tv_ok));
        // Zero is below the minimum order, so the toast shows and the server quantity stays at 1.
        assertEquals("未达到起订量", toast());
        assertEquals(1, CartFixture.quantity("S1001-1"));

        count.setText("3");
        click(dialog.findViewById(R.id.tv_ok));
        // The quantity 3 is accepted, reaches the server, and the dialog closes.
        Backend.waitFor(() -> CartFixture.quantity("S1001-1") == 3);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void selectAllTicksTheLiveGoodsOnly() {
        CartFixture.fill("S1001-1", "S2001-1", "S1002-1");
        int stock = Backend.server().setStock("S1002-1", 0);
        try {
            Activity home = CartFixture.openCartTab();
            View cart = home.findViewById(R.id.slv);
            View page = (View) cart.getParent().getParent();
            Backend.waitFor(() -> Backend.visibleTexts(cart).contains("无货"));
            CheckBox all = page.findViewById(R.id.cb_select_all);
            // Every line starts ticked, so select-all is checked on opening.
            assertTrue(all.isChecked());
            click(all); // a tap toggles the box first, then the page sends the live lines (an invalid one would be refused)
            Backend.waitFor(() -> "已选0件，".equals(text(page, R.id.tv_count)));
            // The invalid S1002-1 keeps isSelected 1, because only the live lines are sent.
            assertEquals(List.of(0, 0, 1), List.of(CartFixture.selected("S1001-1"), CartFixture.selected("S2001-1"), CartFixture.selected("S1002-1")));
            click(all);
            // Ticking again selects both live lines, and the count shows 2.
            Backend.waitFor(() -> "已选2件，".equals(text(page, R.id.tv_count)));
            assertEquals(List.of(1, 1, 1), List.of(CartFixture.selected("S1001-1"), CartFixture.selected("S2001-1"), CartFixture.selected("S1002-1")));
        } finally {
            Backend.server().setStock("S1002-1", stock);
        }
    }

    @Test
    public void longPressOnARowOffersCollectAndDeleteOverIt() {
        CartFixture.fill("S1001-1", "S2001-1");
        Activity home = CartFixture.openCartTab();
        View cart = home.findViewById(R.id.slv);
        Backend.waitFor(() -> Backend.visibleTexts(cart).contains("燃气热水器 16L 16升"));
        // A long press reveals collect and delete on that row only; the next check makes sure the
        // other row shows no delete.
        CartFixture.longPress(cart, "燃气热水器 16L 16升");
        assertTrue(Backend.visibleTexts(row(cart, "燃气热水器 16L 16升")).containsAll(List.of("移入收藏", "删除")));
        assertTrue(!Backend.visibleTexts(row(cart, "侧吸式油烟机 X1 黑色")).contains("删除"));

        // The click guard is reset so that the earlier long press does not cause this tap to be
        // ignored.
        MineApp.resetClickGuard();
        assertTrue(MineApp.clickText(row(cart, "燃气热水器 16L 16升"), "删除"));
        Backend.waitFor(() -> CartFixture.quantity("S2001-1") == 0);
        Backend.waitFor(() -> !Backend.visibleTexts(cart).contains("燃气热水器 16L 16升"));

        MineApp.resetClickGuard(); // a tap on a goods' name opens its detail
        assertTrue(MineApp.clickText(cart, "侧吸式油烟机 X1 黑色"));
        Backend.waitFor(() -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        // The detail activity is given the SKU through the unitPricePlatformSkuCode extra.
        assertEquals("S1001-1", shadowOf(home.getApplication()).getNextStartedActivity().getStringExtra("unitPricePlatformSkuCode"));
    }

    @Test
    public void moreOpensItsMenuForAUserOffline() {
        // With no SKUs, fill only logs in a new user, leaving the cart empty.
        CartFixture.fill();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null); // no network: the page asks for no message count
        Activity home = CartFixture.openCartTab();
        View page = (View) home.findViewById(R.id.slv).getParent().getParent();
        // This text shows that the page noticed the missing network before the menu is tried.
        Screens.waitText(page, "网络不给力，刷新试试~");
        View more = page.findViewById(R.id.iv_more_count); // the "more" picture; its row takes the tap
        while (!more.hasOnClickListeners()) more = (View) more.getParent();
        click(more);
        // The menu is the newest popup window that Robolectric recorded.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertTrue(Backend.visibleTexts(menu.getContentView()).containsAll(List.of("消息", "首页")));
    }

    private static String toast() {
        // The toast uses a custom view, so its text is read from tv_msg; with no toast,
        // getLatestToast returns null and this fails.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void confirm(String title) {
        // Earlier tip dialogs stay in Robolectric's shown list, so reduce keeps the last one that
        // is still showing.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CommonTipDialog && d.isShowing()).reduce((a, b) -> b).orElseThrow();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_important_tip)).getText().toString());
        click(dialog.findViewById(R.id.tv_ok));
    }
}
