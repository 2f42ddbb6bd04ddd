/*
 * Opens a custom CMS page the way a route link does, then checks its seckill area's countdown and
 * the timer behind it. Each test starts the home screen, routes through GlzUtils.linkRoute and
 * pauses the home activity. It then builds GlzCustomActivity from the intent the route started and
 * finds the SeckillViewHolder once at least three rows are bound. The first test reads the
 * countdown text, its tip and the day field. The second notes the live threads before the page is
 * built, tracks only Timer- threads that appear afterwards, and expects all of them to end once
 * the page is destroyed.
 */
package com.zennomex.glzhome.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.HomeScreen;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.activity.GlzCustomActivity;
import com.zennomex.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** A seckill area on a custom page (opened over the paused home screen) counts down to the running session's end. */
@RunWith(RobolectricTestRunner.class)
public class SeckillViewHolderTest {

    @Test
    public void runningSessionCountsDownToItsEnd() {
        Activity home = HomeScreen.start();
        GlzUtils.linkRoute("/pages/custom/index?query={\"custom\":\"PAGE202508001\"}", "");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home); // the home screen's tabs stop their ticks
        Activity page = Robolectric.buildActivity(GlzCustomActivity.class, HomeScreen.nextStarted()).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_custom);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        SeckillViewHolder seckill = HomeScreen.row(list, SeckillViewHolder.class);
        // The pattern takes hh:mm:ss with an hour of 00 to 02, so the running session must end
        // within three hours.
        Backend.waitFor(() -> seckill.tvCountDown.getText().toString().matches("0[0-2]:\\d\\d:\\d\\d"));
        assertEquals("距本场结束", seckill.tvCountDownTip.getText().toString());
        assertEquals(View.GONE, seckill.tvDay.getVisibility()); // under a day left
    }

    @Test
    public void closingThePageEndsTheSaleAreaTimer() {
        Activity home = HomeScreen.start();
        GlzUtils.linkRoute("/pages/custom/index?query={\"custom\":\"PAGE202508001\"}", "");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // Threads alive before the page is built are left out, so timers from the home screen or
        // earlier tests cannot sway the check.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<GlzCustomActivity> page = Robolectric.buildActivity(GlzCustomActivity.class, HomeScreen.nextStarted()).setup();
        RecyclerView list = page.get().findViewById(R.id.rv_custom);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        SeckillViewHolder seckill = HomeScreen.row(list, SeckillViewHolder.class);
        // A non-empty countdown shows the area has bound its session, by which point its timer is
        // expected to be running.
        Backend.waitFor(() -> !seckill.tvCountDown.getText().toString().isEmpty());
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).collect(Collectors.toList());
        assertFalse(timers.isEmpty()); // the area turns its pages on a timer
        // The full pause, stop and destroy sequence runs, so the page's whole lifecycle has its
        // chance to cancel the timer.
        page.pause().stop().destroy();
        // The wait checks the thread objects captured earlier, not a fresh scan, so an ended timer
        // is seen as not alive rather than simply absent.
        Backend.waitFor(() -> timers.stream().noneMatch(Thread::isAlive));
    }
}
