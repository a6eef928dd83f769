// Stand-in for AMap location SDK's AMapLocation: an android.location.Location fix from LocationManager,
// with the address of the nearest district and POI of the stand-in place data (places.tsv).
package com.amap.api.location;

import android.location.Location;
import com.amap.api.services.core.PlaceData;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String country = "", province = "", city = "", district = "", cityCode = "", adCode = "";
    private String address = "", poiName = "";

    AMapLocation(Location fix) {
        super(fix);
        PlaceData.Place d = PlaceData.nearestDistrict(fix.getLatitude(), fix.getLongitude());
        if (d != null) {
            country = "中国";
            province = d.nameAt(0);
            city = d.nameAt(1);
            district = d.nameAt(2);
            cityCode = d.cityCode;
            adCode = d.adCode;
            address = province + city + district;
        }
        PlaceData.Place poi = PlaceData.nearestPoi(fix.getLatitude(), fix.getLongitude(), 1000);
        if (poi != null) {
            poiName = poi.name;
            address += poi.address;
        }
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public String getBuildingId() { return null; }

    public String getFloor() { return null; }

    public String getAddress() { return address; }

    public String getCountry() { return country; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    /**
     * Always empty here, while AMap fills street and street number from its address lookup.
     */
    public String getStreet() { return ""; }

    public String getStreetNum() { return ""; }

    public String getCityCode() { return cityCode; }

    public String getAdCode() { return adCode; }

    public String getPoiName() { return poiName; }

    public String getAoiName() { return ""; }

    public String getLocationDetail() { return getProvider(); }
}
