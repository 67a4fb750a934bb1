/*
 * Holds one immutable boolean; the no-argument constructor sets enabled to true.
 */
package com.elvivik.socsav.flag;

public class BooleanFlag {
    public final boolean enabled;

    public BooleanFlag() {
        this(true);
    }

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
