/*
 * Main-thread launch task that is waited on: it treats the context as the BaseApplication,
 * registers the React Native logic class by its fully qualified name, and only then calls
 * onLogicCreate.
 */
package com.zennomex.baselibrary.launchtask;

import com.zennomex.baselibrary.BaseApplication;
import com.zennomex.baselibrary.taskmanager.tool.task.Task;

public class LogicTask extends Task {

    @Override
    public void run() {
        // Throws ClassCastException if mContext is not a BaseApplication.
        BaseApplication baseApplication = (BaseApplication) mContext;
        //初始化公司业务
        initLogic(baseApplication);
        baseApplication.onLogicCreate();
    }

    private void initLogic(BaseApplication baseApplication) {
        // react_native
        baseApplication.addInstance("com.zennomex.react_native.ReactNativeAppLogic");
    }

    @Override
    public boolean runOnMainThread() {
        //初始化公司业务，主线程
        return true;
    }

    @Override
    public boolean needWait() {
        return true;
    }


}
