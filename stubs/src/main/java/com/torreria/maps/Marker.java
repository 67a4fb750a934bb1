// Stand-in for the indoor-maps SDK's marker: a pin on the map; tint and drawable changes apply on update().
package com.torreria.maps;

import android.graphics.drawable.Drawable;

import com.torreria.maps.model.MarkerOptions;

public final class Marker {
    private final PIMap map;
    private final Location location;
    private final String title;
    private Drawable drawable;
    private int tintColor;
    private Drawable pendingDrawable;
    private int pendingTintColor;

    Marker(PIMap map, MarkerOptions options) {
        this.map = map;
        this.location = options.getLocation();
        this.title = options.getTitle();
        this.drawable = pendingDrawable = options.getMarkerDrawable();
        this.tintColor = pendingTintColor = options.getTintColor();
    }

    public Location getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public int getTintColor() {
        return tintColor;
    }

    public Marker tintColor(int color) {
        pendingTintColor = color;
        return this;
    }

    public Marker markerDrawable(Drawable drawable) {
        pendingDrawable = drawable;
        return this;
    }

    public void update(PIMap.UpdateMarkerAnimation animation) {
        tintColor = pendingTintColor;
        drawable = pendingDrawable;
    }

    public void remove() {
        map.removeMarker(this);
    }
}
