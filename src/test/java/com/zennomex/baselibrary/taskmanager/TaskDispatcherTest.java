/*
 * Tests the launch task dispatcher and the application's start after privacy agreement. A Task
 * states whether it runs on the main thread, whether await waits for it, and whether it runs only
 * in the main process. createInstance, addTask and start run the tasks, and await blocks until the
 * waited-for ones end. The process test swaps the ActivityManager's process list and calls
 * TaskDispatcher.init again so the dispatcher sees another process; finally restores the main
 * process and reinitialises.
 */
package com.zennomex.baselibrary.taskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.zennomex.baselibrary.BaseApplication;
import com.zennomex.baselibrary.taskmanager.tool.task.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** The launch tasks: what the dispatcher runs where, what it waits for, and LogicTask's start of the logic parts. */
@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {

    @Test
    public void agreeingRunsTheStartOnceAndSkipsTheLogicPartThatIsNotBuilt() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The log filter below expects exactly one message, so the second agreement must not
        // register the logic parts again.
        BaseApplication.initCreateAfterPrivacyAgreed(app);
        BaseApplication.initCreateAfterPrivacyAgreed(app); // a second agreement in the same process
        // LogicTask registers the React Native logic part by name; this build has no such class
        assertEquals(List.of("com.zennomex.react_native.ReactNativeAppLogic is not part of this build"),
                ShadowLog.getLogs().stream().filter(log -> log.msg.contains("ReactNativeAppLogic"))
                        .map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void mainThreadTasksRunAtOnceAndAwaitWaitsForBackgroundOnesEvenWhenOneFails() {
        List<String> done = new CopyOnWriteArrayList<>();
        Thread main = Thread.currentThread();
        // Four tasks: a main-thread one, a waited background one that throws, a waited background
        // one that sleeps 300 ms, and an unwaited background one that sleeps 3 s.
        TaskDispatcher dispatcher = TaskDispatcher.createInstance()
                .addTask(task(true, true, () -> done.add(Thread.currentThread() == main ? "main" : "wrong thread")))
                .addTask(task(false, true, () -> {
                    // Thrown on a worker thread; await is still expected to return within the 2 s
                    // bound.
                    throw new IllegalStateException("broken sdk");
                }))
                .addTask(task(false, true, () -> {
                    sleep(300);
                    done.add(Thread.currentThread() != main ? "background" : "wrong thread");
                }))
                .addTask(task(false, false, () -> {
                    sleep(3_000);
                    done.add("not waited for");
                }));
        // start runs the main-thread task before returning, so "main" is already in the list while
        // the 300 ms task still sleeps.
        dispatcher.start();
        assertEquals(List.of("main"), done);
        long begin = System.currentTimeMillis();
        // await returns once the waited tasks end. The 3 s task is not waited for, so its entry is
        // absent from the next check.
        dispatcher.await();
        assertEquals(List.of("main", "background"), done);
        // The 2 s bound lies between the 300 ms waited task and the 3 s unwaited one, so it fails
        // if await also waits for the unwaited task.
        assertTrue("the failed task does not hold up the start", System.currentTimeMillis() - begin < 2_000);
    }

    @Test
    public void mainProcessOnlyTasksAreSkippedInOtherProcesses() {
        Context app = RuntimeEnvironment.getApplication();
        // A process named package:pushcore with this pid makes the current process look like the
        // push process.
        ActivityManager.RunningAppProcessInfo push = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":pushcore", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(push));
        List<String> done = new CopyOnWriteArrayList<>();
        try {
            // init runs after the list changes, so the dispatcher's view of the current process
            // comes from the swapped list.
            TaskDispatcher.init(app);
            // task() leaves onlyInMainProcess at Task's default, which the assertion expects to
            // skip in this process.
            Task mainOnly = task(true, false, () -> done.add("main only"));
            // Overrides onlyInMainProcess to false and runs on the main thread, so it finishes
            // before start returns.
            Task everywhere = new Task() {
                @Override
                public void run() {
                    done.add("everywhere");
                }

                @Override
                public boolean runOnMainThread() {
                    return true;
                }

                @Override
                public boolean onlyInMainProcess() {
                    return false;
                }
            };
            TaskDispatcher.createInstance().addTask(mainOnly).addTask(everywhere).start();
            assertEquals(List.of("everywhere"), done);
        } finally {
            // Restores a process with the package's own name and reinitialises, so later tests in
            // the same run see the main process.
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(
                    new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null)));
            TaskDispatcher.init(app);
        }
    }

    /**
     * Sets the thread and wait flags per task and leaves onlyInMainProcess at Task's default.
     */
    private static Task task(boolean onMainThread, boolean needWait, Runnable work) {
        return new Task() {
            @Override
            public void run() {
                work.run();
            }

            @Override
            public boolean runOnMainThread() {
                return onMainThread;
            }

            @Override
            public boolean needWait() {
                return needWait;
            }
        };
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the interruption is not lost.
            Thread.currentThread().interrupt();
        }
    }
}
