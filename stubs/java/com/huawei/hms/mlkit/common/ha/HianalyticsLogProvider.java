// Stand-in for Huawei ML kit's HianalyticsLogProvider (scan kit analytics): logs nothing.
package com.huawei.hms.mlkit.common.ha;

import android.content.Context;
import android.os.Bundle;

public final class HianalyticsLogProvider {
    private static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();

    private HianalyticsLogProvider() {}

    public static HianalyticsLogProvider getInstance() { return INSTANCE; }

    public void logBegin(Context context, Bundle bundle) {}
}
