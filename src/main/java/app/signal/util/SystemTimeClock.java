/*
 * Supplies wall-clock time in milliseconds; any two instances count as equal.
 */
package app.signal.util;

public final class SystemTimeClock implements Clock {

	@Override
	public final long now() {
		return System.currentTimeMillis();
	}


	@Override
	public final boolean equals(Object o) {
		return (o instanceof SystemTimeClock);
	}

}
