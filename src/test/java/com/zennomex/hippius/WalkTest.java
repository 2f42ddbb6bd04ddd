/*
 * Walks the app from the splash page to the sign-in page by touch events alone. On each screen it
 * checks that every shown clickable view or text has a size and lies fully on screen, unless an
 * ancestor scrolls. touch finds a text and sends a down and an up at its center through the
 * window's root, so the view lying on top there takes the tap; it then idles the looper and draws
 * frames. whole walks the view tree with check and gathers faults as named strings, so one
 * assertion lists them all. NATIVE graphics mode gives real layout and drawing on the 360x740 dp
 * portrait screen.
 */
package com.zennomex.hippius;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennomex.glz.category.Screens;
import com.zennomex.glzlogin.LoginActivity;
import com.zennomex.hippius.activity.SplashActivity;
import com.zennomex.mainlibrary.activity.GuideActivity;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The screens near the start, on a 360x740 dp phone, are reached by touch and show their controls whole. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port")
public class WalkTest {

    @Test
    public void fromTheStartByTouchThroughTheTabsToTheSignIn() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.tv_skip_time);
        Backend.waitFor(() -> { // it counts down over the ad, once that loads
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Each pass idles 100 ms of looper time so the countdown can run; a width above 0
            // shows that the button has been laid out.
            return skip.isShown() && skip.getWidth() > 0;
        });
        touch(skip);
        // Screens.next gives the intent that the skip started, and the guide is built from it by
        // hand.
        Activity guide = Robolectric.buildActivity(GuideActivity.class, Screens.next()).setup().get();
        touch(guide, "跳过");
        Activity home = Robolectric.buildActivity(HomeActivity.class, Screens.next()).setup().get();
        Backend.waitFor(() -> home.findViewById(R.id.tv_agree) != null);
        // The privacy dialog itself is checked before it is agreed to.
        whole("privacy", home);
        touch(home, "同意");
        Screens.waitText(home.getWindow().getDecorView(), "油烟机");
        whole("home tab", home);
        // Each tab is reached by touching its label and is checked once it shows.
        for (String tab : new String[] {"分类", "购物车", "我的"}) {
            touch(home, tab);
            whole(tab + " tab", home);
        }
        touch(home, "登录/注册");
        Activity login = Robolectric.buildActivity(LoginActivity.class, Screens.next()).setup().get();
        whole("sign-in", login);
    }

    /** Fails on a shown control or text that is 0 px, or lies off the screen outside anything that scrolls. */
    private static void whole(String screen, Activity activity) {
        // Runs pending main-thread work so that sizes and positions are current before they are
        // measured.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        // The decor view lies inside no scroller, so checking starts with scrolls false.
        check(root, false, faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    private static void check(View v, boolean scrolls, List<String> faults) {
        // A view that isn't VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        // Only views with a click listener and text views with non-empty text are checked; a
        // clickable text view is checked once.
        if (v.hasOnClickListeners() || text) {
            Rect seen = new Rect();
            // A fault names the view by its quoted text or else its class name, followed by its
            // resource entry name when it has an id.
            String name = (text ? "\"" + ((TextView) v).getText() + "\"" : v.getClass().getSimpleName())
                    + (v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId()));
            // A 0 px view reports only that fault and is not also reported as off screen.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!scrolls && (!v.getGlobalVisibleRect(seen) || seen.width() < v.getWidth() || seen.height() < v.getHeight())) {
                faults.add(name + " is off the screen");
            }
        }
        if (v instanceof ViewGroup) {
            // Once any ancestor scrolls, every descendant is exempt from the off-screen check, but
            // the 0 px check still applies to it.
            boolean inner = scrolls || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                    || v instanceof RecyclerView || v instanceof AbsListView;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (!(v instanceof ViewPager) || child.getLeft() == v.getScrollX()) { // the page that shows
                    check(child, inner, faults);
                }
            }
        }
    }

    private static void touch(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        try {
            // Each pass idles 100 ms so that animations and delayed posts can bring the text in.
            Backend.waitFor(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return find(root, text) != null;
            });
        } catch (AssertionError e) {
            // Replaces the bare timeout message with the missing text and the activity's name.
            throw new AssertionError("no \"" + text + "\" on the screen of " + activity.getClass().getSimpleName());
        }
        touch(find(root, text));
    }

    /** A tap at the middle of the view, as a finger gives it: whatever lies on top there takes it. */
    private static void touch(View v) {
        int[] at = new int[2];
        // Window coordinates match what the root view's dispatchTouchEvent expects.
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = v.getRootView();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up follows the down by 50 ms at the same point, so the two events form a short tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // dispatchTouchEvent returns false when no view consumes the down, that is, when nothing
        // at that point takes touches.
        assertTrue("nothing takes a touch at " + x + "," + y, root.dispatchTouchEvent(down));
        root.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a tap in a scrolling parent clicks a moment later
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guards
        for (int i = 0; i < 3; i++) { // frames, which move a page's scroll on
            // Each frame draws into a fresh bitmap the size of the root.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /**
     * Searches depth-first in child order, so the first match in layout order wins; hidden
     * subtrees and text views with no visible rect on screen are passed over.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, not just a part of it.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
