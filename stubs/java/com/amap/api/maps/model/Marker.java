// Stand-in for AMap 3D map SDK's Marker: a point the stand-in map keeps (position, icon, z-index, rotation, object).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Icon and rotation are only stored here; in AMap they change the drawn marker.
 */
public final class Marker {
    private final AMap map;
    private LatLng position;
    private float zIndex;
    private BitmapDescriptor icon;
    private Object object;
    private float rotateAngle;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        zIndex = options.zIndex;
        icon = options.icon;
    }

    public void remove() { map.removeMarker(this); }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public Object getObject() { return object; }

    public void setObject(Object object) { this.object = object; }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public void setRotateAngle(float rotateAngle) { this.rotateAngle = rotateAngle; }

    public void setToTop() { zIndex = map.topZIndex() + 1; }
}
