/*
 * Checks CountDownConfigurator on the main looper by advancing Robolectric's clock and counting
 * ticks. A 1000 ms timer ticks each listener once per second. After stopAll it stays still until a
 * listener is added again. Listeners that remove themselves inside onCountDown are each still
 * called once.
 */
package com.zennomex.glzbaselibrary.utils.countdown;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A countdown ticks its listeners once each interval from the first one added, until they leave or all are stopped. */
@RunWith(RobolectricTestRunner.class)
public class CountDownConfiguratorTest {

    @Test
    public void listenerTicksEachIntervalAndAgainAfterStopAll() {
        CountDownConfigurator timer = CountDownConfigurator.newInstance(1000);
        int[] ticks = {0};
        timer.addTimerListener(() -> ticks[0]++);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Three seconds at 1000 ms give exactly 3 ticks, so the first tick comes one interval
        // after adding, not at once.
        assertEquals(3, ticks[0]);
        timer.stopAll();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The count stays at 3, so no tick happened during the 2 stopped seconds.
        assertEquals(3, ticks[0]);
        timer.addTimerListener(() -> ticks[0]++);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second later the count is 4, one tick, not 5, so the first listener no longer ticks
        // after stopAll.
        assertEquals(4, ticks[0]);
    }

    @Test
    public void listenersThatLeaveOnTheirFirstTickEachTickOnce() {
        CountDownConfigurator timer = CountDownConfigurator.newInstance(1000);
        int[] ticks = {0};
        for (int i = 0; i < 3; i++) {
            timer.addTimerListener(new OnCountDownListener() {
                @Override
                public void onCountDown() {
                    ticks[0]++;
                    // The listener removes itself while the timer is still dispatching the same
                    // tick.
                    timer.removeTimerListener(this);
                }
            });
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Exactly 3 shows that no listener was skipped when another removed itself mid-tick, and
        // that none ticked again in the second second.
        assertEquals(3, ticks[0]);
    }
}
