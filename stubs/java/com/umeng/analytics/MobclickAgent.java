// Stand-in for Umeng's MobclickAgent (analytics): the served common 9.5.6 classes carry no stack map frames and
// fail the JVM's verifier, and the report service can't be had; pages, events and sign-ins go to logcat.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {}

    public static void onPageStart(String page) { Log.d("MobclickAgent", "page start " + page); }

    public static void onPageEnd(String page) { Log.d("MobclickAgent", "page end " + page); }

    public static void onEventObject(Context context, String event, Map<String, Object> map) { Log.d("MobclickAgent", event + " " + map); }

    public static void onProfileSignIn(String provider, String id) { Log.d("MobclickAgent", "sign in " + provider + " " + id); }

    public static void onProfileSignOff() { Log.d("MobclickAgent", "sign off"); }
}
