/*
 * Builds tracking events from a name plus key/value data and hands them to an event queue. The
 * varargs track folds its pairs into a map and calls the map overload. That overload stamps the
 * site id and clock time, then adds config properties, resolved device ids and finally the
 * caller's valid pairs before enqueueing the built event. The two-string track sends nothing and
 * instead records a custom field in the shared config.
 */
package app.publish.sync;

import android.text.TextUtils;

import app.signal.tracking.EventQueue;
import app.signal.sdk.DeviceIdKey;
import app.signal.sdk.Tracker;
import app.signal.sdk.SignalConfig;
import app.signal.util.Clock;
import app.signal.util.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class EventSender implements Tracker {

	private final SignalConfig config;
	private final String siteId;
	private final EventQueue transport;
	private final Clock clock;
	private final DeviceInfoResolver resolver;


	public EventSender(SignalConfig config, String siteId, EventQueue transport,
			DeviceInfoResolver resolver, Clock clock) {
		this.config = config;
		this.siteId = siteId;
		this.transport = transport;
		this.resolver = resolver;
		this.clock = clock;
	}

	@Override
	public final void track(String eventName, String... keyValuePairs) {

		// Pairs are read as alternating key and value, so an odd count would leave a key without a
		// value; it is rejected before any map is built.
		if (keyValuePairs.length % 2 != 0)
			throw new IllegalArgumentException(
					"must have an even number of elements: "
							+ Arrays.toString(keyValuePairs));

		Map<String, String> map = new HashMap<>();
		// A repeated key keeps its last value, e.g. ("a","1","a","2") gives a -> 2.
		for (int i = 0; i < keyValuePairs.length; i += 2) {
			map.put(keyValuePairs[i], keyValuePairs[i + 1]);
		}

		track(eventName, map);
	}


	@Override
	public final void track(String eventName, Map<String, String> keyValuePairs) {
    EventBuilder eeBuilder = new EventBuilder();
    eeBuilder.siteId = siteId;
    eeBuilder.event = eventName;
    eeBuilder.createdAt = clock.now();
    eeBuilder = eeBuilder.addAllData(config.propertiesView);

		// determine device id specific items
		for (DeviceIdKey key : config.observerView) {
			String value = resolver.resolve(key);
			if (value != null) {
				eeBuilder.addData(key.toString(), value);
			}
		}


		for (Map.Entry<String, String> entry : keyValuePairs.entrySet()) {
			// Null or empty keys and values are dropped with a debug log instead of failing the
			// whole event.
			if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
				eeBuilder.addData(entry.getKey(), entry.getValue());
			} else {
				Logger.debugFormat("Tracker", "Ignoring invalid data: %s -> %s", entry.getKey(), entry.getValue());
			}
		}

		transport.enqueue(eeBuilder.build());
	}


	@Override
	public final void track(String key, String value) {
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			Logger.debugFormat("Tracker", "Ignoring invalid Custom Field: %s -> %s", key,
					value);
		} else {
			// Writes into config.properties, so this changes the config shared with every other
			// holder of it.
			config.properties.put(key, value);
			Logger.verboseFormat("Tracker", "Added Custom Field: %s -> %s", key, value);
		}

	}


}
