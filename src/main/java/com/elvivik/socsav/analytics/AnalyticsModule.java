/*
 * Empty final class passed as the module argument to AnalyticsModuleServiceFactory.
 */
package com.elvivik.socsav.analytics;

public final class AnalyticsModule {
}
