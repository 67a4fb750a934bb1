package com.elvivik.socsav.api;

/**
 * Stateless holder passed to the HTTP client provider.
 */
public final class EmptyHolder {
}
