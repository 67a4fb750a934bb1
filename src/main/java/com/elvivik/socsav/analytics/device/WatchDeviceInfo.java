/*
 * Supplies a paired watch's device details to analytics by reading every value from the WearDevice
 * it wraps. The platform is the fixed string "androidwatch", which keeps watch reports apart from
 * phone reports.
 */
package com.elvivik.socsav.analytics.device;

import com.elvivik.socsav.wear.WearDevice;

import java.util.Locale;

public final class WatchDeviceInfo implements DeviceInfo {
    private final WearDevice wearDevice;

    public WatchDeviceInfo(final WearDevice wearDevice) {
        this.wearDevice = wearDevice;
    }

    @Override
    public final String getOsVersion() {
        return this.wearDevice.getOsVersion();
    }

    @Override
    public final String getPlatform() {
        return "androidwatch";
    }

    @Override
    public final String getDeviceModel() {
        return String.format("%s-%s", this.wearDevice.getManufacturer(), this.wearDevice.getModel());
    }

    @Override
    public final String getSdkVersion() {
        return String.valueOf(this.wearDevice.getSdkVersion());
    }

    @Override
    public final String getScreenSize() {
        // Locale.US keeps the digits ASCII; width comes first, then height.
        return String.format(Locale.US, "%dx%d", this.wearDevice.getScreenWidth(), this.wearDevice.getScreenHeight());
    }
}
