/*
 * Builds sized image URLs from an HttpRequest whose url is a template, replacing its placeholder
 * with a width-by-height suffix picked from a fixed set of sizes.
 */
package com.elvivik.socsav.util;

import android.util.TypedValue;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.model.HttpRequest;

public final class ImageUrlUtils {

    public static String getImageUrl(HttpRequest request) {
        int size = 160;
        // Converts 160 dp to pixels for the current screen: at density 1.0 this gives 160 px,
        // which is not below 160 and so picks size 300, while at density 0.75 it gives 120 px and
        // picks size 160.
        int pixelSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                160,
                SocialSavingsApplication.getAppContext().getResources().getDisplayMetrics()));

        if (pixelSize > 0) {
            // Map the pixel size to one of the fixed image sizes
            if (pixelSize < 40) {
                size = 40;
            } else if (pixelSize < 60) {
                size = 60;
            } else if (pixelSize < 80) {
                size = 80;
            } else if (pixelSize < 120) {
                size = 120;
            } else if (pixelSize < 160) {
                size = 160;
            } else {
                size = 300;
            }
        }
        return buildImageUrl(request, size, size);
    }

    public static String buildImageUrl(HttpRequest request, int width, int height) {
        String imageUrl = null;
        if (request != null && request.url != null) {
            String urlTemplate = request.url;
            String widthString = String.valueOf(width);
            String heightString = String.valueOf(height);

            // The template must contain both ${ and }; everything from the first ${ to the first }
            // becomes _WxH, so a size of 120 inserts _120x120.
            int startOfVariable = urlTemplate.indexOf("${");
            int endOfVariable = urlTemplate.indexOf("}");
            imageUrl = urlTemplate.substring(0, startOfVariable)
                    + "_" + widthString + "x" + heightString
                    + urlTemplate.substring(endOfVariable + 1, urlTemplate.length());
        }
        return imageUrl;
    }

    public static String replacePictureType(HttpRequest request, String types) {
        // Every ${fbPictureType} in the url is replaced with the given text, and a null url gives
        // null.
        if (request.url == null) {
            return null;
        }
        return request.url.replace("${fbPictureType}", types);
    }
}
