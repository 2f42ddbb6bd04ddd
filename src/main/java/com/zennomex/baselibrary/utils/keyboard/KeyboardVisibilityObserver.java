/*
 * Tracks whether the soft keyboard is open and tells registered listeners when that changes. init
 * must run once with the Application. It attaches a global-layout listener to each new activity's
 * decor view, and that listener compares the root view height with the window's visible frame. It
 * also detaches the listener when the activity is destroyed. One open flag is shared across all
 * activities, and listeners hear only when it flips; isKeyboardVisible runs the same height test
 * on demand.
 */
package com.zennomex.baselibrary.utils.keyboard;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zennomex.baselibrary.utils.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 键盘状态监听
 */
public class KeyboardVisibilityObserver {

    /**
     * Minimum gap, in dp, between root view height and visible frame height for the keyboard to
     * count as open; Utils.dp2px converts it to pixels.
     */
    private final static int KEYBOARD_VISIBLE_THRESHOLD_DP = 100;
    /**
     * A listener added twice is kept once, and notification order is not defined. The set is
     * iterated directly inside layout callbacks, so listeners must not add or remove listeners
     * from within onKeyboardShow or onKeyboardHide.
     */
    private final Set<OnKeyboardChangeListener> onKeyboardChangeListenerList = new HashSet<>();
    private volatile static KeyboardVisibilityObserver mInstance;

    private KeyboardVisibilityObserver() {
    }

    /**
     * Double-checked locking; volatile makes the fully built instance visible to other threads.
     */
    public static KeyboardVisibilityObserver getInstance() {
        if (mInstance == null) {
            synchronized (KeyboardVisibilityObserver.class) {
                if (mInstance == null) {
                    mInstance = new KeyboardVisibilityObserver();
                }
            }
        }
        return mInstance;
    }

    /**
     * Call once: each call registers another callback set with its own open flag and its own
     * layout listeners, so every change would be reported once per call.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Shared by every activity's layout listener, so it holds the last reported state
            // across activities, not per activity.
            private boolean wasOpened = false;
            // Keyed by activity class name, so two live instances of one class share an entry and
            // the later one replaces the earlier.
            private final Map<String, ViewTreeObserver.OnGlobalLayoutListener> layoutListenerMap = new HashMap<>();

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                try {
                    final View activityRoot = getActivityRoot(activity);
                    if (activityRoot == null) return;
                    final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                        private final Rect visibleFrame = new Rect();
                        private final int visibleThreshold =
                                Math.round(Utils.dp2px(KEYBOARD_VISIBLE_THRESHOLD_DP));
                        private int rootViewVisibleHeight = 0;

                        @Override
                        public void onGlobalLayout() {
                            activityRoot.getWindowVisibleDisplayFrame(visibleFrame);
                            // Example: a 2400 px root view and a 1500 px visible frame give 900
                            // px, which is above a 300 px threshold, so the keyboard is open.
                            final boolean isOpen = activityRoot.getRootView().getHeight() -
                                    visibleFrame.height() > visibleThreshold;

                            // The first layout pass records the visible height as the
                            // keyboard-free height. Keyboard height is that minus the current
                            // visible height, e.g. 2300 - 1500 = 800.
                            if (rootViewVisibleHeight == 0) {
                                rootViewVisibleHeight = visibleFrame.height();
                            }

                            // Only a change of state is reported, so repeated layouts with the
                            // keyboard still open produce no calls.
                            if (isOpen == wasOpened) {
                                return;
                            }

                            wasOpened = isOpen;

                            for (OnKeyboardChangeListener listener : onKeyboardChangeListenerList) {
                                if (wasOpened) {
                                    //显示键盘
                                    listener.onKeyboardShow(rootViewVisibleHeight - visibleFrame.height());
                                } else {
                                    //隐藏键盘
                                    listener.onKeyboardHide();
                                }
                            }
                        }
                    };

                    activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    layoutListenerMap.put(activity.getClass().getName(), layoutListener);
                } catch (Exception e) {
                    // A failure here leaves that activity without keyboard tracking.
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {


            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                try {
                    //注销全局布局监听
                    ViewTreeObserver.OnGlobalLayoutListener layoutListener =
                            layoutListenerMap.get(activity.getClass().getName());

                    if (layoutListener != null) {
                        //隐藏键盘
                        if (wasOpened && !Utils.isArrayEmpty(onKeyboardChangeListenerList)) {
                            for (OnKeyboardChangeListener listener : onKeyboardChangeListenerList) {
                                listener.onKeyboardHide();
                            }
                        }

                        final View activityRoot = getActivityRoot(activity);
                        // removeOnGlobalLayoutListener exists from API 16; older releases only
                        // have removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activityRoot.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        } else {
                            activityRoot.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                        }
                        layoutListenerMap.remove(activity.getClass().getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 键盘是否可见
     *
     * @param activity 需要查询键盘状态的Activity
     */
    public boolean isKeyboardVisible(final Activity activity) {
        // Reads the current frame on every call, so it works without init, but the activity must
        // already have a window.
        final Rect visibleFrame = new Rect();
        final View activityRoot = getActivityRoot(activity);
        final int visibleThreshold = Math.round(Utils.dp2px(KEYBOARD_VISIBLE_THRESHOLD_DP));

        activityRoot.getWindowVisibleDisplayFrame(visibleFrame);
        return activityRoot.getRootView().getHeight() -
                visibleFrame.height() > visibleThreshold;
    }

    private View getActivityRoot(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * @param listener 键盘状态监听器
     */
    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        // Null is ignored.
        if (listener != null) {
            onKeyboardChangeListenerList.add(listener);
        }
    }

    /**
     * @param listener 键盘状态监听器
     */
    public void removeOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        onKeyboardChangeListenerList.remove(listener);
    }

    /**
     * 移除所有监听器
     */
    public void removeAllListener() {
        // Only the change listeners are dropped; the layout listeners stay attached to their
        // activities.
        onKeyboardChangeListenerList.clear();
    }

    /**
     * 键盘状态监听器
     */
    public interface OnKeyboardChangeListener {
        /**
         * 键盘隐藏
         */
        default void onKeyboardHide() {

        }

        /**
         * 键盘显示
         *
         * @param height 键盘高度
         */
        default void onKeyboardShow(int height) {

        }
    }
}
