/*
 * Carries one keyboard-visibility flag as a public field.
 */
package com.zennomex.baselibrary.utils.keyboard;

public class KeyboardVisibleEvent {
    public boolean isVisible;

    public KeyboardVisibleEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
