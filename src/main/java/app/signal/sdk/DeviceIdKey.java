/*
 * Names the device and app values an event can carry and reads each one on demand, from the
 * Android package manager or from UserIdentity. Callers decide from cacheable whether a value read
 * once may be kept; only the two application entries set it.
 */
package app.signal.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import app.signal.util.UserIdentity;

/**
 * Device values an event can carry; cacheable values do not change while the process runs.
 */
public enum DeviceIdKey {
    ApplicationName(true),
    ApplicationVersion(true),
    DeviceId(false),
    DeviceIdMD5(false),
    DeviceIdSHA1(false),
    DeviceIdSHA256(false),
    DeviceIdType(false);

    /**
     * True only for ApplicationName and ApplicationVersion; the device id entries are read again
     * on each call.
     */
    public final boolean cacheable;

    DeviceIdKey(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public String getValue(Context context) {
        switch (this) {
            case ApplicationName:
                return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
            case ApplicationVersion:
                try {
                    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // An unknown package name yields null rather than an exception.
                    return null;
                }
            case DeviceId:
                return UserIdentity.getTrackingId();
            case DeviceIdMD5:
                return Hashing.md5Hex(UserIdentity.getTrackingId());
            case DeviceIdSHA1:
                return Hashing.sha1Hex(UserIdentity.getTrackingId());
            case DeviceIdSHA256:
                return Hashing.sha256Hex(UserIdentity.getTrackingId());
            // Only DeviceIdType reaches this branch, since every other constant has its own case.
            default:
                return UserIdentity.getTrackingIdType().toString();
        }
    }
}
