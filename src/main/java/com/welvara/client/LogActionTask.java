/*
 * Builds the full JSON record for a bare action from the common event fields and device info, then
 * hands it to queueEvent on a pool thread.
 */
package com.welvara.client;

import android.os.Bundle;

import org.json.JSONObject;

final class LogActionTask implements Runnable {
	final String action;

	LogActionTask(String action) {
		this.action = action;
	}

	@Override
	public final void run() {
		if (TrackingClient.siteId == null) {
			throw new RuntimeException("You have not properly initialized the Acme Analytics tracking object. Please call initializeWithSiteid");
		}
		Bundle eventBundle = TrackingClient.buildEventBundle(action);
		TrackingClient.debugLog("Current build version: " + android.os.Build.VERSION.SDK_INT);
		// API 13 and higher get the extended info, which adds hardware and reads screen size
		// through getSize.
		JSONObject fullEvent = TrackingClient.bundlesToJson(eventBundle, (android.os.Build.VERSION.SDK_INT >= 13) ? TrackingClient.getExtendedDeviceInfo() : TrackingClient.getDeviceInfo() );
		TrackingClient.queueEvent(fullEvent);
	}
}
