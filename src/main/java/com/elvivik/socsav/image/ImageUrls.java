/*
 * Maps a requested pixel width to one of a fixed set of square image sizes and splices that size
 * into a URL template; a lazily created shared instance is also offered, though the URL builder is
 * static and needs no instance.
 */
package com.elvivik.socsav.image;

public final class ImageUrls {

    private static ImageUrls instance;
    private static Object lock = new Object();

    private ImageUrls() {}

    /**
     * Creation runs under the lock, so concurrent first callers share one instance rather than
     * each building their own.
     */
    public static ImageUrls getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ImageUrls();
            }
        }
        return instance;
    }

    // Picks a size bucket for the width and puts "_<size>x<size>" in place of the ${...} placeholder
    public static String buildImageUrl(String width, String url) {
        // Width buckets: zero or negative gives 160, 1–39 gives 40, 40–59 gives 60, 60–79 gives
        // 80, 80–119 gives 120, 120–160 gives 160, above 160 gives 300; for example "100" gives
        // 120 and "161" gives 300.
        String imageSize = "160";
        // Integer.valueOf throws NumberFormatException when width is not a decimal integer.
        int size = Integer.valueOf(width);
        if (size <= 0) {
            imageSize = "160";
        } else if (size < 40) {
            imageSize = "40";
        } else if (size < 60) {
            imageSize = "60";
        } else if (size < 80) {
            imageSize = "80";
        } else if (size < 120) {
            imageSize = "120";
        } else if (size <= 160) {
            imageSize = "160";
        } else {
            imageSize = "300";
        }

        // The url must contain "${" followed later by "}"; for example "a/b${s}.png" with width
        // "50" becomes "a/b_60x60.png".
        int imageSizeStart = url.indexOf("${");
        int imageSizeEnd = url.indexOf("}");
        String finalURL = url.substring(0, imageSizeStart) + "_" + imageSize + "x" + imageSize + url.substring(imageSizeEnd + 1, url.length());
        return finalURL;
    }
}
