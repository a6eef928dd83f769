// Stand-in for AMap location SDK's AMapLocationListener: receives the stand-in client's fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
