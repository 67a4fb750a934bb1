package com.torreria.net.url;

/**
 * Builds the feed path of one venue: venues/{venueUUID}.
 */
public class FeedsURLBuilder extends URLBuilder {
	public FeedsURLBuilder(String venueUUID) {
		super("venues");
		this.venueUUID = venueUUID;
	}

	@Override
	public void onPrepareURL() {
		super.onPrepareURL();
		// A null or empty venueUUID leaves the path at plain "venues".
		setQualifiers(venueUUID);
	}
}
