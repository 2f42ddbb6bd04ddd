package com.zennomex.glz.category.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzhome.HomeScreen;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Hot words, suggestions while typing, results of a search, sorting by price, a card's shop, the filter drawer's values and its area picker; the return-top button. */
@RunWith(RobolectricTestRunner.class)
public class GlzGoodsSearchListActivityTest {

    @Test
    public void searchGoodsFromHotWordsSuggestionsAndResults() {
        Screens.click(Screens.home().findViewById(R.id.rl_search), "搜索");
        GlzGoodsSearchListActivity act = Robolectric.buildActivity(GlzGoodsSearchListActivity.class, Screens.next()).setup().get();
        View root = act.getWindow().getDecorView();
        Screens.waitText(root, "燃气灶");
        Screens.waitText(root, "热水器");

        HeaderSearchBar bar = root.findViewById(R.id.header_search_bar);
        bar.getEtSearch().setText("燃气");
        Screens.waitText(root, "燃气热水器 16L");
        assertTrue(Backend.visibleTexts(root).contains("嵌入式燃气灶 Z5"));
        assertFalse(Backend.visibleTexts(root).contains("热门搜索"));

        root.findViewById(R.id.tv_search).performClick();
        Screens.waitText(root, "¥1099");
        List<String> texts = Backend.visibleTexts(root);
        assertFalse(texts.contains("侧吸式油烟机 X1"));

        Screens.click(root, "价格");
        Backend.waitFor(() -> {
            List<String> t = Backend.visibleTexts(root);
            return t.indexOf("嵌入式燃气灶 Z5") >= 0 && t.indexOf("嵌入式燃气灶 Z5") < t.indexOf("燃气热水器 16L");
        });

        HomeScreen.resetClickGuard();
        Screens.click(root, "进店"); // the first card's shop
        Intent shop = Screens.next();
        assertEquals("com.zennomex.glzshop.activity.GlzShopActivity", shop.getComponent().getClassName());
        assertEquals("SELF-01", shop.getStringExtra("onlineShopCode"));

        Screens.click(root, "筛选"); // the drawer offers the categories and shops of what was found
        DrawerLayout drawer = root.findViewById(R.id.dl_filter);
        Backend.waitFor(() -> {
            drawer.computeScroll(); // what each drawn frame does: the drawer slides in
            return drawer.isDrawerOpen(GravityCompat.END);
        });
        View filter = root.findViewById(R.id.flt_filter_container);
        Backend.waitFor(() -> Backend.visibleTexts(filter).containsAll(List.of("分类", "嵌入式", "燃气热水器", "店铺", "官方自营店", "家电旗舰店")));
        assertFalse(Backend.visibleTexts(filter).contains("侧吸式"));
        assertFalse(Backend.visibleTexts(filter).contains("更多")); // only a "more" cell shows it
        Screens.click(filter, "家电旗舰店"); // a shop's word picks it; 确定 counts its goods and narrows the list to them
        Screens.click(filter, "确定(1)");
        Backend.waitFor(() -> {
            drawer.computeScroll();
            List<String> t = Backend.visibleTexts(root);
            return !drawer.isDrawerOpen(GravityCompat.END) && t.contains("燃气热水器 16L") && !t.contains("嵌入式燃气灶 Z5");
        });

        Screens.click(root, "筛选");
        Backend.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        });
        assertFalse(Backend.visibleTexts(filter).contains("选择其他地区")); // the area picker opens on demand
        Screens.click(filter, "修改");
        Screens.waitText(filter, "选择其他地区");
    }

    @Test
    public void returnTopButtonShowsOnlyOnceTheListIsScrolledAScreenDown() {
        Screens.home();
        Backend.login();
        // A coupon for all goods opens the goods it can be used on, as its "去使用" does.
        CouponResponse coupon = new Gson().fromJson(Backend.call("POST", "o2mkt-b2c/v1/coupon-self/center-available", "{}").getAsJsonArray().get(1), CouponResponse.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlzGoodsSearchListActivity.class).putExtra("couponInfo", coupon);
        View root = Robolectric.buildActivity(GlzGoodsSearchListActivity.class, intent).setup().get().getWindow().getDecorView();
        Screens.waitText(root, "燃气热水器 16L");
        RecyclerView list = root.findViewById(R.id.rcv_goods_list);
        View returnTop = root.findViewById(R.id.fb_return_top);

        list.scrollBy(0, list.getHeight() - 60); // past the first row of cards, less than one screen
        Backend.waitFor(() -> true);
        assertEquals(View.INVISIBLE, returnTop.getVisibility());
        list.scrollBy(0, 100);
        Backend.waitFor(() -> returnTop.getVisibility() == View.VISIBLE);
    }
}
