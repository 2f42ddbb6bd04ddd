package com.zennomex.glz.category.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 17: hot words, suggestions while typing, results of a search, sorting by price, the filter drawer's values. */
@RunWith(RobolectricTestRunner.class)
public class GlzGoodsSearchListActivityTest {

    @Test
    public void searchGoodsFromHotWordsSuggestionsAndResults() {
        Screens.home().findViewById(R.id.rl_search).performClick();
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

        Screens.click(root, "筛选"); // the drawer offers the categories and shops of what was found
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        Backend.waitFor(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(frame); // Robolectric draws no frames; the drawer slides in as drawn frames move it
            return Backend.visibleTexts(root).containsAll(List.of("分类", "嵌入式", "燃气热水器", "店铺", "官方自营店", "家电旗舰店"));
        });
        assertFalse(Backend.visibleTexts(root).contains("侧吸式"));
    }
}
