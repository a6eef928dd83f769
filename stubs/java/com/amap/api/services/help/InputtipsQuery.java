// Stand-in for AMap search SDK's InputtipsQuery: keyword, city, city limit and centre of an input-tips search.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class InputtipsQuery {
    final String keyword, city;
    private boolean cityLimit;
    private LatLonPoint location;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword;
        this.city = city == null ? "" : city;
    }

    public boolean getCityLimit() { return cityLimit; }

    public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }

    public LatLonPoint getLocation() { return location; }

    public void setLocation(LatLonPoint location) { this.location = location; }
}
