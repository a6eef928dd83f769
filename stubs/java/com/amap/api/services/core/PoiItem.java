// Stand-in for AMap search SDK's PoiItem (com.amap.api.services.core): one POI of the stand-in place data.
package com.amap.api.services.core;

/**
 * Wraps a place record; AMap's PoiItem is built from id, point, title and snippet.
 */
public class PoiItem {
    private final PlaceData.Place place;

    public PoiItem(PlaceData.Place place) { this.place = place; }

    public String getTitle() { return place.name; }

    public String getSnippet() { return place.address; }

    public String getProvinceName() { return place.nameAt(0); }

    public String getCityName() { return place.nameAt(1); }

    public String getAdName() { return place.nameAt(2); }

    public String getPostcode() { return place.postcode; }

    public String getBusinessArea() { return place.businessArea; }

    public LatLonPoint getLatLonPoint() { return new LatLonPoint(place.lat, place.lng); }
}
