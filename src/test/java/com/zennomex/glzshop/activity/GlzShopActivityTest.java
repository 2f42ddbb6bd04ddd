/*
 * Robolectric tests of the shop screen reached by tapping a shop header in the cart tab, checking
 * both screen texts and the backend's follow and favourite records. openShopFromCart fills a new
 * user's cart with one SKU, opens the cart tab, taps the shop name and opens the started intent as
 * GlzShopActivity. Each test then moves on to the shop's goods, detail, licence or search screens.
 * followers() reads the shop's follow count from the server, so expected texts such as "N人关注"
 * follow the data rather than a fixed number. nextStarted() consumes Robolectric's record of
 * started activities, so each call returns the next intent, and leftovers have to be drained
 * before an intent is expected.
 */
package com.zennomex.glzshop.activity;

import static com.zennomex.glzshoppingcart.fragment.CartFixture.click;
import static com.zennomex.glzshoppingcart.fragment.CartFixture.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zennomex.glz.category.Screens;
import com.zennomex.glzshop.R;
import com.zennomex.glzshoppingcart.activity.GlzShoppingCartsActivity;
import com.zennomex.glzshoppingcart.fragment.CartFixture;
import com.zennomex.testing.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A shop opened from its header in the cart: home page, goods, follow, cart button; its info, follow there and licence. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GlzShopActivityTest {

    /**
     * Closing every screen after each test keeps one test's activities from answering the next
     * test's lookups.
     */
    @After
    public void closeScreens() {
        Backend.closeAll();
    }

    @Test
    public void shopFromTheCartShowsItsGoodsAndIsFollowed() {
        // The count is read before following, so the text after the follow can be expected as one
        // higher.
        int followers = followers();
        Activity shop = openShopFromCart();
        View page = shop.getWindow().getDecorView();
        Backend.waitFor(() -> Backend.visibleTexts(page).containsAll(List.of("官方自营店", followers + "人关注", "关注")));
        View home = shop.findViewById(R.id.vp_fragment); // the shop's 首页 tab: its own CMS page
        Backend.waitFor(() -> Backend.visibleTexts(home).containsAll(List.of("自营精选", "油烟机滤网")));
        click(shown(shop.findViewById(R.id.top_tablayout), "全部商品"));
        View goods = shop.findViewById(R.id.vp_fragment);
        Backend.waitFor(() -> Backend.visibleTexts(goods).containsAll(List.of("侧吸式油烟机 X1", "嵌入式燃气灶 Z5")));
        // Only this shop's goods may be listed under 全部商品.
        assertTrue(!Backend.visibleTexts(goods).contains("燃气热水器 16L")); // another shop's goods

        Screens.click(page, "关注");
        Backend.waitFor(() -> "已关注".equals(((TextView) shop.findViewById(R.id.tv_follow)).getText().toString()));
        // Following is checked at the server too: the favourite-shop list must hold SELF-01.
        assertTrue(Backend.call("GET", "o2wl/v1/favorite/shop", null).toString().contains("SELF-01"));
        Backend.waitFor(() -> Backend.visibleTexts(page).contains((followers + 1) + "人关注"));

        Screens.click(page, "购物车");
        // The cart button starts the cart activity rather than switching tabs.
        assertEquals(GlzShoppingCartsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shopInfoAndLicence() {
        Activity shop = openShopFromCart();
        Backend.waitFor(() -> Backend.visibleTexts(shop.getWindow().getDecorView()).contains("官方自营店"));
        click(shop.findViewById(R.id.rl_shop_detail));
        Intent next = nextStarted();
        assertEquals(GlzShopDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Backend.open(GlzShopDetailActivity.class, next);
        View page = detail.getWindow().getDecorView();
        // The count is read after the detail screen is opened, and the expected date text comes
        // from the shop's data.
        int followers = followers();
        List<String> texts = Backend.visibleTexts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("官方自营店", followers + "人关注", "关注", "2024-01-01 00:00:00")));

        Screens.click(page, "关注");
        Backend.waitFor(() -> Backend.visibleTexts(page).containsAll(List.of("已关注", (followers + 1) + "人关注")));

        Screens.click(page, "营业执照");
        next = nextStarted();
        assertEquals(GlzShopLicenseActivity.class.getName(), next.getComponent().getClassName());
        // The licence screen is handed the image URL through the LicenseUrl extra.
        assertTrue(next.getStringExtra("LicenseUrl").endsWith("img/licence-self-01.png"));
        Backend.open(GlzShopLicenseActivity.class, next);
    }

    @Test
    public void searchWithNothingTypedListsTheShopsGoods() {
        Activity shop = openShopFromCart();
        View page = shop.getWindow().getDecorView();
        Backend.waitFor(() -> Backend.visibleTexts(page).contains("官方自营店"));
        Screens.click(page, "搜索店内商品");
        Intent next = nextStarted();
        assertEquals(GlzShopSearchActivity.class.getName(), next.getComponent().getClassName());
        // The search screen is opened from the intent that the shop screen started.
        Activity search = Backend.open(GlzShopSearchActivity.class, next);
        Screens.click(search.getWindow().getDecorView(), "搜索"); // the field is left empty; "搜本店" is only its placeholder
        next = nextStarted();
        assertEquals(GlzSearchResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Backend.open(GlzSearchResultActivity.class, next);
        View goods = result.findViewById(R.id.flt_container);
        Backend.waitFor(() -> Backend.visibleTexts(goods).containsAll(List.of("侧吸式油烟机 X1", "嵌入式燃气灶 Z5")));
    }

    private static int followers() {
        // The follow count of shop SELF-01 is read from the public online-shop endpoint.
        return Backend.call("GET", "o2md/v1/pub/online-shop?onlineShopCode=SELF-01", null).getAsJsonObject().get("followCount").getAsInt();
    }

    private static Activity openShopFromCart() {
        // The cart gets one SKU of the self-run shop, so that shop's header shows in the cart.
        CartFixture.fill("S1001-1");
        Activity home = CartFixture.openCartTab();
        View cart = home.findViewById(R.id.slv);
        Backend.waitFor(() -> Backend.visibleTexts(cart).contains("官方自营店"));
        nextStarted(); // drop what the start left
        click(shown(cart, "官方自营店"));
        Intent next = nextStarted();
        assertEquals(GlzShopActivity.class.getName(), next.getComponent().getClassName());
        return Backend.open(GlzShopActivity.class, next);
    }

    /**
     * This returns null when no start is left, and callers then fail on getComponent.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
