/*
 * Empty final class with no fields or methods.
 */
package com.elvivik.socsav.analytics;

public final class AnalyticsHolder {
}
