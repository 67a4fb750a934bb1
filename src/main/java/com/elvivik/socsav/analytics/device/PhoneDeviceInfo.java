/*
 * Supplies the phone's own device details to analytics from android.os.Build and the window
 * manager's default display. The platform is the fixed string "android".
 */
package com.elvivik.socsav.analytics.device;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;

public final class PhoneDeviceInfo implements DeviceInfo {
    private final Context context;

    public PhoneDeviceInfo(final Context context) {
        this.context = context;
    }

    @Override
    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public final String getPlatform() {
        return "android";
    }

    @Override
    public final String getDeviceModel() {
        // Manufacturer and model joined by a hyphen.
        return String.format("%s-%s", Build.MANUFACTURER, Build.MODEL);
    }

    @Override
    public final String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public final String getScreenSize() {
        // The display is looked up on every call, so the size follows the current display state
        // rather than being cached.
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point point = new Point();
        display.getSize(point);
        // Locale.US keeps the digits ASCII whatever the user's locale is; the result is width,
        // then "x", then height.
        return String.format(Locale.US, "%dx%d", point.x, point.y);
    }
}
