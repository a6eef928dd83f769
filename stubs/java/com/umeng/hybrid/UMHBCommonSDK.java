// Stand-in for Umeng's hybrid (H5) analytics SDK setup: the analytics service can't be had; sends nothing.
package com.umeng.hybrid;

import android.content.Context;

public final class UMHBCommonSDK {
    private UMHBCommonSDK() {}

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {}
}
