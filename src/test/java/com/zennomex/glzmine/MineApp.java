package com.zennomex.glzmine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.hippius.activity.SplashActivity;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app as a returning, logged-in user and opens the mine tab; opens the pages it starts. */
public final class MineApp {
    private MineApp() {
    }

    public static Activity openMineTab() {
        return openMineTab(Backend.USER_PHONE, "示例用户");
    }

    /** Opens the tab as this seed user (null: logged out) and waits for the text the header then shows. */
    public static Activity openMineTab(String phone, String nickName) {
        if (phone == null) {
            com.zennomex.baselibrary.config.Hippius.setAccessToken(null);
        } else {
            Backend.login(phone);
        }
        return showMineTab(nickName);
    }

    /** Starts the app as the user logged in already (e.g. one just registered) and opens the mine tab. */
    public static Activity showMineTab(String nickName) {
        resetClickGuard();
        SPConfig.putBoolean("first_launch", false);
        SPConfig.putBoolean("agree_privacy", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_skip_time).performClick();
        Activity home = Robolectric.buildActivity(HomeActivity.class, next()).setup().get();
        TabLayout tabs = home.findViewById(R.id.tb_navigation);
        Backend.waitFor(() -> tabs.getTabCount() == 4);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        Backend.waitFor(() -> texts(home).contains(nickName));
        return home;
    }

    public static void resetClickGuard() {
        try { // the app's double-tap guards keep their last click time across tests, whose clocks restart, or by the wall clock
            java.lang.reflect.Field last = com.zennomex.baselibrary.utils.AntiRepeatClickUtil.class.getDeclaredField("sLastClick");
            last.setAccessible(true);
            last.setLong(null, 0);
            last = com.zennomex.glzbaselibrary.utils.FastclickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the mine tab's entrance with this name and opens the page it starts. */
    public static Activity openEntrance(Activity home, String name) {
        RecyclerView grid = home.findViewById(R.id.rcv_component);
        Backend.waitFor(() -> {
            frame();
            return Backend.visibleTexts(grid).contains(name);
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        clickText(grid, name);
        return open(next());
    }

    /** Lets a frame pass, so that lists lay out their rows. */
    public static void frame() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    public static Intent next() {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the view showing this text, or its nearest clickable parent; false if none shows it. */
    public static boolean clickText(View root, String text) {
        View hit = find(root, v -> v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()));
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) return v.performClick();
            if (v.getParent() instanceof android.widget.AdapterView) { // a list row
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                return list.performItemClick(v, position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    /** Clicks the picture drawn from this resource where it shows at a size one can tap; false if none shows it. */
    public static boolean clickPicture(View root, int drawable) {
        View hit = find(root, v -> v instanceof android.widget.ImageView && v.getWidth() > 0 && v.getHeight() > 0
                && ((android.widget.ImageView) v).getDrawable() != null
                && shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == drawable);
        return hit != null && hit.performClick();
    }

    private static View find(View v, java.util.function.Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (match.test(v)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View hit = find(((android.view.ViewGroup) v).getChildAt(i), match);
                if (hit != null) return hit;
            }
        return null;
    }

    public static java.util.List<String> texts(Activity a) {
        return Backend.visibleTexts(a.getWindow().getDecorView());
    }
}
