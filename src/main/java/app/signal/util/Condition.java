package app.signal.util;

/*
 *  A check that must pass before queued events may be published.
 */
public interface Condition {
	/**
	 * Returns true when publishing may proceed.
	 */
	boolean isSatisfied();
}
