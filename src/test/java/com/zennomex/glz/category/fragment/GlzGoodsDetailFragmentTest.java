/*
 * Covers the goods detail page as DetailPage opens it. The tests check a plain goods with its
 * price and chosen colour and then leaving the page, and a partner's share dialog with rebate
 * amounts. They also check an open group buy its member cannot rejoin, freight that follows the
 * default address, and sharing by a copied short link or a poster. The tests read the page's rows
 * by index or by view id through DetailPage, and they find dialogs through ShadowDialog.
 */
package com.zennomex.glz.category.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zennomex.glz.category.DetailPage;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.glz.category.dialog.RebateShareDialog;
import com.zennomex.glzbaselibrary.activity.PosterShareActivity;
import com.zennomex.glzmine.MineApp;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The goods detail opened as the app opens it (its group buys and freight), and sharing it as a short link or a poster, or with its rebates by a partner. */
@RunWith(RobolectricTestRunner.class)
public class GlzGoodsDetailFragmentTest {

    @Test
    public void detailShowsTheGoodsItsPriceAndChosenSpecAndLeaves() {
        ActivityController<GlzGoodsDetailsActivity> page = DetailPage.controller("P1001", "S1001-2"); // in no activity
        GlzGoodsDetailsActivity detail = page.get();
        // Row 3 carries the title, price and description, and row 4 carries the chosen spec.
        List<String> desc = Backend.visibleTexts(DetailPage.row(detail, 3));
        assertTrue(desc.toString(), desc.containsAll(List.of("侧吸式油烟机 X1", "¥2699.00", "大吸力，低噪音")));
        Screens.waitText(DetailPage.row(detail, 4), "银色");
        List<String> shown = new ArrayList<>();
        // Gathers the visible texts of rows 0 to 5 so the checks below cover all of them at once.
        for (int i = 0; i < 6; i++) {
            shown.addAll(Backend.visibleTexts(DetailPage.row(detail, i)));
        }
        // List.contains compares whole texts, so "¥" only matches a text that is exactly the sign,
        // not a price such as "¥2699.00".
        for (String hidden : List.of("定金", "¥", "员工购买", "参与拼团")) { // a plain goods: no presale, employee price or group
            assertFalse(shown.toString(), shown.contains(hidden));
        }

        // The back button only marks the activity finishing. The controller then drives pause,
        // stop and destroy, because Robolectric does not run those steps after a finish by itself.
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
        page.pause().stop().destroy(); // the page releases its media views
        assertTrue(detail.isDestroyed());
    }

    @Test
    public void aSignedPartnerSharesWithTheRebatesOfTheGoods() {
        MineApp.openMineTab("13700000000", "小B用户"); // the partner's mine tab has read the partner flag
        GlzGoodsDetailsActivity detail = DetailPage.open("P1001", "S1001-1");
        detail.findViewById(R.id.iv_share).performClick();
        // Waiting for the rebate dialog's own type means a plain share dialog would not satisfy
        // this step.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RebateShareDialog && ShadowDialog.getLatestDialog().isShowing());
        List<String> shown = Backend.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("侧吸式油烟机 X1", "¥119.95", "¥47.98"))); // 5% and 2% of its group-buy price 2399
    }

    @Test
    public void aGroupBuyShowsItsOpenGroupWhichItsMemberCannotJoinAgain() {
        Backend.login(); // the seed user started group GP3 of S1001-1
        GlzGoodsDetailsActivity detail = DetailPage.open("P1001", "S1001-1");
        TextView price = (TextView) DetailPage.rowView(detail, R.id.tv_activity_price); // the activity banner
        // isShown requires the banner and every parent to be visible, and the text check waits for
        // the group-buy price to be bound. Both conditions must hold.
        Backend.waitFor(() -> price.isShown() && price.getText().toString().contains("2399")); // S1001-1's group-buy price
        View specs = DetailPage.row(detail, 4);
        Screens.waitText(specs, "1人正在拼团，可直接参与");
        Screens.waitText(specs, "示**户的团，还差1人成团");
        Screens.click(specs, "参与拼团(1/2)");
        Backend.waitFor(() -> "您已参加该拼团".equals(Backend.lastToast()));
    }

    @Test
    public void freightOfACheapGoodsFollowsTheAddress() {
        Backend.loginNewUser();
        // The address is stored before the page opens, so the detail's first load already uses it
        // for the delivery line and the freight.
        Backend.call("PUT", "o2cum/v1/bp-address", "{\"consignee\":\"李四\",\"mobilePhone\":\"13900000000\",\"regionCode\":\"110000\",\"regionName\":\"北京市\","
                + "\"cityName\":\"北京市\",\"districtName\":\"东城区\",\"districtCode\":\"110101\",\"detailAddress\":\"长安街1号\"}");
        GlzGoodsDetailsActivity detail = DetailPage.open("P1003", "S1003-1");
        // The expected line joins region, city, district and street with no separator, which is
        // why the city name appears twice.
        Screens.waitText(DetailPage.row(detail, 4), "北京市北京市东城区长安街1号");
        Screens.waitText(DetailPage.row(detail, 4), "运费12.0元"); // under the free line, outside Shanghai
    }

    @Test
    public void shareCopiesAShortLinkOfTheGoodsOrMakesAPoster() {
        GlzGoodsDetailsActivity detail = DetailPage.open("P1001", "S1001-1");
        detail.findViewById(R.id.iv_share).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.click(share, "复制链接");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        Backend.waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so the delayed copy runs once enough
            // polls have gone by.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the copy runs 300 ms after the answer
            return clip.hasPrimaryClip();
        });
        String text = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text, text.contains("/s/K") && text.contains("侧吸式油烟机 X1"));

        detail.findViewById(R.id.iv_share).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "生成海报");
        Intent next = Screens.next();
        assertEquals(PosterShareActivity.class.getName(), next.getComponent().getClassName());
        View poster = Backend.open(PosterShareActivity.class, next).getWindow().getDecorView();
        assertTrue(Backend.visibleTexts(poster).containsAll(List.of("微信好友", "朋友圈", "保存图片", "取消")));
        Screens.click(poster, "朋友圈");
        // The messaging client named in the toast is not installed in the test environment, so
        // sharing to moments ends in this toast.
        assertEquals("您还未安装微信客户端", Backend.lastToast());
    }
}
