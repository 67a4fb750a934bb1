/*
 * Holds styling shared by the app's notification builders: a vibration pattern, and a solid-colour
 * bitmap used as the Android Wear background.
 */
package com.elvivik.socsav.notifications;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.elvivik.socsav.R;

public final class NotificationHelper {
    /**
     * Android reads this as a 0 ms delay, then 100 ms on, 1000 ms off, and 300 ms on.
     */
    public static final long[] VIBRATE_PATTERN = new long[]{0L, 100L, 1000L, 300L};

    public static Bitmap createLargeIconBitmap(final Context context) {
        final Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.eden_teal)); // Teal
        canvas.drawRect(0, 0, 400, 400, paint);
        return bitmap;
    }
}
