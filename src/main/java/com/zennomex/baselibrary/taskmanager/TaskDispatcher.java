/*
 * Runs a list of launch tasks once. Tasks marked for the main thread run inline on the caller of
 * start. The others go to a shared cached pool, and those marked needWait count down a latch that
 * await blocks on for up to 10 s. init must come before tasks are built, because Task reads
 * getContext in its field initializer.
 */
package com.zennomex.baselibrary.taskmanager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.zennomex.baselibrary.taskmanager.tool.task.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs the launch tasks: main-thread tasks at once, the others on a pool; await() blocks until
 * the tasks that need waiting for are done.
 */
public class TaskDispatcher {

    private static final String TAG = "TaskDispatcher";
    /**
     * Upper bound, in milliseconds, for await.
     */
    private static final long WAIT_TIME = 10_000;
    private static Context sContext;
    /**
     * Stays true until init runs. Before that, tasks limited to the main process still run.
     */
    private static boolean sIsMainProcess = true;
    /**
     * Static, so all dispatcher instances share one pool.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final List<Task> mTasks = new ArrayList<>();
    /**
     * Created by start. Calling await before start returns at once.
     */
    private CountDownLatch mLatch;

    public static void init(Context context) {
        if (context != null) {
            sContext = context;
            sIsMainProcess = isMainProcess(context);
        }
    }

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public static Context getContext() {
        return sContext;
    }

    public TaskDispatcher addTask(Task task) {
        if (task != null) {
            mTasks.add(task);
        }
        return this;
    }

    public void start() {
        // Counts only tasks that will call countDown: waited on, off the caller thread, and
        // allowed in this process. Example: A (needWait, pool), B (needWait, main thread) and C
        // (pool) give a count of 1.
        int waitCount = 0;
        for (Task task : mTasks) {
            if (task.needWait() && !task.runOnMainThread() && shouldRun(task)) {
                waitCount++;
            }
        }
        mLatch = new CountDownLatch(waitCount);
        for (final Task task : mTasks) {
            if (!shouldRun(task)) {
                continue;
            }
            if (task.runOnMainThread()) {
                // Runs synchronously, in list order, on whatever thread called start.
                execute(task);
            } else {
                EXECUTOR.execute(() -> {
                    execute(task);
                    // execute catches every Throwable, so a failing waited task still counts down.
                    if (task.needWait()) {
                        mLatch.countDown();
                    }
                });
            }
        }
    }

    public void await() {
        if (mLatch == null) {
            return;
        }
        try {
            // Returns after 10 s even if tasks are still running. The timeout result is ignored.
            mLatch.await(WAIT_TIME, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
    }

    private boolean shouldRun(Task task) {
        return sIsMainProcess || !task.onlyInMainProcess();
    }

    private static void execute(Task task) {
        try {
            task.run();
        } catch (Throwable e) {
            Log.e(TAG, task.getClass().getSimpleName() + " failed", e);
        }
    }

    /**
     * Compares this pid's process name with the package name. If the process list or service is
     * unavailable, or the pid is not found, it assumes the main process.
     */
    private static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
