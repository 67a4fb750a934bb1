/*
 * Wraps one string, set once in the constructor and kept private.
 */
package com.elvivik.socsav.flag;

public final class TextHolder {
    private final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
