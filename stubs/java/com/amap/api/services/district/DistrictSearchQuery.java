// Stand-in for AMap search SDK's DistrictSearchQuery: keyword (empty: the provinces) and levels below.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    private String keywords = "";
    private int subDistrict = 1;

    public DistrictSearchQuery() {}

    public String getKeywords() { return keywords; }

    public void setKeywords(String keywords) { this.keywords = keywords == null ? "" : keywords; }

    public int getSubDistrict() { return subDistrict; }

    public void setSubDistrict(int subDistrict) { this.subDistrict = subDistrict; }
}
