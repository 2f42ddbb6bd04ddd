/*
 * Callback that CountDownConfigurator calls on each registered listener once per tick.
 */
package com.zennomex.glzbaselibrary.utils.countdown;

public interface OnCountDownListener {
    void onCountDown();
}
