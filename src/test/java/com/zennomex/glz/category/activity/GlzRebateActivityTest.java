/*
 * Opens the rebate goods page through its router path after a later start and a login. It checks
 * the unfiltered list, then runs two searches from the header bar: one keyword narrows the list,
 * and one matches nothing.
 */
package com.zennomex.glz.category.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The partner's rebate goods, searched within, and a search that finds none. */
@RunWith(RobolectricTestRunner.class)
public class GlzRebateActivityTest {

    @Test
    public void rebateGoodsListedAndSearchedWithin() {
        Screens.home();
        Backend.login();
        // The router call leaves a started intent behind. Screens.next waits for that intent and
        // consumes it, so the page is built here with whatever extras navigation put on it.
        ARouter.getInstance().build("/glzRebate/GlzRebateActivity").navigation();
        GlzRebateActivity act = Robolectric.buildActivity(GlzRebateActivity.class, Screens.next()).setup().get();
        View root = act.getWindow().getDecorView();
        Screens.waitText(root, "侧吸式油烟机 X1");
        Screens.waitText(root, "燃气热水器 16L");

        HeaderSearchBar bar = root.findViewById(R.id.header_search_bar);
        bar.getEtSearch().setText("燃气");
        root.findViewById(R.id.tv_search).performClick();
        // Waiting for the unmatched hood to leave first makes the checks below read the refreshed
        // list, not the first load.
        Backend.waitFor(() -> !Backend.visibleTexts(root).contains("侧吸式油烟机 X1"));
        Screens.waitText(root, "嵌入式燃气灶 Z5");
        assertTrue(Backend.visibleTexts(root).contains("燃气热水器 16L"));

        bar.getEtSearch().setText("冰箱");
        root.findViewById(R.id.tv_search).performClick();
        Screens.waitText(root, "暂无相关商品");
        assertFalse(Backend.visibleTexts(root).contains("燃气热水器 16L"));
    }
}
