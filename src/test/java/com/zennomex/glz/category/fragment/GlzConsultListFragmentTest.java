/*
 * Reaches the question list from the question row of a goods detail and opens one question's
 * answers in a fragment. It then goes back and asks a new question, whose publish button follows
 * the length of the text. The new question is checked on the server's list for the goods, carrying
 * the profile nickname that the mine tab loaded.
 */
package com.zennomex.glz.category.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.glz.category.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail's question row opens the questions, one question's answers, and asking a new one. */
@RunWith(RobolectricTestRunner.class)
public class GlzConsultListFragmentTest {

    @Test
    public void questionRowListsQuestionsShowsAnswersAndTakesANewQuestion() {
        Backend.login();
        HomeActivity home = Screens.home();
        Screens.tab(home, "我的"); // the mine tab loads the user's profile, whose nickname a question carries
        Screens.waitText(home.getWindow().getDecorView(), "示例用户");
        // fromDetailRow opens the detail of P1001 itself and returns the activity the row starts,
        // which it checks is the question list for a title beginning with 问答.
        FragmentActivity page = (FragmentActivity) GlzGoodsCommentFragmentTest.fromDetailRow("问答(1)");
        RecyclerView list = page.findViewById(R.id.rcv_commune);
        Screens.waitText(list, "可以免费安装吗？");
        Screens.waitText(page.getWindow().getDecorView(), "共1个问题");

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        View answers = waitFragment(page, GlzConsultDetailFragment.class);
        Screens.waitText(answers, "支持免费上门安装");
        Screens.waitText(answers, "官方回复");
        page.onBackPressed();

        Screens.click(page.getWindow().getDecorView(), "我要提问");
        View ask = waitFragment(page, GlzConsultPublishFragment.class);
        EditText content = ask.findViewById(R.id.et_question_content);
        View publish = ask.findViewById(R.id.tv_publish);
        assertFalse(publish.isEnabled()); // nothing written yet
        content.setText("能装吗");
        assertTrue(publish.isEnabled());
        content.setText("能");
        assertFalse(publish.isEnabled()); // too short

        content.setText("烟道在右侧能装吗？");
        publish.performClick();
        // Polls the server's first page of ten questions for P1001, not the screen, so the check
        // proves the question was stored.
        Backend.waitFor(() -> Backend.call("GET", "o2cmt/v1/pub/consults?page=0&size=10&platformProductCode=P1001", null)
                .toString().contains("烟道在右侧能装吗？"));
        String held = Backend.call("GET", "o2cmt/v1/pub/consults?page=0&size=10&platformProductCode=P1001", null).toString();
        assertTrue(held, held.contains("示例用户"));
    }

    /**
     * Screens.fragment returns the first fragment of the type even before its view exists. This
     * helper therefore waits until a fragment of the type is attached with a view, then returns
     * that view.
     */
    private static View waitFragment(FragmentActivity page, Class<? extends androidx.fragment.app.Fragment> type) {
        Backend.waitFor(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return Screens.fragment(page, type).getView();
    }
}
