/*
 * Checks the home tab in two ways. The first test reads back the started home screen's rv_parent
 * rows by holder class and visible text. The second feeds a single CommonViewAdapter a hand-made
 * ImageTextNav ComponentInfo in a bare activity, so one component's options are parsed and bound
 * without any CMS page.
 */
package com.zennomex.glzhome.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzhome.HomeScreen;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.adapter.CommonViewAdapter;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home tab lists the CMS page's components, each filled from its own server call. */
@RunWith(RobolectricTestRunner.class)
public class GlzHomeFragmentTest {

    @Test
    public void homeListShowsTheServersComponentsInPositionOrder() {
        Activity home = HomeScreen.start();
        RecyclerView list = home.findViewById(R.id.rv_parent);
        List<String> rows = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        // the recommend tab's goods come from a request of their own, after the rows are laid out
        Backend.waitFor(() -> {
            // Both lists are cleared on every attempt, so a retried pass does not append
            // duplicates of the one before.
            rows.clear();
            texts.clear();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = HomeScreen.row(list, i);
                // The simple class name records which holder each position got, so the assertion
                // below checks the order of component kinds.
                rows.add(row.getClass().getSimpleName());
                texts.addAll(Backend.visibleTexts(row.itemView));
            }
            return texts.contains("燃气热水器 16L");
        });
        // The comparison is exact: an extra, missing or reordered component fails it.
        assertEquals(List.of("CarouselViewHolder", "HotSpotHolder", "CouponViewHolder", "SeckillViewHolder",
                "HorRecommendHolder", "TabDetailHolder"), rows);
        // coupon area, seckill session price, recommended goods, and the recommend tabs with their goods
        assertTrue(texts.toString(), texts.containsAll(List.of("¥100", "满1000元可用", "限时秒杀", "¥899", "为你推荐",
                "侧吸式油烟机 X1", "精选", "厨房", "燃气热水器 16L")));
    }

    @Test
    public void imageTextComponentShowsItsEntries() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentInfo info = new ComponentInfo();
        info.setComponentCode("ImageTextNav");
        // Options is a JSON string with an itemList whose entries each carry a title, an image url
        // and a link. Only the titles are checked.
        info.setOptions("{\"itemList\": [{\"title\": \"领券中心\", \"url\": \"img/coupon-bg.png\", \"link\": \"\"},"
                + " {\"title\": \"每日签到\", \"url\": \"img/seckill.png\", \"link\": \"\"}]}");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new CommonViewAdapter(host, info, 6));
        // The adapter is attached before the list becomes content, so the first layout binds both
        // entries.
        host.setContentView(list);
        Backend.waitFor(() -> Backend.visibleTexts(list).containsAll(List.of("领券中心", "每日签到")));
    }
}
