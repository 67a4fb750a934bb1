/*
 * Fixed set of device identifier kinds; the enum has no fields or methods.
 */
package app.signal.sdk;

public enum DeviceIdType {
    ANDROID_ID,
    ANDROID_DEVICE_ID,
    GAID,
    RANDOM,
    UNKNOWN
}
