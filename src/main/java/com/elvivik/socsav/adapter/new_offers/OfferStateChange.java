/*
 * Partial-rebind payloads that tell an offer row whether its offer was added or removed.
 */
package com.elvivik.socsav.adapter.new_offers;

public enum OfferStateChange {
    ADDED,
    REMOVED
}
