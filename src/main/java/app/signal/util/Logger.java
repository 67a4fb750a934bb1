/*
 * Static logging front end over android.util.Log. Every method checks a flag on one shared
 * instance before logging. Error messages are gated by debugEnabled just like debug ones, and the
 * format variants only build their strings when their level is enabled.
 */
package app.signal.util;

import android.util.Log;

// provides the ability to enable messages at varying levels of verbosity
// note that verbose can be very... verbose and thus is excluded by default

public final class Logger {

	private static Logger instance;
	/**
	 * Public, so debug output is turned on by setting this field on getInstance().
	 */
	public  boolean debugEnabled;
	private boolean verboseEnabled;

	private Logger() {
		debugEnabled = false;
		// Both levels start off, so nothing is logged until a flag is set.
		verboseEnabled = false;
	}

	static {
		instance = new Logger();
	}

	public final static Logger getInstance() {
		return instance;
	}


	public final static void debug(String tag, String message) {
		if (instance.debugEnabled) {
			Log.d(tag, message);
		}
	}

	public final static void debugException(String tag, String message, Throwable exc) {
		if (instance.debugEnabled) {
			Log.d(tag, message, exc);
		}
	}

	/**
	 * Formatting is skipped entirely when disabled, so callers can pass arguments without paying
	 * for String.format.
	 */
	public final static void debugFormat(String tag, String messageNoFormat, Object... formatArgs) {
		if (instance.debugEnabled) {
			Log.d(tag, String.format(messageNoFormat, formatArgs));
		}
	}

	public final static void verbose(String tag, String message) {
		if (instance.verboseEnabled) {
			Log.v(tag, message);
		}
	}

	public final static void verboseFormat(String tag, String messageNoFormat, Object... formatArgs) {
		if (instance.verboseEnabled) {
			Log.v(tag, String.format(messageNoFormat, formatArgs));
		}
	}

	public final static void errorException(String tag, String message, Throwable exc) {
		if (instance.debugEnabled) {
			Log.e(tag, message, exc);
		}
	}


	public final static void errorFormat(String tag, String messageNoFormat, Object... formatArgs) {
		if (instance.debugEnabled) {
			Log.e(tag, String.format(messageNoFormat, formatArgs));
		}
	}

}
