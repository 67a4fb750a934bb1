/*
 * Builds feed URLs for a venue's zones: venue "v1" gives qualifiers "v1/zones", or "v1/zones/z9"
 * when zoneUUID is "z9".
 */
package com.torreria.net.url;

import com.torreria.internal.ParameterCheck;

public class FeedsZoneURLBuilder extends FeedsURLBuilder {
	public String zoneUUID = null;

	public FeedsZoneURLBuilder(String venueUUID) {
		super(venueUUID);
	}


	@Override
	public void onPrepareURL() {
		super.onPrepareURL();

		// Throws when venueUUID is null or empty, even if zoneUUID is set.
		ParameterCheck.throwIfNullOrEmpty("venueUUID", venueUUID);

		final StringBuilder qualifiers = new StringBuilder();
		qualifiers.append(venueUUID);
		qualifiers.append("/zones");

		if (zoneUUID != null) {
			qualifiers.append("/").append(zoneUUID);
		}

		setQualifiers(qualifiers.toString());
	}
}
