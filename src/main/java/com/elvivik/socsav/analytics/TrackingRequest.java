/*
 * Immutable value pairing a DeepLink with an enabled flag and an optional label; the two-argument
 * constructor leaves the label null.
 */
package com.elvivik.socsav.analytics;

import com.elvivik.socsav.deeplink.DeepLink;

/**
 * Encapsulates a tracking request for a deep link.
 */
public final class TrackingRequest {
    public final DeepLink item;
    public final boolean enabled;
    public final String label;

    public TrackingRequest(DeepLink item, boolean enabled) {
        this(item, enabled, null);
    }

    public TrackingRequest(DeepLink item, boolean enabled, String label) {
        this.item = item;
        this.enabled = enabled;
        this.label = label;
    }
}
