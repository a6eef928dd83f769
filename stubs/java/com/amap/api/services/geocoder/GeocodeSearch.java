// Stand-in for AMap search SDK's GeocodeSearch: reverse geocoding to the nearest district of the
// stand-in place data (places.tsv) instead of AMap's servers.
package com.amap.api.services.geocoder;

import android.content.Context;
import com.amap.api.services.core.PlaceData;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public GeocodeSearch(Context context) {}

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        return new RegeocodeAddress(PlaceData.nearestDistrict(query.point.getLatitude(), query.point.getLongitude()));
    }
}
