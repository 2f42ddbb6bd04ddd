package com.zennomex.glzhome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.glz.category.Screens;
import com.zennomex.hippius.activity.SplashActivity;
import com.zennomex.mainlibrary.activity.GuideActivity;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a user does (splash, guide, privacy agreed) and finds rows of a CMS list. */
public final class HomeScreen {
    private HomeScreen() {
    }

    /** The home activity with its home tab's CMS list loaded from the server. */
    public static Activity start() {
        resetClickGuard();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(com.miterio.mall.R.id.tv_skip_time).performClick();
        Activity guide = Robolectric.buildActivity(GuideActivity.class, nextStarted()).setup().get();
        Screens.click(guide.getWindow().getDecorView(), "跳过");
        Activity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
        Backend.waitFor(() -> home.findViewById(R.id.tv_agree) != null);
        home.findViewById(R.id.tv_agree).performClick();
        RecyclerView list = home.findViewById(R.id.rv_parent);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return home;
    }

    /** The app's double-click guard keeps the last click time in a static field, from an earlier test's clock. */
    public static void resetClickGuard() {
        try {
            java.lang.reflect.Field last = AntiRepeatClickUtil.class.getDeclaredField("sLastClick");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog of the given type that the app shows, once it shows. */
    public static <T extends Dialog> T shown(Class<T> type) {
        Backend.waitFor(() -> find(type) != null);
        return find(type);
    }

    private static <T extends Dialog> T find(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    public static Intent nextStarted() {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row at a position, scrolled into view and laid out. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The first row whose holder is of the given type. */
    public static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, Class<T> type) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = row(list, i);
            if (type.isInstance(holder)) {
                return type.cast(holder);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " row");
    }
}
