// Stand-in for AMap search SDK's Tip: one input tip (a POI or district of the stand-in place data).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import java.util.List;

public class Tip {
    private final PlaceData.Place place;

    Tip(PlaceData.Place place) { this.place = place; }

    public String getName() { return place.name; }

    /** The names of the province, city and district above the tip, joined. */
    public String getDistrict() {
        List<PlaceData.Place> chain = place.chain();
        if (!place.poi) chain.remove(chain.size() - 1);
        StringBuilder sb = new StringBuilder();
        for (PlaceData.Place p : chain) sb.append(p.name);
        return sb.toString();
    }

    public String getAddress() { return place.address; }

    public LatLonPoint getPoint() { return new LatLonPoint(place.lat, place.lng); }
}
