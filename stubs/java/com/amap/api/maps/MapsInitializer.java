// Stand-in for AMap 3D map SDK's MapsInitializer: the privacy calls the SDK needs; the stand-in map keeps no state for them.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {}

    public static void updatePrivacyAgree(Context context, boolean agree) {}

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {}
}
