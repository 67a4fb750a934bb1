/*
 * Response event carrying a key string and a value string beside the inherited timestamp and
 * status code.
 */
package com.elvivik.socsav.events.offer;

public class StringPairEvent extends ResponseEvent {
    public final String key;
    public final String value;

    public StringPairEvent(final long timestamp, final int statusCode, final String key, final String value) {
        super(timestamp, statusCode);
        this.key = key;
        this.value = value;
    }
}
