package com.elvivik.socsav.api.target;

/**
 * Module of the store locator; the factories hold it but never read it.
 */
public final class TargetModule {
}
