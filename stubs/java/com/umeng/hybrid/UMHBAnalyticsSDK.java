// Stand-in for Umeng's hybrid (H5) analytics SDK: takes the web page's analytics calls and sends nothing.
package com.umeng.hybrid;

import android.content.Context;
import android.webkit.WebView;

public final class UMHBAnalyticsSDK {
    private static final UMHBAnalyticsSDK INSTANCE = new UMHBAnalyticsSDK();

    private UMHBAnalyticsSDK() {}

    public static UMHBAnalyticsSDK getInstance(Context context) { return INSTANCE; }

    public void execute(String url, WebView webView) {}
}
