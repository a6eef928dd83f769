// Stand-in for AMap 3D map SDK's LocationSource: the app's location provider for the map's "my location".
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener { void onLocationChanged(Location location); }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
