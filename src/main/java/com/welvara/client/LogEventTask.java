/*
 * Follows the same flow as LogActionTask, but writes the common fields and device info into the
 * caller's JSON object. They sit beside the caller's data and replace any keys with the same name.
 */
package com.welvara.client;

import android.os.Bundle;

import org.json.JSONObject;

final class LogEventTask implements Runnable {
	final String action;
	final JSONObject data;

	LogEventTask(String action, JSONObject data) {
		this.action = action;
		this.data = data;
	}

	@Override
	public final void run() {
		if (TrackingClient.siteId == null) {
			throw new RuntimeException("You have not properly initialized the Acme Analytics tracking object. Please call initializeWithSiteid");
		}
		Bundle eventBundle = TrackingClient.buildEventBundle(action);
		TrackingClient.debugLog("Current build version: " + android.os.Build.VERSION.SDK_INT);
		// The caller's object itself is filled and queued as the payload; no copy is made here.
		JSONObject fullEvent = TrackingClient.bundlesToJsonInto(eventBundle, (android.os.Build.VERSION.SDK_INT >= 13) ? TrackingClient.getExtendedDeviceInfo() : TrackingClient.getDeviceInfo(), data );
		TrackingClient.queueEvent(fullEvent);
	}
}
