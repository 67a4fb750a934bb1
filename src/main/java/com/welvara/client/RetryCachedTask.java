/*
 * Moves every cached event from shared preferences back onto the queue; initialize runs this once
 * on the executor. Each entry is deleted before it is queued. To survive another restart, an event
 * must be written again, either by queueEvent passing its threshold or by a failed post.
 */
package com.welvara.client;

import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONObject;

final class RetryCachedTask implements Runnable {

	@Override
	public final void run() {
		int eventNumber = 0;
		for (Map.Entry<String, ?> entry : TrackingClient.getPreferences().getAll().entrySet()) {
			// The test is contains, not startsWith, so any key with event_ anywhere in it is
			// treated as an event.
			if (entry.getKey().contains("event_")) {
				eventNumber++;
				String eventValue = entry.getValue().toString();
				try {
					JSONObject obj = new JSONObject(eventValue);
					TrackingClient.debugLog("Total objects in queue: " + TrackingClient.eventQueue.size());    	
					SharedPreferences.Editor editor = TrackingClient.getPreferences().edit();
					editor.remove(entry.getKey());
					editor.commit();
					TrackingClient.queueEvent(obj);
				} catch (Throwable t) {
					// An entry that fails, for example text that is not valid JSON, is removed so
					// later runs do not hit it again.
					if (TrackingClient.getPreferences().getString(entry.getKey(), "") != "") {
						SharedPreferences.Editor editor = TrackingClient.getPreferences().edit();
						editor.remove(entry.getKey());
						editor.commit();  			
					}
					TrackingClient.debugLog(t.toString());
				}
			}
		}
		TrackingClient.debugLog("Retrying " + eventNumber + " events from cache");
	}
}
