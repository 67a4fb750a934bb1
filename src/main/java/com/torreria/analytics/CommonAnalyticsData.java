package com.torreria.analytics;

import java.util.Map;

/**
 * The analytics values shared by the events of one screen.
 */
public class CommonAnalyticsData {
	public Map<String, String> custData;
	public String proximity;
	/**
	 * Readable from outside through the getter, but this class has no setter.
	 */
	private String location;

	public String getLocation() {
		return location;
	}
}
