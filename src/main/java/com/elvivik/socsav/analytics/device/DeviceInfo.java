/*
 * Describes the device that analytics reports come from.
 */
package com.elvivik.socsav.analytics.device;

public interface DeviceInfo {
    String getOsVersion();

    String getPlatform();

    String getDeviceModel();

    String getSdkVersion();

    String getScreenSize();
}
