// Stand-in for the indoor-maps SDK's beacon point-of-interest request address.
package com.torreria.location.poi;

public final class BeaconPOIURLBuilder {
    final String venueUUID;

    public BeaconPOIURLBuilder(String venueUUID, String zoneUUID) {
        this.venueUUID = venueUUID;
    }
}
