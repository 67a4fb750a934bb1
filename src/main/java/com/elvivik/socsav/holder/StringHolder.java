/*
 * Holds one String in a public final field, set once by the constructor, with null accepted.
 */
package com.elvivik.socsav.holder;

public class StringHolder {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
