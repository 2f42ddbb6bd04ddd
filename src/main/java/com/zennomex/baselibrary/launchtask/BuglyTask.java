/*
 * Initializes the Bugly crash reporter with the application context whenever this launch task
 * runs.
 */
package com.zennomex.baselibrary.launchtask;

import com.zennomex.baselibrary.taskmanager.tool.task.Task;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyTask extends Task {

    @Override
    public void run() {
        // 设置Bugly初始化
        CrashReport.initCrashReport(mContext.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

}
