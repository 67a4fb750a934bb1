/*
 * Declares SealedHolder, a final class with no members that cannot be subclassed.
 */
package com.elvivik.socsav.holder;

public final class SealedHolder {
}
