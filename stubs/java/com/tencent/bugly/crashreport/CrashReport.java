package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Tencent Bugly's CrashReport (crash-report service; the SDK is not served):
 * nothing is uploaded, caught exceptions are written to the log once initialised.
 */
public class CrashReport{

    private static boolean initialised;

    public static void initCrashReport(Context context, String appId, boolean isDebug){
        initialised = true;
    }

    public static void postCatchedException(Throwable throwable){
        if(initialised){
            Log.w("CrashReport", throwable);
        }
    }
}
