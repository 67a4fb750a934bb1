// Stand-in for the indoor-maps SDK's beacon point of interest.
package com.torreria.location.poi;

public final class BeaconPointOfInterest {
}
