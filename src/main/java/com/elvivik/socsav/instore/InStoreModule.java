/*
 * Empty module type that LocationProviderFactory takes and keeps.
 */
package com.elvivik.socsav.instore;

public final class InStoreModule {
}
