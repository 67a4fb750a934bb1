/*
 * Stores one event's JSON payload in shared preferences under a key built from its event id,
 * unless the cache already holds the maximum number of events.
 */
package com.welvara.client;

import android.content.SharedPreferences;

final class CacheEventTask implements Runnable {
	final TrackedEvent event;

	CacheEventTask(TrackedEvent event) {
		this.event = event;
	}
	
	@Override
	public final void run() {
		// the three non-event entries (device_id, session_key, last_updated) are not counted
		int cacheSize =  TrackingClient.getPreferences().getAll().entrySet().size();
		// Three or fewer entries count as zero events. Example: with 4 cores the limit is 100, so
		// 103 stored entries give 100 events and nothing more is written.
		if (cacheSize - 3 > 0) { cacheSize -= 3;}
		else cacheSize = 0;
		
		if (cacheSize >= TrackingClient.maxCachedEvents) {
			TrackingClient.debugLog("Max cached events reached. No more will be cached . . . ");
		}
		else {
			SharedPreferences.Editor editor = TrackingClient.getPreferences().edit();
			// The same payload always gives the same key, so caching an event again overwrites its
			// entry instead of adding one.
			editor.putString("event_" + event.getEventId(), event.payload.toString());
			editor.commit();
		}
	}
}
