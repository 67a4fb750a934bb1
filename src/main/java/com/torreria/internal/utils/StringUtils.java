package com.torreria.internal.utils;

public final class StringUtils {
	private StringUtils() {
	}

	/**
	 * Appends " name: value" when the value is not null.
	 */
	public static void appendIfNotNull(StringBuilder sb, String name, Object value) {
		if (value != null) {
			// Each entry begins with a space, so the first entry leaves a leading space.
			sb.append(' ').append(name).append(": ").append(value);
		}
	}
}
