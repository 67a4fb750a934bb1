// Stand-in for the indoor-maps SDK's gesture settings (the renderer draws nothing; the settings are only kept).
package com.torreria.maps;

public final class UiSettings {
    private boolean rotateGestureToRotate;
    private boolean verticalDragToTilt;

    public void setRotateGestureToRotateEnabled(boolean enabled) {
        rotateGestureToRotate = enabled;
    }

    public void setVerticalDragToTiltEnabled(boolean enabled) {
        verticalDragToTilt = enabled;
    }
}
