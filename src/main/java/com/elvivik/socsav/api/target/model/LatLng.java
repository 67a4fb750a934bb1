/*
 * Immutable coordinate pair whose only output is its text form.
 */
package com.elvivik.socsav.api.target.model;

import java.util.Locale;

public final class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final String toString() {
        // Prints six decimals with a dot separator regardless of device locale: (1.5, -2) prints
        // "1.500000, -2.000000".
        return String.format(Locale.US, "%f, %f", latitude, longitude);
    }
}
