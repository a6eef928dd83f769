// Stand-in for Huawei HMS's DynamicModuleInitializer: the scan kit stand-in loads no dynamic module.
package com.huawei.hms.feature;

import android.content.Context;

public final class DynamicModuleInitializer {
    private DynamicModuleInitializer() {}

    public static void initializeModule(Context context) {}
}
