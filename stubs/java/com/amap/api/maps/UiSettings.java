// Stand-in for AMap 3D map SDK's UiSettings: the map's control and gesture flags.
package com.amap.api.maps;

/**
 * Flags are only stored here; AMap's setters change the map's controls.
 */
public class UiSettings {
    private boolean zoomControlsEnabled = true, myLocationButtonEnabled, gestureScaleByMapCenter;

    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }

    public boolean isGestureScaleByMapCenter() { return gestureScaleByMapCenter; }

    public void setGestureScaleByMapCenter(boolean enabled) { gestureScaleByMapCenter = enabled; }
}
