// Stand-in for AMap 3D map SDK's Poi: a POI tapped on the map (id and coordinate).
package com.amap.api.maps.model;

public final class Poi {
    private final String poiId;
    private final LatLng coordinate;

    public Poi(String poiId, LatLng coordinate) {
        this.poiId = poiId;
        this.coordinate = coordinate;
    }

    public String getPoiId() { return poiId; }

    public LatLng getCoordinate() { return coordinate; }
}
