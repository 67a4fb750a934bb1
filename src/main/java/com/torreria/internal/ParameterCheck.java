/*
 * Checks a string argument and throws IllegalArgumentException, naming the parameter, when the
 * string is null or empty.
 */
package com.torreria.internal;

public final class ParameterCheck {
	private ParameterCheck() {
	}

	public static void throwIfNullOrEmpty(String name, String value) {
		// A string of spaces passes, since only a length of zero counts as empty.
		if (value == null || value.length() == 0) {
			throw new IllegalArgumentException(name + " must not be null or empty");
		}
	}
}
