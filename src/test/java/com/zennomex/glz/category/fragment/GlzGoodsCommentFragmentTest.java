/*
 * Opens the comment list from the detail page's comment row and checks its tab counts and how each
 * filter changes the comments shown. A second test takes a goods whose one comment has no specs
 * through the same row. The shared helper fromDetailRow also serves the question-list test.
 */
package com.zennomex.glz.category.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.DetailPage;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.glz.category.activity.GlzConsultListActivity;
import com.zennomex.glz.category.activity.GlzGoodsCommentActivity;
import com.zennomex.glz.category.activity.GlzGoodsDetailsActivity;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The goods detail's comment row opens the comment list, whose filters ask the server again. */
@RunWith(RobolectricTestRunner.class)
public class GlzGoodsCommentFragmentTest {

    /** From home, opens the detail of P1001 and taps this title of its comment and question row; returns the page it starts. */
    static Activity fromDetailRow(String title) {
        // The navigation helper starts the detail through the application, and the next line takes
        // that intent to build the page.
        GlzUtils.navToGoodsDetailActivity("P1001", "S1001-1", false);
        GlzGoodsDetailsActivity detail = Robolectric.buildActivity(GlzGoodsDetailsActivity.class, Screens.next()).setup().get();
        RecyclerView list = detail.findViewById(R.id.rcv_introduction);
        // The comment and question row sits at adapter position 5, so the list must hold more than
        // five items before it can be scrolled there.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 5);
        list.scrollToPosition(5);
        // scrollToPosition only requests a layout. The test therefore waits for the holder and for
        // the question text, which proves the row is bound with its data.
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(5) != null
                && Backend.visibleTexts(list.findViewHolderForAdapterPosition(5).itemView).contains("可以免费安装吗？"));
        View row = list.findViewHolderForAdapterPosition(5).itemView;
        Screens.click(row, title);
        android.content.Intent next = Screens.next();
        // Titles starting with 问答 must lead to the question list, and any other title must lead to
        // the comment list.
        Class<? extends Activity> type = title.startsWith("问答") ? GlzConsultListActivity.class : GlzGoodsCommentActivity.class;
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void commentRowOpensTheListWithCountsAndFilters() {
        Screens.home();
        Activity page = fromDetailRow("商品评价(2)");
        RecyclerView list = page.findViewById(R.id.rcv_comment);
        Screens.waitText(list, "外观大气，噪音小");
        List<String> texts = Backend.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("全部(2)", "有图(1)", "视频(1)", "追评(1)",
                "吸力很大，安装师傅很专业", "用了一个月，依然很好")));

        Screens.click(list, "有图(1)");
        // Waiting for the other comment to leave first keeps the next check from passing on the
        // list left over from the 全部 tab.
        Backend.waitFor(() -> !Backend.visibleTexts(list).contains("外观大气，噪音小"));
        Screens.waitText(list, "吸力很大，安装师傅很专业");

        Screens.click(list, "追评(1)");
        Screens.waitText(list, "外观大气，噪音小");
        assertTrue(!Backend.visibleTexts(list).contains("吸力很大，安装师傅很专业"));
    }

    @Test
    public void aCommentWithoutSpecsShowsOnTheDetailAndInTheList() {
        GlzGoodsDetailsActivity detail = DetailPage.open("P2001", "S2001-1"); // its one comment has no specs
        View row = (View) DetailPage.rowView(detail, R.id.rlt_comment_title).getParent();
        Screens.waitText(row, "出水很快");
        Screens.click(row, "商品评价(1)");
        Activity page = Robolectric.buildActivity(GlzGoodsCommentActivity.class, Screens.next()).setup().get();
        Screens.waitText(page.findViewById(R.id.rcv_comment), "出水很快");
    }
}
