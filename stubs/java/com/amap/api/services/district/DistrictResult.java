// Stand-in for AMap search SDK's DistrictResult: the districts a stand-in district search found.
package com.amap.api.services.district;

import java.util.ArrayList;

public class DistrictResult {
    private final ArrayList<DistrictItem> district;

    DistrictResult(ArrayList<DistrictItem> district) { this.district = district; }

    public ArrayList<DistrictItem> getDistrict() { return district; }
}
