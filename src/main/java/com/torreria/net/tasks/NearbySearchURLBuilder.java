package com.torreria.net.tasks;

/**
 * Nearby search address of the product service: products/nearby, with the search settings and the
 * distances from the waypoint as params.
 */
public class NearbySearchURLBuilder extends ExtendedSearchURLBuilder {
	public double maxLinearDistanceFromWaypoint;
	public double maxWalkingDistanceFromWaypoint;

	public NearbySearchURLBuilder() {
		// No keyword or venue is given, so both params stay out unless the public fields are set
		// later.
		super(null, null);
	}

	@Override
	public void onPrepareURL() {
		super.onPrepareURL();
		// Must come after super, which sets "search".
		setQualifiers("nearby");
		if (maxLinearDistanceFromWaypoint > 0) {
			addParam("maxLinearDistance", maxLinearDistanceFromWaypoint);
		}
		if (maxWalkingDistanceFromWaypoint > 0) {
			addParam("maxWalkingDistance", maxWalkingDistanceFromWaypoint);
		}
	}
}
