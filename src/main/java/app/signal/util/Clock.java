package app.signal.util;

// Source of the current time in milliseconds.
public interface Clock {
	/**
	 * Milliseconds, so differences between calls give elapsed milliseconds.
	 */
	long now();
}
