/*
 * Edits the profile through its dialogs and checks each change twice: first in the page's text
 * after the server round trip, then in the customer-info record fetched from the backend. The
 * dialog helper taps a labelled row and returns the Dialog of the DialogFragment found by its tag,
 * so each change depends on the tag the page uses. The avatar step feeds a JPEG through the album
 * and crop results and compares the served avatar bytes with the file the app wrote. A second test
 * follows an offline member from the profile to the QR poster and its share button.
 */
package com.zennomex.glzmine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The profile page from the mine tab's header changes nickname, gender, birthday and avatar at the server; the avatar is served as uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlzMineActivityTest {

    @Test
    public void nicknameGenderBirthdayAndAvatarAreSaved() throws IOException {
        Activity home = MineApp.openMineTab();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        MineApp.clickText(home.getWindow().getDecorView(), "示例用户");
        FragmentActivity page = (FragmentActivity) MineApp.open(MineApp.next());
        // The seeded user shows with the phone masked to its first three and last four digits,
        // plus gender and birthday, before anything changes.
        assertTrue(MineApp.texts(page).toString(), MineApp.texts(page).containsAll(List.of("示例用户", "138****0000", "男", "1990-01-01")));

        Dialog nickname = dialog(page, "昵称", "nicknameDialog");
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("  ");
        nickname.findViewById(R.id.tv_confirm).performClick(); // an empty nickname is not sent
        MineApp.frame();
        // The dialog stays open because the blank nickname was refused, so the next text goes into
        // the same dialog.
        assertTrue(nickname.isShowing());
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("小明同学");
        nickname.findViewById(R.id.tv_confirm).performClick();
        TextView shown = page.findViewById(R.id.tv_nick_name);
        // The new nickname shows only after the save call returns, hence the polling.
        Backend.waitFor(() -> "小明同学".equals(shown.getText().toString()));

        dialog(page, "性别", "genderDialog").findViewById(R.id.tv_woman).performClick();
        TextView gender = page.findViewById(R.id.tv_gender);
        Backend.waitFor(() -> "女".equals(gender.getText().toString()));

        Dialog date = dialog(page, "生日", "dateDialog");
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(1995, 4, 20);
        // DatePicker months start at zero, so updateDate(1995, 4, 20) is May 20 and the page shows
        // 1995-05-20.
        date.findViewById(R.id.tv_confirm).performClick();
        TextView birthday = page.findViewById(R.id.tv_birthday);
        Backend.waitFor(() -> "1995-05-20".equals(birthday.getText().toString()));

        // an album picture, cropped by the app, becomes the avatar
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage state and both permissions are set first so the album pick is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        while (shadowOf(page).getNextStartedActivityForResult() != null) ; // the pages started before
        dialog(page, "头像", "avatarDialog").findViewById(R.id.tv_take_album).performClick();
        File picture = new File(page.getCacheDir(), "pick.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A real 300 by 200 JPEG lets the crop page decode the picked file.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the album request with the file's Uri, after which the page starts the crop page
        // read on the next line.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent clip = shadowOf(page).getNextStartedActivityForResult().intent;
        // Confirming in the crop page and then handing RESULT_OK back to the profile page is what
        // makes the page upload the cropped file.
        MineApp.clickText(MineApp.open(clip).getWindow().getDecorView(), "确定");
        shadowOf(page).receiveResult(clip, Activity.RESULT_OK, null);

        // The upload runs in the background, so the record is polled until its avatar address
        // holds the avatar- prefix of a new upload.
        Backend.waitFor(() -> Backend.call("GET", "o2cum/v1/customer-info", null).getAsJsonObject().get("userMediaUrl").getAsString().contains("avatar-"));
        JsonObject user = Backend.call("GET", "o2cum/v1/customer-info", null).getAsJsonObject();
        // the avatar's address serves the cropped picture the app uploaded
        try (Response avatar = new OkHttpClient().newCall(new Request.Builder().url(user.get("userMediaUrl").getAsString()).build()).execute()) {
            File uploaded = new File(Utils.getExternalCacheDir(), "headIcon/clipIcon.jpg");
            // Byte-for-byte equality shows that the server returns the cropped file unchanged.
            assertArrayEquals(Files.readAllBytes(uploaded.toPath()), avatar.body().bytes());
        }
        assertEquals("小明同学", user.get("nickName").getAsString());
        // The woman option picked earlier is stored as gender code 0.
        assertEquals("0", user.get("genderCode").getAsString());
        assertEquals("1995-05-20", user.get("birthDate").getAsString());
    }

    /** An offline member's profile page opens the poster of the code the server made for them; sharing needs WeChat. */
    @Test
    public void offlineMemberSharesTheirQrCode() {
        // Logs in as a different member whose profile carries the offline member code row.
        Activity home = MineApp.openMineTab("13600000000", "门店会员");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MineApp.clickText(home.getWindow().getDecorView(), "门店会员");
        assertTrue(MineApp.clickText(MineApp.open(MineApp.next()).getWindow().getDecorView(), "线下会员二维码"));
        Intent share = MineApp.next();
        // The poster receives the full address of the QR image: the server's base URL plus a path
        // ending in the member's code.
        assertEquals(Backend.server().url() + "img/offline-qr-CU10003.png", share.getSerializableExtra("QrCodeUrl"));
        Activity poster = MineApp.open(share);
        ImageView image = poster.findViewById(R.id.iv_poster_img);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS); // the poster is drawn from the code's view after a moment
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        MineApp.clickText(poster.getWindow().getDecorView(), "微信好友");
        // With no WeChat client under Robolectric, sharing is refused with a toast and the poster
        // page stays open.
        assertEquals("您还未安装微信客户端", Backend.lastToast());
        assertFalse(poster.isFinishing());
    }

    /** Taps the row with this label and returns the dialog it shows. */
    private static Dialog dialog(FragmentActivity page, String label, String tag) {
        // Idles past the double-tap guard because the previous click happened moments before.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MineApp.clickText(page.getWindow().getDecorView(), label);
        // Runs a frame so the dialog fragment's transaction commits and findFragmentByTag can see
        // it.
        MineApp.frame();
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
