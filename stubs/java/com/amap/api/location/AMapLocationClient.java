// Stand-in for AMap location SDK's AMapLocationClient: fixes come from Android's LocationManager
// (last known location, then updates from the enabled providers) instead of AMap's servers.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final long INTERVAL = 2000;

    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) { deliver(new AMapLocation(location)); }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Both do nothing and the constructor never checks them, while AMap's client constructor
     * throws until the privacy notice has been shown and agreed to.
     */
    public static void updatePrivacyAgree(Context context, boolean agree) {}

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {}

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) { listeners.remove(listener); }

    public void startLocation() {
        try {
            Location last = null;
            List<String> enabled = manager.getProviders(true);
            for (String provider : enabled) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last != null) deliver(new AMapLocation(last));
            if (last != null && single()) return;
            if (enabled.isEmpty()) {
                deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider is enabled"));
                return;
            }
            for (String provider : enabled) manager.requestLocationUpdates(provider, INTERVAL, 0, updates, Looper.getMainLooper());
        } catch (SecurityException e) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location permission missing"));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private boolean single() { return option.isOnceLocation() || option.isOnceLocationLatest(); }

    private void deliver(AMapLocation location) {
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS && single()) stopLocation();
        main.post(() -> {
            for (AMapLocationListener l : new ArrayList<>(listeners)) l.onLocationChanged(location);
        });
    }
}
