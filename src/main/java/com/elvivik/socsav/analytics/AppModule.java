/*
 * Empty final class passed as the module to the AppModule factories.
 */
package com.elvivik.socsav.analytics;

public final class AppModule {
}
