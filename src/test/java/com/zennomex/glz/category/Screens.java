package com.zennomex.glz.category;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.hippius.activity.SplashActivity;
import com.zennomex.mainlibrary.activity.HomeActivity;
import com.zennomex.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Ways into the pages of this part the way the app gets there. */
public final class Screens {
    private Screens() {
    }

    /** A later start (privacy agreed before): splash, then home with its tabs and the home tab filled. */
    public static HomeActivity home() {
        SPConfig.putBoolean("first_launch", false);
        SPConfig.putBoolean("agree_privacy", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_skip_time).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next()).setup().get();
        Backend.waitFor(() -> Backend.visibleTexts(home.getWindow().getDecorView()).contains("油烟机"));
        return home;
    }

    /** Taps the tab with this title. */
    public static void tab(HomeActivity home, String title) {
        TabLayout tabs = home.findViewById(R.id.tb_navigation);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View custom = tabs.getTabAt(i).getCustomView();
            if (Backend.visibleTexts(custom).contains(title)) {
                ((View) custom.getParent()).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The fragment of this class in the activity (tab pages included). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until a visible text view under root shows this text. */
    public static void waitText(View root, String text) {
        try {
            Backend.waitFor(() -> Backend.visibleTexts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + Backend.visibleTexts(root));
        }
    }

    /** Clicks the text view showing this text, or its nearest ancestor that takes clicks. */
    public static void click(View root, String text) {
        waitText(root, text);
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The next activity the app started. */
    public static Intent next() {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
