// Stand-in for AMap search SDK's DistrictItem: one district of the stand-in place data, with the
// asked-for levels below it.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import java.util.ArrayList;
import java.util.List;

public class DistrictItem {
    private final PlaceData.Place place;
    private final List<DistrictItem> subDistrict = new ArrayList<>();

    DistrictItem(PlaceData.Place place, int levels) {
        this.place = place;
        if (levels > 0) for (PlaceData.Place c : place.children) subDistrict.add(new DistrictItem(c, levels - 1));
    }

    public String getAdcode() { return place.adCode; }

    public String getCitycode() { return place.cityCode; }

    public String getName() { return place.name; }

    public LatLonPoint getCenter() { return new LatLonPoint(place.lat, place.lng); }

    public List<DistrictItem> getSubDistrict() { return subDistrict; }
}
