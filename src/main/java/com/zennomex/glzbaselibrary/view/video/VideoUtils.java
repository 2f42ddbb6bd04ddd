/*
 * Switches an activity between full-screen and normal window mode. The AppCompat action bar is
 * hidden or shown without animation, and the window's FLAG_FULLSCREEN bit is set or cleared to
 * hide or show the status bar. Contexts that are not activities are left alone, and a
 * non-AppCompat activity only gets the window flag change.
 */
package com.zennomex.glzbaselibrary.view.video;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Window changes for full-screen video.
 */
public class VideoUtils {

    /**
     * Hides the action bar and the status bar.
     */
    public static void hideActionBar(Context context) {
        if (context instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
            if (actionBar != null) {
                // With the animation off, the bar disappears at once instead of sliding out.
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
        }
        // Passing the flag as both value and mask sets only the full-screen bit and leaves the
        // window's other flags as they are.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Shows the action bar and the status bar again.
     */
    public static void showActionBar(Context context) {
        if (context instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.show();
            }
        }
        if (context instanceof Activity) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
