// Stand-in for Umeng's MobclickAgent (usage analytics): the served SDK's classes fail verification on
// this JVM and its service can't be had; page views, events and sign-ins are sent nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {}

    public static void onPageStart(String page) {}

    public static void onPageEnd(String page) {}

    public static void onEventObject(Context context, String event, Map<String, Object> values) {}

    public static void onProfileSignIn(String provider, String userId) {}

    public static void onProfileSignOff() {}
}
