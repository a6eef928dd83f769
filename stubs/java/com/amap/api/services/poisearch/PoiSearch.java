// Stand-in for AMap search SDK's PoiSearch: keyword/type/city/bound POI search over the stand-in
// place data (places.tsv) instead of AMap's servers.
package com.amap.api.services.poisearch;

import android.content.Context;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Searches read the local place list and never throw, unlike AMap's searchPOI and searchPOIId,
 * which declare AMapException for failed requests.
 */
public class PoiSearch {
    private Query query;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) { this.query = query; }

    public Query getQuery() { return query; }

    public void setQuery(Query query) { this.query = query; }

    public SearchBound getBound() { return bound; }

    public void setBound(SearchBound bound) { this.bound = bound; }

    public PoiResult searchPOI() {
        List<PlaceData.Place> found = new ArrayList<>();
        List<String> types = query.types.isEmpty() ? null : Arrays.asList(query.types.split("\\|"));
        for (PlaceData.Place p : PlaceData.pois) {
            if (!query.keyword.isEmpty() && !p.name.contains(query.keyword) && !p.address.contains(query.keyword)) continue;
            if (types != null && java.util.Collections.disjoint(types, Arrays.asList(p.type.split(";")))) continue;
            if (!p.inCity(query.city)) continue;
            if (bound != null && p.metresTo(bound.center.getLatitude(), bound.center.getLongitude()) > bound.radius) continue;
            found.add(p);
        }
        if (bound != null && bound.distanceSort) {
            found.sort(Comparator.comparingDouble(p -> p.metresTo(bound.center.getLatitude(), bound.center.getLongitude())));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) page.add(new PoiItem(found.get(i)));
        return new PoiResult(page, (found.size() + query.pageSize - 1) / query.pageSize);
    }

    public PoiItem searchPOIId(String id) {
        for (PlaceData.Place p : PlaceData.pois) if (p.id.equals(id)) return new PoiItem(p);
        return null;
    }

    public static class Query {
        final String keyword, types, city;
        int pageNum = 1;
        int pageSize = 20;

        public Query(String keyword, String types) { this(keyword, types, ""); }

        public Query(String keyword, String types, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.types = types == null ? "" : types;
            this.city = city == null ? "" : city;
        }

        public int getPageNum() { return pageNum; }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }

        public int getPageSize() { return pageSize; }

        public void setPageSize(int pageSize) { this.pageSize = Math.max(pageSize, 1); }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius) { this(center, radius, true); }

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }
    }
}
