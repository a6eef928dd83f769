// Stand-in for AMap search SDK's Inputtips: input tips from the stand-in place data (places.tsv)
// instead of AMap's servers: POIs and districts whose name holds the keyword, those in the query's
// city first, then the nearest to the query's location.
package com.amap.api.services.help;

import android.content.Context;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;

    public Inputtips(Context context, InputtipsQuery query) { this.query = query; }

    public List<Tip> requestInputtips() {
        List<PlaceData.Place> found = new ArrayList<>();
        List<PlaceData.Place> all = new ArrayList<>(PlaceData.pois);
        all.addAll(PlaceData.districts);
        for (PlaceData.Place p : all) {
            if (query.keyword.isEmpty() || !(p.name.contains(query.keyword) || p.address.contains(query.keyword))) continue;
            if (query.getCityLimit() && !p.inCity(query.city)) continue;
            found.add(p);
        }
        LatLonPoint at = query.getLocation();
        Comparator<PlaceData.Place> order = Comparator.comparing(p -> !p.inCity(query.city));
        if (at != null) order = order.thenComparingDouble(p -> p.metresTo(at.getLatitude(), at.getLongitude()));
        found.sort(order);
        List<Tip> tips = new ArrayList<>();
        for (PlaceData.Place p : found) tips.add(new Tip(p));
        return tips;
    }
}
