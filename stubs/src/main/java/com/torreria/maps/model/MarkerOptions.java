// Stand-in for the indoor-maps SDK's marker options: where a marker goes and how it looks.
package com.torreria.maps.model;

import android.graphics.drawable.Drawable;

import com.torreria.maps.Location;

public final class MarkerOptions {
    private Location location;
    private String title;
    private Drawable markerDrawable;
    private int tintColor;

    public MarkerOptions location(Location location) {
        this.location = location;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions markerDrawable(Drawable drawable) {
        this.markerDrawable = drawable;
        return this;
    }

    public MarkerOptions tintColor(int color) {
        this.tintColor = color;
        return this;
    }

    public Location getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getMarkerDrawable() {
        return markerDrawable;
    }

    public int getTintColor() {
        return tintColor;
    }
}
