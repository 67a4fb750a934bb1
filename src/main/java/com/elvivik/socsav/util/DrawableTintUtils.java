/*
 * Loads a drawable resource tinted with a color resource, using the platform tint API on Android M
 * and later and the support-library compat classes before that.
 */
package com.elvivik.socsav.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableTintUtils {

    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        int color = android.support.v4.content.ContextCompat.getColor(context, colorRes);

        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 23
            // Calling mutate gives this drawable its own state, so the tint does not spread to
            // other drawables loaded from the same resource.
            drawable = context.getResources().getDrawable(drawableRes, context.getTheme()).mutate();
            drawable.setTint(color);
        } else {
            Drawable temp = android.support.graphics.drawable.VectorDrawableCompat.create(context.getResources(), drawableRes, context.getTheme());
            drawable = tintDrawable(temp, color);
        }
        return drawable;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // Wrapping the drawable lets DrawableCompat apply the tint on older platforms too.
        Drawable drawableCompat = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
        android.support.v4.graphics.drawable.DrawableCompat.setTint(drawableCompat, color);
        return drawableCompat;
    }
}
