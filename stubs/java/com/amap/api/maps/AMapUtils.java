// Stand-in for AMap 3D map SDK's AMapUtils: great-circle distance between two points, in metres.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PlaceData;

public final class AMapUtils {
    private AMapUtils() {}

    public static float calculateLineDistance(LatLng a, LatLng b) {
        return (float) PlaceData.metres(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
