/*
 * Subclasses implement onStateChanged. The last reported state is kept per instance, so one
 * instance should listen to one app bar only.
 */
package com.zennomex.glzshop.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offsets into expanded / collapsed / idle states and reports each change once.
 */
public abstract class AppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts as IDLE, so a first offset strictly between 0 and the full scroll range reports
     * nothing.
     */
    private State currentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        State state;
        if (i == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // Subclasses get one call per change of state, not one per scrolled pixel.
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
