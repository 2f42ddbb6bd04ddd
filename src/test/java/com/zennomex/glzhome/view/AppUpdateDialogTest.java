package com.zennomex.glzhome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zennomex.glzhome.HomeScreen;
import com.zennomex.glzhome.R;
import com.zennomex.glzmine.MineApp;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A newer release on the server is offered at start and downloaded from the dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogTest {

    @Test
    public void newerReleaseIsOfferedAndDownloaded() {
        Backend.server().releaseApp("3.0.0", false);
        try {
            HomeScreen.start();
            
            Dialog dialog = HomeScreen.shown(AppUpdateDialog.class);
            assertTrue(Backend.visibleTexts(dialog.getWindow().getDecorView()).contains("V3.0.0"));
            // the package is fetched from the server; it is no APK signed like the app, so the app refuses to
            // install it and offers the update again
            dialog.findViewById(R.id.tv_update).performClick();
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
            TextView update = dialog.findViewById(R.id.tv_update);
            Backend.waitFor(() -> "立即更新".equals(update.getText().toString()));
            assertEquals(View.GONE, dialog.findViewById(R.id.progress_bar).getVisibility());
        } finally {
            Backend.server().releaseApp("2.9.0", false);
        }
    }

    @Test
    public void forcedUpdateStaysOpenWhenItsCloseIconIsTapped() {
        Backend.server().releaseApp("3.0.0", true);
        try {
            HomeScreen.start();
            Dialog dialog = HomeScreen.shown(AppUpdateDialog.class);
            assertTrue(MineApp.clickPicture(dialog.getWindow().getDecorView(), R.drawable.glz_placeholder_close));
            assertTrue(dialog.isShowing());
        } finally {
            Backend.server().releaseApp("2.9.0", false);
        }
    }
}
