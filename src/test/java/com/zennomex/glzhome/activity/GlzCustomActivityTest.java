package com.zennomex.glzhome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.HomeScreen;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.holder.CouponViewHolder;
import com.zennomex.glzhome.holder.ImageViewHolder;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: a content link opens a CMS custom page with its own components. */
@RunWith(RobolectricTestRunner.class)
public class GlzCustomActivityTest {

    @Test
    public void customPageLinkShowsThatPagesComponents() {
        HomeScreen.start();
        GlzUtils.linkRoute("/pages/custom/index?query={\"custom\":\"PAGE202508001\"}", "");
        Activity page = Robolectric.buildActivity(GlzCustomActivity.class, HomeScreen.nextStarted()).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_custom);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(HomeScreen.row(list, 0) instanceof ImageViewHolder);
        CouponViewHolder coupons = HomeScreen.row(list, CouponViewHolder.class);
        assertTrue(Backend.visibleTexts(coupons.itemView).containsAll(java.util.List.of("¥20", "满200元可用")));
        assertEquals(1, ((RecyclerView) coupons.itemView.findViewById(R.id.coupon_rv)).getAdapter().getItemCount());
    }
}
