// Stand-in for Umeng's UMCrash (crash reporting): the report service can't be had; custom logs go to logcat.
package com.umeng.umcrash;

import android.util.Log;

public final class UMCrash {
    private UMCrash() {}

    public static void generateCustomLog(Throwable e, String type) { Log.e("UMCrash", type, e); }
}
