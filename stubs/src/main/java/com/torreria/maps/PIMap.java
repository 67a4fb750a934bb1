// Stand-in for the indoor-maps SDK's map (a renderer): it draws nothing, but keeps the venue, camera and markers it is given, so they
// can be read back, and passes a tap on a marker (performMarkerClick) to the click listener. Like the SDK's batch call, addMarkers takes
// the markers of one zone at a time.
package com.torreria.maps;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.torreria.maps.model.CameraPosition;
import com.torreria.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PIMap {
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CompanyBrandLogoMapLocation logoLocation;
    private Venue currentVenue;
    private CameraPosition cameraPosition;
    private OnMarkerClickListener markerClickListener;

    public enum CompanyBrandLogoMapLocation {
        NONE
    }

    public enum AddMarkerAnimation {
        NONE
    }

    public enum UpdateMarkerAnimation {
        NONE
    }

    public interface CameraCallback {
        void onCameraSet();
    }

    public interface OnMarkerClickListener {
        void onMarkerClick(Marker marker, PointF screenPoint, PointF mapPoint);
    }

    public void setCompanyLogoMapLocation(CompanyBrandLogoMapLocation location) {
        logoLocation = location;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Venue getCurrentVenue() {
        return currentVenue;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Shows the venue at the position; the callback follows on the main thread, once the camera is set. */
    public void initCamera(Venue venue, CameraPosition position, Integer durationMs, final CameraCallback callback) {
        currentVenue = venue;
        cameraPosition = position;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onCameraSet);
        }
    }

    public void animateCameraWithZoneSelector(CameraPosition position, Integer durationMs) {
        cameraPosition = position;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public List<Marker> addMarkers(List<MarkerOptions> options, Drawable defaultDrawable, AddMarkerAnimation animation) {
        String zone = options.isEmpty() ? null : options.get(0).getLocation().zone;
        List<Marker> added = new ArrayList<>();
        for (MarkerOptions option : options) {
            if (!String.valueOf(zone).equals(String.valueOf(option.getLocation().zone))) {
                throw new IllegalArgumentException("A batch of markers must lie on one zone");
            }
            added.add(new Marker(this, option));
        }
        markers.addAll(added);
        return added;
    }

    /** The markers on the map now. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** A tap on the marker. */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker, new PointF(), new PointF(marker.getLocation().x, marker.getLocation().y));
        }
    }

    void removeMarker(Marker marker) {
        markers.remove(marker);
    }
}
