/*
 * Seeds two favourites and two history entries on the server for a logged-in user, then opens the
 * favourites page through the router. It cancels one favourite in manage mode after a confirm
 * dialog and checks both the server and the remaining rows. Last, it opens the browsing history
 * page and checks its entries and its count.
 */
package com.zennomex.glz.category.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.glz.category.activity.GlzFavorActivity;
import com.zennomex.glz.category.activity.GlzFootStepActivity;
import com.zennomex.glzbaselibrary.config.GlzConstants;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Favourite goods listed and one cancelled in manage mode; the browsing history listed. */
@RunWith(RobolectricTestRunner.class)
public class GlzFavorFragmentTest {

    @Test
    public void favouritesCancelledAndHistoryListed() {
        Screens.home();
        Backend.login();
        // The rows are seeded by server calls before any page opens, so both pages get them on
        // their first request.
        Backend.call("POST", "o2wl/v1/favorites/sku/save-all", "[{\"platformSkuCode\":\"S1001-1\"},{\"platformSkuCode\":\"S2001-1\"}]");
        Backend.call("POST", "o2cum/v1/footstep/create", "{\"platformSkuCode\":\"S1002-1\"}");
        Backend.call("POST", "o2cum/v1/footstep/create", "{\"platformSkuCode\":\"S2001-1\"}");

        ARouter.getInstance().build("/glzFavor/GlzFavorActivity").withInt("favorPageType", GlzConstants.FavorType.TYPE_PRODUCT).navigation();
        Activity favor = Robolectric.buildActivity(GlzFavorActivity.class, Screens.next()).setup().get();
        View root = favor.getWindow().getDecorView();
        Screens.waitText(root, "燃气热水器 16L 16升");
        Screens.waitText(root, "侧吸式油烟机 X1 黑色");
        assertTrue(Backend.visibleTexts(root).contains("共2件商品"));

        Screens.click(root, "管理");
        // The first laid-out row is the water heater, whose removal is what the assertions below
        // check.
        View firstRow = ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rcv_favor)).getChildAt(0);
        firstRow.findViewById(R.id.rlt_select).performClick();
        Screens.click(root, "取消收藏(1)");
        // The latest dialog is the confirm dialog opened by the cancel button; its 确定 sends the
        // removal.
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Backend.waitFor(() -> !Backend.call("GET", "o2wl/v1/favorites/sku?page=0&size=10", null).toString().contains("S2001-1"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the rows go a second after the toast
        Screens.waitText(root, "共1件商品");
        assertFalse(Backend.visibleTexts(root).contains("燃气热水器 16L 16升"));
        assertTrue(Backend.visibleTexts(root).contains("侧吸式油烟机 X1 黑色"));

        ARouter.getInstance().build("/glzFootstep/FootstepActivity").navigation();
        Activity steps = Robolectric.buildActivity(GlzFootStepActivity.class, Screens.next()).setup().get();
        View list = steps.getWindow().getDecorView();
        Screens.waitText(list, "燃气热水器 16L");
        Screens.waitText(list, "嵌入式燃气灶 Z5");
        // Texts starting with 共2 are counted so the history's total is shown exactly once on the
        // page.
        assertEquals(1, Backend.visibleTexts(list).stream().filter(t -> t.startsWith("共2")).count());
    }
}
