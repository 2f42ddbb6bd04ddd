/*
 * Exercises the coupon page's tabs from the mine tab. The to-receive tab lists two coupons; one is
 * received and a second receive of it is refused. The to-use tab then holds exactly that coupon,
 * and its detail dialog's use button opens the goods search with the coupon attached. list() finds
 * each tab's RecyclerView by the fragment's couponType argument, row() waits for the row showing a
 * condition text, and guard() advances fake time before taps so the double-tap guard accepts them.
 * The search page's results are checked last.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.activity.GlzGoodsSearchListActivity;
import com.zennomex.glzbaselibrary.bean.CouponResponse;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** My coupons from the mine tab: both coupons to get, one got (not twice), listed to use, and used in the goods search. */
@RunWith(RobolectricTestRunner.class)
public class GlzCouponActivityTest {

    @Test
    public void receiveACouponThenUseIt() {
        Activity page = MineApp.openEntrance(MineApp.openMineTab(), "优惠券");
        // Selects the tab first; list() then looks its fragment up by the couponType argument
        // NORMAL.
        MineApp.clickText(page.findViewById(R.id.mi_coupon), "待领取");
        RecyclerView get = list(page, "NORMAL");
        Backend.waitFor(() -> {
            MineApp.frame();
            return Backend.visibleTexts(get).containsAll(List.of("满1000元可用", "满200元可用"));
        });

        receive(get, "满200元可用");
        Backend.waitFor(() -> "领取成功".equals(Backend.lastToast()));
        // Checks the server side as well: the received list, called directly, holds one coupon
        // after the first receive.
        assertEquals(1, Backend.call("POST", "o2mkt-b2c/v1/coupon-self/center-received", "{}").getAsJsonArray().size());
        receive(get, "满200元可用"); // the same coupon once more
        // The repeat receive hits the per-user limit and is refused with a toast.
        Backend.waitFor(() -> "已达到领取上限".equals(Backend.lastToast()));

        MineApp.clickText(page.findViewById(R.id.mi_coupon), "待使用");
        RecyclerView mine = list(page, "UNUSED");
        Backend.waitFor(() -> {
            MineApp.frame();
            return Backend.visibleTexts(mine).contains("满200元可用");
        });
        // Exactly one row, since only the coupon received above is waiting to be used.
        assertEquals(1, mine.getAdapter().getItemCount());
        assertTrue(Backend.visibleTexts(mine).contains("去使用"));

        guard();
        MineApp.clickText(row(mine, "满200元可用"), "查看详情");
        // The latest dialog counts only once it holds the mark-code view, so a different dialog
        // shown first does not end the wait.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_mark_code) != null);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("去使用", ((TextView) detail.findViewById(R.id.tv_receive)).getText().toString());
        detail.findViewById(R.id.tv_receive).performClick();
        Intent search = MineApp.next();
        assertEquals(GlzGoodsSearchListActivity.class.getName(), search.getComponent().getClassName());
        // The coupon travels as a serializable extra whose code must match the one received.
        assertEquals("CP20", ((CouponResponse) search.getSerializableExtra("couponInfo")).getCode());
        View goods = MineApp.open(search).getWindow().getDecorView(); // the goods it can be used on
        Backend.waitFor(() -> Backend.visibleTexts(goods).containsAll(List.of("侧吸式油烟机 X1", "燃气热水器 16L")));
    }

    /** The list of the coupon page's tab for this status. */
    private static RecyclerView list(Activity page, String status) {
        // Returns the first fragment whose couponType matches; fragments without arguments are
        // skipped.
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && status.equals(f.getArguments().getString("couponType"))) return f.getView().findViewById(R.id.rv_coupon);
        throw new AssertionError(status);
    }

    /**
     * Clears the tap guard, then taps the receive button of the row with that condition.
     */
    private static void receive(RecyclerView list, String condition) {
        guard();
        row(list, condition).findViewById(R.id.tv_receive).performClick();
    }

    /** The shown row of the coupon with this condition, once the list has settled. */
    private static View row(RecyclerView list, String condition) {
        View[] hit = new View[1];
        Backend.waitFor(() -> {
            MineApp.frame();
            for (int i = 0; i < list.getChildCount(); i++)
                if (Backend.visibleTexts(list.getChildAt(i)).contains(condition)) hit[0] = list.getChildAt(i);
            return hit[0] != null;
        });
        return hit[0];
    }

    private static void guard() { // past the app's double-tap guard
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
