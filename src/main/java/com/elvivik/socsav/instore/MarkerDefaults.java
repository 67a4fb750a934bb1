/*
 * Empty final class with only the implicit constructor.
 */
package com.elvivik.socsav.instore;

public final class MarkerDefaults {
}
