// Stand-in for AMap 3D map SDK's CameraUpdate: a change of centre, zoom, or both (to fit bounds).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int[] padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int... padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition from, int width, int height) {
        if (bounds == null) return new CameraPosition(target != null ? target : from.target, zoom != null ? zoom : from.zoom);
        LatLng c = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        int w = width - padding[0] - padding[1], h = height - padding[2] - padding[3];
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double latSpan = (bounds.northeast.latitude - bounds.southwest.latitude) / Math.cos(Math.toRadians(c.latitude));
        if (w <= 0 || h <= 0) return new CameraPosition(c, from.zoom);
        double fit = Math.min(Math.log(w * 360 / (256 * Math.max(lngSpan, 1e-6))), Math.log(h * 360 / (256 * Math.max(latSpan, 1e-6)))) / Math.log(2);
        return new CameraPosition(c, (float) Math.max(3, Math.min(20, fit)));
    }
}
