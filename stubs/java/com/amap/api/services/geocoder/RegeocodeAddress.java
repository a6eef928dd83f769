// Stand-in for AMap search SDK's RegeocodeAddress: the district found by the stand-in reverse geocoding.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceData;

public class RegeocodeAddress {
    private final PlaceData.Place district;

    RegeocodeAddress(PlaceData.Place district) { this.district = district; }

    public String getCity() { return district.nameAt(1); }
}
