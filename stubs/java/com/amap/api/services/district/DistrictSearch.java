// Stand-in for AMap search SDK's DistrictSearch: the district tree of the stand-in place data
// (places.tsv) instead of AMap's servers.
package com.amap.api.services.district;

import android.content.Context;
import com.amap.api.services.core.PlaceData;
import java.util.ArrayList;

public class DistrictSearch {
    private DistrictSearchQuery query = new DistrictSearchQuery();

    public DistrictSearch(Context context) {}

    public DistrictSearchQuery getQuery() { return query; }

    public void setQuery(DistrictSearchQuery query) { this.query = query; }

    public DistrictResult searchDistrict() {
        ArrayList<DistrictItem> items = new ArrayList<>();
        for (PlaceData.Place p : PlaceData.districts) {
            boolean match = query.getKeywords().isEmpty() ? p.parent == null
                    : query.getKeywords().equals(p.name) || query.getKeywords().equals(p.adCode);
            if (match) items.add(new DistrictItem(p, query.getSubDistrict()));
        }
        return new DistrictResult(items);
    }
}
