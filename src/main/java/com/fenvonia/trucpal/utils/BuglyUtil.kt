/*
 * Starts Bugly crash reporting with APP_ID and sends caught exceptions to it.
 */
package com.fenvonia.trucpal.utils

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport

/**
 * 崩溃上报（Bugly），同意隐私政策后初始化
 */
object BuglyUtil {

    private const val APP_ID = "YOUR_BUGLY_APP_ID"

    @JvmStatic
    fun init(context: Context) {
        // The application context is used, so the activity passed in is not held.
        CrashReport.initCrashReport(context.applicationContext, APP_ID, false)
    }

    @JvmStatic
    fun reportException(throwable: Throwable) {
        CrashReport.postCatchedException(throwable)
    }
}
