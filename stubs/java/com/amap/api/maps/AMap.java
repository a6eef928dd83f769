// Stand-in for AMap 3D map SDK's AMap (the map controller): keeps camera, markers, UI settings and
// listeners, and activates the location source while "my location" is enabled; draws nothing.
package com.amap.api.maps;

import android.view.MotionEvent;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnPOIClickListener { void onPOIClick(Poi poi); }

    public interface OnMapTouchListener { void onTouch(MotionEvent event); }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private LocationSource locationSource;
    private boolean myLocationEnabled, trafficEnabled;
    OnMarkerClickListener markerClickListener;
    OnPOIClickListener poiClickListener;
    OnMapTouchListener touchListener;

    AMap(MapView view) { this.view = view; }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) { camera = update.apply(camera, view.getWidth(), view.getHeight()); }

    /**
     * Jumps at once; AMap moves the camera over an animation.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    /** Moves the centre by a drag of dx, dy pixels (256-pixel tiles at the current zoom). */
    void panBy(float dx, float dy) {
        double degPerPx = 360 / (256 * Math.pow(2, camera.zoom));
        LatLng t = camera.target;
        double lat = Math.max(-85, Math.min(85, t.latitude + dy * degPerPx * Math.cos(Math.toRadians(t.latitude))));
        camera = new CameraPosition(new LatLng(lat, t.longitude - dx * degPerPx), camera.zoom);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(Marker marker) { markers.remove(marker); }

    public float topZIndex() {
        float top = 0;
        for (Marker m : markers) top = Math.max(top, m.getZIndex());
        return top;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        // Here and in setMyLocationEnabled the listener given to the source drops every fix,
        // whereas AMap draws each fix passed to it as the my-location point.
        if (myLocationEnabled && source != null) source.activate(location -> { });
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) locationSource.activate(location -> { });
        else locationSource.deactivate();
    }

    public boolean isTrafficEnabled() { return trafficEnabled; }

    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnPOIClickListener(OnPOIClickListener listener) { poiClickListener = listener; }

    public void setOnMapTouchListener(OnMapTouchListener listener) { touchListener = listener; }
}
