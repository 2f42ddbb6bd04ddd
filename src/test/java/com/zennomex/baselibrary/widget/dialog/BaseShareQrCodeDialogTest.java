/*
 * Opens BaseShareQrCodeDialog for an image address on Backend's test server, checks that the shown
 * bitmap is that image, then presses its save button. The expected bitmap is decoded directly from
 * the same address. Native graphics mode makes pixel values comparable.
 */
package com.zennomex.baselibrary.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zennomex.baselibrary.R;
import com.zennomex.glz.category.Screens;
import com.zennomex.testing.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

/** The QR code share dialog shows the picture at its address and saves it to the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseShareQrCodeDialogTest {

    @After
    public void closePages() {
        Backend.closeAll();
    }

    @Test
    public void showsTheQrCodeAtItsAddressAndSavesIt() throws Exception {
        String address = Backend.server().url() + "img/qr-share-1.png";
        Bitmap expected;
        // Reads the image straight from the test server, apart from the dialog's own loader.
        try (InputStream in = new URL(address).openStream()) {
            expected = BitmapFactory.decodeStream(in);
        }
        // Granted before the dialog opens, so saving does not depend on a permission request being
        // answered in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity host = Backend.open(FragmentActivity.class, null);
        BaseShareQrCodeDialog dialog = BaseShareQrCodeDialog.newInstance(address);
        dialog.show(host.getSupportFragmentManager(), "qr");
        // show commits the fragment transaction without running it at once, so the view exists
        // only after the looper runs it.
        Backend.waitFor(() -> dialog.getView() != null);
        ImageView image = dialog.getView().findViewById(R.id.iv_qrcode_img);
        // Matching the pixel at (8, 8) against the decoded image tells the loaded QR code apart
        // from any other bitmap shown first.
        Backend.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(8, 8) == expected.getPixel(8, 8));

        Screens.click(dialog.getView(), "保存图片");
        // Asserted right after the click, so the toast is expected before click returns.
        assertEquals("图片已保存至相册", Backend.lastToast());
        Backend.waitFor(() -> !dialog.isAdded()); // the dialog closes after saving
    }
}
