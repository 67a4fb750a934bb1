/*
 * Holds, in immutable form, the details of the watch that sent a message. fromDataMap reads the
 * manufacturer, model, OS version, SDK level and screen size from the message's DataMap, and the
 * getters only return those values.
 */
package com.elvivik.socsav.wear;

import com.google.android.gms.wearable.DataMap;

/**
 * The watch that sent a page view, as read from the message's data map.
 */
public final class WearDevice {
    private final String manufacturer;
    private final String model;
    private final String osVersion;
    private final int sdkVersion;
    private final int screenWidth;
    private final int screenHeight;

    /**
     * The keys read here must match the ones the sending watch puts in the map; a key with a
     * different name is read as missing.
     */
    private WearDevice(DataMap map) {
        manufacturer = map.getString("manufacturer");
        model = map.getString("model");
        osVersion = map.getString("osVersion");
        sdkVersion = map.getInt("sdkVersion");
        screenWidth = map.getInt("screenWidth");
        screenHeight = map.getInt("screenHeight");
    }

    /**
     * Reads the map once at creation; later changes to the map do not reach this object.
     */
    public static WearDevice fromDataMap(DataMap map) {
        return new WearDevice(map);
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
