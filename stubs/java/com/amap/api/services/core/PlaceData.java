// Stand-in support (not an AMap class): reads places.tsv, the small place list that the AMap search
// and location stand-ins search instead of AMap's servers.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlaceData {
    /** A district (province, city or district) or a POI. */
    public static final class Place {
        public boolean poi;
        public String id, cityCode, name, type = "", address = "", adCode, postcode = "", businessArea = "";
        public double lat, lng;
        public Place parent;
        public final List<Place> children = new ArrayList<>();

        public int level() { return parent == null ? 0 : parent.level() + 1; }

        /** This district, or a POI's district, followed by its parents up to the province. */
        public List<Place> chain() {
            List<Place> list = new ArrayList<>();
            for (Place p = poi ? parent : this; p != null; p = p.parent) list.add(0, p);
            return list;
        }

        public String nameAt(int level) {
            List<Place> chain = chain();
            return level < chain.size() ? chain.get(level).name : "";
        }

        /** True when the city is empty or names this place's province or city, by name, city code or adcode. */
        public boolean inCity(String city) {
            if (city == null || city.isEmpty()) return true;
            for (Place p : chain()) {
                if (p.level() <= 1 && (city.equals(p.name) || city.equals(p.cityCode) || city.equals(p.adCode))) return true;
            }
            return false;
        }

        public double metresTo(double lat2, double lng2) { return metres(lat, lng, lat2, lng2); }
    }

    public static final List<Place> districts = new ArrayList<>();
    public static final List<Place> pois = new ArrayList<>();

    static {
        Map<String, Place> byCode = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PlaceData.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#") || line.isEmpty()) continue;
                String[] f = line.split("\t", -1);
                Place p = new Place();
                p.poi = f[0].equals("P");
                if (p.poi) {
                    p.id = f[1]; p.name = f[2]; p.type = f[3]; p.address = f[4];
                    p.lat = Double.parseDouble(f[5]); p.lng = Double.parseDouble(f[6]);
                    p.adCode = f[7]; p.postcode = f[8]; p.businessArea = f[9];
                    p.parent = byCode.get(p.adCode);
                    p.cityCode = p.parent.cityCode;
                    pois.add(p);
                } else {
                    p.adCode = p.id = f[1]; p.cityCode = f[2]; p.name = f[3];
                    p.lat = Double.parseDouble(f[4]); p.lng = Double.parseDouble(f[5]);
                    p.parent = byCode.get(f[6]);
                    if (p.parent != null) p.parent.children.add(p);
                    byCode.put(p.adCode, p);
                    districts.add(p);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("places.tsv is missing from the class path", e);
        }
    }

    private PlaceData() {}

    /** Great-circle distance in metres. */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((r2 - r1) / 2), 2)
                + Math.cos(r1) * Math.cos(r2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The district (lowest level) whose centre is nearest the point. */
    public static Place nearestDistrict(double lat, double lng) {
        Place best = null;
        for (Place p : districts) {
            if (p.children.isEmpty() && (best == null || p.metresTo(lat, lng) < best.metresTo(lat, lng))) best = p;
        }
        return best;
    }

    /** The nearest POI within the radius in metres, or null. */
    public static Place nearestPoi(double lat, double lng, double radius) {
        Place best = null;
        for (Place p : pois) {
            if (p.metresTo(lat, lng) <= radius && (best == null || p.metresTo(lat, lng) < best.metresTo(lat, lng))) best = p;
        }
        return best;
    }
}
