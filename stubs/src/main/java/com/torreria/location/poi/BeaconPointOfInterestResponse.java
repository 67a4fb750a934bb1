// Stand-in for the indoor-maps SDK's beacon point-of-interest response reader.
package com.torreria.location.poi;

public final class BeaconPointOfInterestResponse {
}
