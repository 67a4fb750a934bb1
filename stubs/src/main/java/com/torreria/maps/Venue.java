// Stand-in for the indoor-maps SDK's venue: a store's map, as its feed describes it.
package com.torreria.maps;

import java.util.List;

public final class Venue {
    private final String uuid;
    private final String name;
    private final android.location.Location location;
    private final List<Zone> zones;

    Venue(String uuid, String name, android.location.Location location, List<Zone> zones) {
        this.uuid = uuid;
        this.name = name;
        this.location = location;
        this.zones = zones;
    }

    public String getUUID() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public android.location.Location getLocation() {
        return location;
    }

    public List<Zone> getAllZones() {
        return zones;
    }
}
