// Stand-in for the indoor-maps SDK's zone: one floor of a venue.
package com.torreria.maps;

public final class Zone {
    private final String uuid;
    private final String name;

    Zone(String uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public String getUUID() {
        return uuid;
    }

    public String getName() {
        return name;
    }
}
