/*
 * Tests the avatar flow of the profile page GlzMineActivity: the picture sheet, the camera or
 * album intent, cropping in ClipPictureActivity, then the upload and the avatar URL saved for the
 * user. It also covers refusing a file that is not a picture and denied permissions. Each test
 * plays the outside app's part itself, writing the photo file or building the crop activity from
 * the recorded intent, and feeds results back with receiveResult. Native graphics mode makes
 * Bitmap encoding and decoding real, so sizes can be checked, and external storage reports mounted
 * before every test.
 */
package com.zennomex.baselibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.progress.ProgressDialog;
import com.zennomex.glzmine.activity.GlzMineActivity;

import com.zennomex.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Photos: the profile page takes or picks an avatar, crops it (ClipPictureActivity) and uploads it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseCameraActivityTest {
    /**
     * The three permissions are granted or asked for together; the denial in the third test gives
     * one result for each, in this order.
     */
    private static final String[] CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void mounted() {
        // The camera output goes under the external cache, which needs external storage to report
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void photoFromTheCameraIsCroppedToASquareThenUploaded() throws Exception {
        // Granting everything first skips the explanation dialog that the permission test has to
        // click through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        GlzMineActivity page = openProfile();
        choose(page, R.id.tv_take_picture);

        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // handed out by the app's FileProvider, under its external cache path
        assertEquals("content://" + page.getPackageName() + ".provider/external_cache/headIcon/", output.toString()
                .substring(0, output.toString().lastIndexOf('/') + 1));
        // The test stands in for the camera and writes a 1200x900 JPEG to the file behind the
        // output Uri, under headIcon in the external cache.
        try (OutputStream out = new FileOutputStream(new File(Utils.getExternalCacheDir(), "headIcon/" + output.getLastPathSegment()))) {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data is null because the camera writes to EXTRA_OUTPUT instead of returning data.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult clip = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ClipPictureActivity.class.getName(), clip.intent.getComponent().getClassName());
        Activity crop = Robolectric.buildActivity(ClipPictureActivity.class, clip.intent).setup().get();
        findText(crop.getWindow().getDecorView(), "确定").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The page picks the crop's output path and passes it in the intent, so the test reads the
        // cropped file from there.
        Bitmap cropped = BitmapFactory.decodeFile(clip.intent.getStringExtra("image_path_after_crop"));
        assertEquals(800, cropped.getWidth()); // the centre 900x900 square, scaled to at most 800
        assertEquals(800, cropped.getHeight());

        // The crop's OK result is what starts the upload from the page.
        shadowOf(page).receiveResult(clip.intent, Activity.RESULT_OK, null);
        // uploaded, then the URL that the upload answered saved as the user's avatar
        Backend.waitFor(() -> avatar().contains("/upload/avatar-"));
        // Fetching the saved URL and decoding it shows the 800-pixel crop was uploaded, not the
        // 1200x900 original.
        try (Response picture = new OkHttpClient().newCall(new Request.Builder().url(avatar()).build()).execute()) {
            assertEquals(800, BitmapFactory.decodeStream(picture.body().byteStream()).getWidth());
        }
    }

    private static String avatar() {
        // The avatar URL is read from the backend's customer info, where the upload stored it.
        return Backend.call("GET", "o2cum/v1/customer-info", null).getAsJsonObject().get("userMediaUrl").getAsString();
    }

    @Test
    public void pickedFileThatIsNoPictureIsRefusedAndNothingUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        GlzMineActivity page = openProfile();
        choose(page, R.id.tv_take_album);

        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());
        // A plain text file returned as the picked Uri; the page still opens the crop, and the
        // crop fails to decode it.
        File notes = new File(page.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("no picture".getBytes());
        }
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));

        ShadowActivity.IntentForResult clip = shadowOf(page).getNextStartedActivityForResult();
        Activity crop = Robolectric.buildActivity(ClipPictureActivity.class, clip.intent).setup().get();
        // On a decode failure the crop shows 图片读取失败 and finishes with RESULT_CANCELED.
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        shadowOf(page).receiveResult(clip.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // Once the cancel reaches the page and the looper has run, no ProgressDialog shows, so no
        // upload started.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void cameraDeniedOnceThenSentToTheAppSettings() {
        // No permissions are granted here, so choosing the camera shows the explanation dialog
        // first.
        GlzMineActivity page = openProfile();
        choose(page, R.id.tv_take_picture);
        clickDialogButton("确定"); // the permission explanation
        shadowOf(page).getNextStartedActivityForResult(); // the system's permission prompt
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        // All three permissions are denied; the page then starts no camera intent.
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull("no camera without the permissions", shadowOf(page).getNextStartedActivityForResult());

        // The second attempt shows the explanation again, then a 去设置 dialog.
        choose(page, R.id.tv_take_picture);
        clickDialogButton("确定");
        clickDialogButton("去设置"); // the second time the app sends the user to its settings page
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The settings intent opens this app's details page through a package: Uri.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());
    }

    private static GlzMineActivity openProfile() {
        Backend.login();
        GlzUserInfo user = new GlzUserInfo();
        user.setNickName("小明");
        // The nickname is passed in the "UserInfo" extra the page reads when it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlzMineActivity.class).putExtra("UserInfo", user);
        return Robolectric.buildActivity(GlzMineActivity.class, intent).setup().get();
    }

    /** Taps the avatar row, then a choice of the picture sheet. */
    private static void choose(GlzMineActivity page, int choice) {
        ((View) findText(page.getWindow().getDecorView(), "头像").getParent()).performClick(); // the avatar row
        // The looper runs so the sheet's fragment transaction commits before it is looked up by
        // the tag "avatarDialog".
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("avatarDialog");
        // choice is the view id of one option in the sheet, either camera or album.
        sheet.getDialog().findViewById(choice).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickDialogButton(String text) {
        // The looper runs first so the latest dialog is the one just shown.
        ShadowLooper.idleMainLooper();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text matches
     * exactly, or null if none does; contentEquals also matches styled text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
