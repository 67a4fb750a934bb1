/*
 * Declares EmptyHolder, a public class with no fields or methods of its own.
 */
package com.elvivik.socsav.holder;

public class EmptyHolder {
}
