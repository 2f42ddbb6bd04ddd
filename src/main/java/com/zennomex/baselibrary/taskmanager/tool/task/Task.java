package com.zennomex.baselibrary.taskmanager.tool.task;

import android.content.Context;

import com.zennomex.baselibrary.taskmanager.TaskDispatcher;

/**
 * A launch task run by {@link TaskDispatcher}.
 */
public abstract class Task {

    protected Context mContext = TaskDispatcher.getContext();

    public abstract void run();

    /** Whether the dispatcher's await() waits for this task. */
    public boolean needWait() {
        return false;
    }

    public boolean runOnMainThread() {
        return false;
    }

    public boolean onlyInMainProcess() {
        return true;
    }
}
