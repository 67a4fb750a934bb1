// Stand-in for the indoor-maps SDK's zone image feed entry: only the image types asked for when a venue loads.
package com.torreria.feeds;

public final class ZoneImageEntity {
    private ZoneImageEntity() {
    }

    public enum ImageType {
        DEFAULT,
        DEFAULT4
    }
}
