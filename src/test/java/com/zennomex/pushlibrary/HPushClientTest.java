/*
 * Logs the seed user in and opens the home screen twice, first with the manufacturer set to
 * Xiaomi, then to Meizu. It compares the user's device list at the server with the list taken
 * before, and expects the Flyme push id from PushManager to be the one entry added.
 */
package com.zennomex.pushlibrary;

import static org.junit.Assert.assertEquals;

import com.meizu.cloud.pushsdk.PushManager;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

/** On a Meizu phone the logged-in app registers with Flyme push and hands its push id to the server. */
@RunWith(RobolectricTestRunner.class)
public class HPushClientTest {

    @Test
    public void meizuPhoneSendsFlymePushIdOthersWithoutJPushIdSendNothing() {
        Backend.login();
        List<String> before = Backend.server().devices(Backend.USER_PHONE);
        // With the manufacturer set to Xiaomi and no JPush registration id present, nothing is
        // expected to reach the server.
        ShadowBuild.setManufacturer("Xiaomi");
        Robolectric.buildActivity(HomeActivity.class).setup();

        ShadowBuild.setManufacturer("Meizu");
        Robolectric.buildActivity(HomeActivity.class).setup();
        String pushId = PushManager.getPushId(RuntimeEnvironment.getApplication());
        Backend.waitFor(() -> Backend.server().devices(Backend.USER_PHONE).contains(pushId));
        // The list must be the earlier devices plus exactly this push id, which also shows that
        // the Xiaomi start added nothing.
        List<String> expected = new ArrayList<>(before);
        expected.add(pushId);
        assertEquals("JPush has no registration id here", expected, Backend.server().devices(Backend.USER_PHONE));
    }
}
