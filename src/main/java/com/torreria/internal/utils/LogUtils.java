/*
 * Writes IO debug messages to Logcat under a single fixed tag.
 */
package com.torreria.internal.utils;

import android.util.Log;

public final class LogUtils {
	private LogUtils() {
	}

	public static void logDebugIO(String message) {
		Log.d("PointInside-IO", message);
	}
}
