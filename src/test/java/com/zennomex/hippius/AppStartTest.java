/*
 * Walks the app's start from the splash page through the guide to the home screen. It checks the
 * privacy gate, the tabs filled from the server, the splash ad's link, and how an activity result
 * reaches the home tab. Each step taps a control, takes the intent the app started from
 * Robolectric's shadow application and builds that activity itself, since Robolectric records
 * started activities without launching them. Preferences in SPConfig set the route: first_launch
 * false leads past the guide, and agree_privacy records the agreement.
 */
package com.zennomex.hippius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.glz.category.Screens;
import com.zennomex.glzhome.activity.GlzCustomActivity;
import com.zennomex.glzhome.fragment.GlzHomeFragment;
import com.zennomex.glzlogin.LoginActivity;
import com.zennomex.glzmine.activity.GlzMessageCenterActivity;
import com.zennomex.hippius.activity.SplashActivity;
import com.zennomex.mainlibrary.activity.GuideActivity;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Start the app, accept the privacy policy, show the tab bar filled from the server; the splash ad opens its link. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashGuideThenHomeTabsAfterPrivacyAgreed() {
        // No first_launch flag is written here, so the skip leads to the guide.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_skip_time).performClick();
        Intent next = nextStarted();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        Screens.click(guide.getWindow().getDecorView(), "跳过");
        next = nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TabLayout tabs = home.findViewById(R.id.tb_navigation);
        // The tab bar stays empty until the privacy dialog's agree button is tapped; the dialog
        // itself appears later, hence the wait.
        assertEquals("no tabs before the privacy policy is agreed", 0, tabs.getTabCount());
        Backend.waitFor(() -> home.findViewById(R.id.tv_agree) != null);
        home.findViewById(R.id.tv_agree).performClick();

        assertTrue(SPConfig.getBoolean("agree_privacy", false));
        // Agreeing stores agree_privacy and builds all four tabs.
        assertEquals(4, tabs.getTabCount());
        // the search bar of the home tab shows the hot word that the server's data holds
        Backend.waitFor(() -> Backend.visibleTexts(home.getWindow().getDecorView()).contains("油烟机"));
        // Four tabs give only three visible texts, because the first tab shows no non-empty
        // visible text.
        List<String> texts = Backend.visibleTexts(tabs);
        assertEquals(List.of("分类", "购物车", "我的"), texts);
        System.out.println("Home screen: " + Backend.visibleTexts(home.getWindow().getDecorView()));
    }

    @Test
    public void secondStartGoesStraightHome() {
        // first_launch false marks a returning user, so the skip goes straight home without the
        // guide.
        SPConfig.putBoolean("first_launch", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_skip_time).performClick();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashAdOpensItsContentLinkOnAFirstStart() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The ad image is shown only once its data has arrived, so the tap waits for it.
        Backend.waitFor(() -> splash.findViewById(R.id.img_adds).isShown());
        splash.findViewById(R.id.img_adds).performClick();
        // peek leaves the intent in the queue; the ad's page must be first in it.
        Backend.waitFor(() -> GlzCustomActivity.class.getName()
                .equals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName()));
        Intent page = nextStarted(); // over the guide
        // After opening the ad's page, the splash still moves on to the guide.
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        Activity custom = Robolectric.buildActivity(GlzCustomActivity.class, page).setup().get();
        Backend.waitFor(() -> Backend.visibleTexts(custom.getWindow().getDecorView()).contains("新人专享"));
    }

    /** A result that the home tab asked the home screen for reaches it once: a sign-in for the messages opens them once. */
    @Test
    public void aResultTheHomeTabAskedForReachesItOnce() {
        HomeActivity home = (HomeActivity) Backend.startHome();
        Fragment tab = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GlzHomeFragment).findFirst().get();
        Intent login = new Intent(home, LoginActivity.class);
        // Ties request code 7 to the home tab before the login starts with the same code, so the
        // result is routed to that tab.
        home.requestResult(7, tab);
        home.startActivityForResult(login, 7);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { // drop what the start left
        }
        // A result carrying loginFlag 10 makes the tab open the message center.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("loginFlag", 10));
        assertEquals(GlzMessageCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Half a second of wall-clock time and one more looper pass give a second delivery of the
        // result the chance to start another activity; none may be queued.
        Backend.pause(500);
        Backend.waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Waits for up to Backend.waitFor's 30 seconds for an activity start, then removes that intent
     * from the queue, so the next call sees the start after it.
     */
    private static Intent nextStarted() {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
