/*
 * Opens CMS-built pages and checks what they render. The custom-page test starts the app through
 * HomeScreen, routes a custom link, builds the started activity and reads its component rows. The
 * agreement test routes an unknown agreement code and follows the page's loading dialog to its
 * end. The presale test taps the protocol icon on a goods detail and reads the dialog.
 * shownAgreement waits for the rich-text container to receive its web view, then joins the visible
 * texts with the HTML that web view was given.
 */
package com.zennomex.glzhome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.DetailPage;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.HomeScreen;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.dialog.GlzCommonInstructionsDialog;
import com.zennomex.glzhome.holder.CouponViewHolder;
import com.zennomex.glzhome.holder.ImageViewHolder;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** A content link opens a CMS custom page with its own components; agreement pages and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class GlzCustomActivityTest {

    @Test
    public void customPageLinkShowsThatPagesComponents() {
        HomeScreen.start();
        // The return value is ignored; the started intent is read through HomeScreen.nextStarted
        // instead.
        GlzUtils.linkRoute("/pages/custom/index?query={\"custom\":\"PAGE202508001\"}", "");
        Activity page = Robolectric.buildActivity(GlzCustomActivity.class, HomeScreen.nextStarted()).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_custom);
        // At least two rows are expected: the image first, and a coupon row somewhere after it.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(HomeScreen.row(list, 0) instanceof ImageViewHolder);
        // The coupon row is found by holder type, so its position in the list does not matter.
        CouponViewHolder coupons = HomeScreen.row(list, CouponViewHolder.class);
        assertTrue(Backend.visibleTexts(coupons.itemView).containsAll(List.of("¥20", "满200元可用")));
        // The nested coupon list must hold exactly one coupon.
        assertEquals(1, ((RecyclerView) coupons.itemView.findViewById(R.id.coupon_rv)).getAdapter().getItemCount());
    }

    /** An agreement page (or dialog) under root: its title texts and the CMS text its web view loads, once loaded. */
    public static String shownAgreement(View root) {
        ViewGroup rich = root.findViewById(R.id.rl_richText);
        // The web view is added to the container only when the text arrives, so its presence marks
        // the end of the load.
        Backend.waitFor(() -> rich.getChildCount() > 0);
        // The visible-text list is appended in its bracketed toString form, followed directly by
        // the HTML.
        return Backend.visibleTexts(root) + shadowOf((WebView) rich.getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void unknownAgreementCodeOpensAnEmptyPage() {
        HomeScreen.start();
        // The second argument becomes the page title.
        GlzUtils.linkRoute("/pages/agreement/index?query={\"agreementCode\":\"nosuch\"}", "未知协议");
        Intent intent = HomeScreen.nextStarted();
        assertEquals("", intent.getStringExtra("content")); // no CMS page under that path
        GlzCustomActivity page = Robolectric.buildActivity(GlzCustomActivity.class, intent).setup().get();
        // The page's first fragment is taken as the custom fragment, and its progressDialog field
        // is read directly.
        GlzCustomFragment fragment = (GlzCustomFragment) page.getSupportFragmentManager().getFragments().get(0);
        Backend.waitFor(() -> fragment.progressDialog.isShowing());
        Backend.waitFor(() -> { // the loading ends 500 ms after the answer
            // Each poll advances the main looper by 100 ms, so the 500 ms delay passes after about
            // five polls.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !fragment.progressDialog.isShowing();
        });
        // the empty path loads no page, so neither the title nor any text is shown
        assertEquals(List.of(), Backend.visibleTexts(page.getWindow().getDecorView()));
        // No web view was added to the rich-text container.
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.rl_richText)).getChildCount());
    }

    @Test
    public void presaleProtocolDialogShowsItsCmsText() {
        GlzGoodsDetailsActivity detail = DetailPage.open("P2001", "S2001-1");
        DetailPage.row(detail, 3).findViewById(R.id.iv_pre_sales_protocol).performClick();
        // The dialog fragment is added under the tag dialog. The wait covers the fragment
        // transaction, which completes later.
        Backend.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof GlzCommonInstructionsDialog);
        // The expected text is the title list in bracketed form followed by the raw HTML from the
        // CMS.
        assertEquals("[预售协议]<p>预售商品定金不退。</p>", shownAgreement(dialog.getDialog().getWindow().getDecorView()));
    }
}
