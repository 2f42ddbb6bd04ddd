package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 39: the profile page from the mine tab's header changes nickname, gender and birthday at the server. */
@RunWith(RobolectricTestRunner.class)
public class GlzMineActivityTest {

    @Test
    public void nicknameGenderAndBirthdayAreSaved() {
        Activity home = MineApp.openMineTab();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        home.findViewById(R.id.rlt_userinfo).performClick();
        FragmentActivity page = (FragmentActivity) MineApp.open(MineApp.next());
        assertTrue(MineApp.texts(page).toString(), MineApp.texts(page).containsAll(List.of("示例用户", "138****0000", "男", "1990-01-01")));

        Dialog nickname = dialog(page, R.id.rlt_nick_name, "nicknameDialog");
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("  ");
        nickname.findViewById(R.id.tv_confirm).performClick(); // an empty nickname is not sent
        MineApp.frame();
        assertTrue(nickname.isShowing());
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("小明同学");
        nickname.findViewById(R.id.tv_confirm).performClick();
        TextView shown = page.findViewById(R.id.tv_nick_name);
        Backend.waitFor(() -> "小明同学".equals(shown.getText().toString()));

        dialog(page, R.id.rlt_gender, "genderDialog").findViewById(R.id.tv_woman).performClick();
        TextView gender = page.findViewById(R.id.tv_gender);
        Backend.waitFor(() -> "女".equals(gender.getText().toString()));

        Dialog date = dialog(page, R.id.rlt_birthday, "dateDialog");
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(1995, 4, 20);
        date.findViewById(R.id.tv_confirm).performClick();
        TextView birthday = page.findViewById(R.id.tv_birthday);
        Backend.waitFor(() -> "1995-05-20".equals(birthday.getText().toString()));

        JsonObject user = Backend.call("GET", "o2cum/v1/customer-info", null).getAsJsonObject();
        assertEquals("小明同学", user.get("nickName").getAsString());
        assertEquals("0", user.get("genderCode").getAsString());
        assertEquals("1995-05-20", user.get("birthDate").getAsString());
    }

    /** Taps a row of the page and returns the dialog it shows. */
    private static Dialog dialog(FragmentActivity page, int row, String tag) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.findViewById(row).performClick();
        MineApp.frame();
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
