/*
 * Walks the category tab from a later start. The first category's subcategories show, and picking
 * another category swaps them. A subcategory then opens the goods search list narrowed to it, and
 * a goods card there starts its detail with the product code as an extra.
 */
package com.zennomex.glz.category.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennomex.glz.category.Screens;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.glz.category.activity.GlzGoodsSearchListActivity;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browse the category tab, switch categories, open a category's goods and one of them. */
@RunWith(RobolectricTestRunner.class)
public class GlzCategoryFragmentTest {

    @Test
    public void browseCategoriesAndOpenGoodsOfOne() {
        HomeActivity home = Screens.home();
        Screens.tab(home, "分类");
        // requireView throws if the fragment has no view yet; the tab tap just before is what
        // creates the page.
        View page = Screens.fragment(home, GlzCategoryFragment.class).requireView();
        Screens.waitText(page, "侧吸式");
        assertFalse(Backend.visibleTexts(page).contains("燃气热水器"));

        Screens.click(page, "生活电器");
        Screens.waitText(page, "燃气热水器");
        assertFalse(Backend.visibleTexts(page).contains("侧吸式"));

        Screens.click(page, "燃气热水器");
        Intent next = Screens.next();
        assertEquals(GlzGoodsSearchListActivity.class.getName(), next.getComponent().getClassName());
        // Screens.next has consumed the intent, and Robolectric does not launch started activities
        // on its own, so the list is built from that intent by hand.
        Activity list = Robolectric.buildActivity(GlzGoodsSearchListActivity.class, next).setup().get();
        Screens.waitText(list.getWindow().getDecorView(), "燃气热水器 16L");
        assertFalse(Backend.visibleTexts(list.getWindow().getDecorView()).contains("侧吸式油烟机 X1"));

        Screens.click(list.getWindow().getDecorView(), "燃气热水器 16L"); // the goods card
        next = Screens.next();
        assertEquals(GlzGoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P2001", next.getStringExtra("platformProductCode"));
    }
}
