/*
 * Drives the general settings screen from the mine tab, with a connected Wi-Fi network and the
 * camera permission set up through Robolectric shadows beforehand. It checks the shown network
 * type and that the video auto-play switch writes a preference keyed by the user and still shows
 * as on when the screen is reopened. It then checks the clear-cache toast, and that the privacy
 * page shows camera and location in different states. openGeneral is the one way in: it routes,
 * builds the started activity and waits for its views, so it can be called again for a second
 * visit.
 */
package com.zennomex.glzmine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.RouteKeys;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.MineApp;
import com.zennomex.glzmine.R;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** General settings keep the Wi-Fi switches per user and show the network; privacy shows granted permissions. */
@RunWith(RobolectricTestRunner.class)
public class GlzGeneralSettingFragmentTest {

    @Test
    public void switchesPersistPerUserAndPrivacyShowsPermissions() {
        Activity home = MineApp.openMineTab();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before openGeneral so that the screen already sees a connected Wi-Fi network when
        // the net-type label is read just after it opens.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Only CAMERA is granted, so on the privacy page the camera row and the location row end
        // up in opposite states.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Activity general = openGeneral(home);
        assertEquals("WIFI", ((TextView) general.findViewById(R.id.tv_net_type)).getText().toString());
        SwitchView video = general.findViewById(R.id.sv_auto_play_video);
        assertFalse(video.isOpened());
        video.performClick();
        // Both keys end with the formatted user id, so the saved switches belong to this user; the
        // click flips only the video key, and the download-apk key stays false.
        String user = GlzUtils.formatString(SPConfig.getString("sp_userid", ""));
        assertTrue(SPConfig.getBoolean("sp_wifi_auto_play_video" + user, false));
        assertFalse(SPConfig.getBoolean("sp_wifi_auto_download_apk" + user, false));
        // a second visit shows the saved state
        assertTrue(((SwitchView) openGeneral(home).findViewById(R.id.sv_auto_play_video)).isOpened());

        // Storage reads as mounted before the clear-cache click, and MineApp.frame() lets pending
        // UI work run first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MineApp.frame();
        general.findViewById(R.id.rlt_clear_cache).performClick();
        assertEquals(general.getString(R.string.glz_mine_cache_has_clear), Backend.lastToast());

        MineApp.frame();
        general.findViewById(R.id.rlt_privacy).performClick();
        // The privacy rows are not there straight after the click, so the test polls until the
        // camera status view exists.
        Backend.waitFor(() -> general.findViewById(R.id.tv_status_camera) != null);
        assertEquals("已开启", ((TextView) general.findViewById(R.id.tv_status_camera)).getText().toString());
        assertEquals("去开启", ((TextView) general.findViewById(R.id.tv_status_location)).getText().toString());
        general.findViewById(R.id.sv_auto_read_clipboard).performClick();
        assertTrue(SPConfig.getBoolean("sp_auto_read_clipBoard" + SPConfig.getString("sp_userid", ""), false));
    }

    /**
     * Routes with home as the context, builds the activity from the intent that MineApp.next()
     * returns, and waits for tv_net_type so callers can look up views at once.
     */
    private static Activity openGeneral(Activity home) {
        ARouter.getInstance().build(RouteKeys.GENERAL_SETTING_ACTIVITY).navigation(home);
        Activity general = MineApp.open(MineApp.next());
        Backend.waitFor(() -> general.findViewById(R.id.tv_net_type) != null);
        return general;
    }
}
