/*
 * Tests the favourite goods search page. Each test logs in, saves favourites straight through the
 * server, routes to the favourites page and builds each started activity by hand from
 * Screens.next(). The first test searches a word that matches one favourite and a word that
 * matches none, then checks the search history and clears it. The second drops the match on its
 * detail page and expects the search results, still open behind, to reload into the empty state.
 * search() types the words and taps the enabled search button.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.glz.category.DetailPage;
import com.zennomex.glz.category.Screens;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.glz.category.activity.GlzFavorActivity;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** A search inside the favourite goods lists the match, shows the empty state for none, and keeps its words. */
@RunWith(RobolectricTestRunner.class)
public class GlzFavorSearchActivityTest {

    @Test
    public void searchListsTheMatchingFavouriteAndKeepsTheWords() {
        Screens.home();
        Backend.login();
        // Two favourites are saved, so a search can show one and hide the other.
        Backend.call("POST", "o2wl/v1/favorites/sku/save-all", "[{\"platformSkuCode\":\"S1001-1\"},{\"platformSkuCode\":\"S2001-1\"}]");
        ARouter.getInstance().build("/glzFavor/GlzFavorActivity").withInt("favorPageType", GlzConstants.FavorType.TYPE_PRODUCT).navigation();
        // Builds and resumes the activity for the intent the router started.
        Activity favor = Robolectric.buildActivity(GlzFavorActivity.class, Screens.next()).setup().get();
        Screens.waitText(favor.getWindow().getDecorView(), "燃气热水器 16L 16升");
        // Tapping the bar's hint text opens the search page.
        Screens.click(favor.findViewById(R.id.header_search_bar), "搜索收藏的商品");
        Activity search = Robolectric.buildActivity(GlzFavorSearchActivity.class, Screens.next()).setup().get();
        View root = search.getWindow().getDecorView();

        search(search, "油烟机");
        Screens.waitText(root, "侧吸式油烟机 X1 黑色");
        assertFalse(Backend.visibleTexts(root).contains("燃气热水器 16L 16升"));
        // When one favourite matches, neither the other favourite nor the empty state is shown.
        assertFalse(Backend.visibleTexts(root).contains("暂无收藏的商品"));

        Screens.click(search.findViewById(R.id.header_search_bar), "油烟机"); // back to the words searched
        Screens.waitText(root, "油烟机");
        search(search, "洗碗机");
        // A word matching no favourite shows the empty state instead of a list.
        Screens.waitText(root, "暂无收藏的商品");
        assertFalse(Backend.visibleTexts(root).contains("侧吸式油烟机 X1 黑色"));

        Screens.click(search.findViewById(R.id.header_search_bar), "洗碗机");
        // Lets the history list bind before its texts are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> words = Backend.visibleTexts(search.findViewById(R.id.rcv_search_history));
        // The latest word comes first: 洗碗机 was searched after 油烟机.
        assertEquals(List.of("洗碗机", "油烟机"), words);

        MineApp.clickText(root, "清空");
        // Clearing the history hides its whole section.
        assertEquals(View.GONE, search.findViewById(R.id.rlt_search_history).getVisibility());
    }

    @Test
    public void aFavouriteDroppedOnItsDetailPageLeavesTheEmptyState() {
        Screens.home();
        Backend.login();
        // Only one favourite, so dropping it leaves nothing for the search to find.
        Backend.call("POST", "o2wl/v1/favorites/sku/save-all", "[{\"platformSkuCode\":\"S1001-1\"}]");
        ARouter.getInstance().build("/glzFavor/GlzFavorActivity").withInt("favorPageType", GlzConstants.FavorType.TYPE_PRODUCT).navigation();
        Activity favor = Robolectric.buildActivity(GlzFavorActivity.class, Screens.next()).setup().get();
        Screens.waitText(favor.getWindow().getDecorView(), "侧吸式油烟机 X1 黑色");
        Screens.click(favor.findViewById(R.id.header_search_bar), "搜索收藏的商品");
        Activity search = Robolectric.buildActivity(GlzFavorSearchActivity.class, Screens.next()).setup().get();
        View root = search.getWindow().getDecorView();
        search(search, "油烟机");
        Screens.waitText(root, "侧吸式油烟机 X1 黑色");

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        Screens.click(root, "侧吸式油烟机 X1 黑色");
        GlzGoodsDetailsActivity detail = Robolectric.buildActivity(GlzGoodsDetailsActivity.class, Screens.next()).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rcv_introduction);
        // Waits until the detail list has more than four rows, so row index 3 exists.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 4);
        // Row 3 holds the favourite toggle; its text turns from 已收藏 to 收藏 once the favourite is
        // dropped.
        Screens.click(DetailPage.row(detail, 3), "已收藏");
        Screens.waitText(DetailPage.row(detail, 3), "收藏");

        // the results behind reload on the change and now find nothing: the empty state covers the list
        Screens.waitText(root, "暂无收藏的商品");
    }

    /** Types the words into the history page's search bar and taps search. */
    private static void search(Activity search, String words) {
        ((EditText) search.findViewById(R.id.et_search)).setText(words);
        // The search button must be enabled once the field has text, otherwise the click would do
        // nothing.
        assertTrue(search.findViewById(R.id.tv_search).isEnabled());
        search.findViewById(R.id.tv_search).performClick();
        // Runs the tasks the click posted, so the query starts before the caller waits.
        ShadowLooper.idleMainLooper();
    }
}
