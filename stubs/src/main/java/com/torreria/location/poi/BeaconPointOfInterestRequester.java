// Stand-in for the indoor-maps SDK's beacon requester: beacons are devices, and there are none around this machine.
package com.torreria.location.poi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BeaconPointOfInterestRequester {
    public BeaconPointOfInterestRequester(BeaconPOIURLBuilder urlBuilder, BeaconPointOfInterestResponse response) {
    }

    public List<BeaconPointOfInterest> fetchAll() throws IOException {
        return new ArrayList<>();
    }
}
