/*
 * Response event exposing a RewardsCatalog beside the timestamp and status code stored by
 * ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.RewardsCatalog;

public class RewardsCatalogEvent extends ResponseEvent {
    public final RewardsCatalog catalog;

    public RewardsCatalogEvent(final long timestamp, final int statusCode, final RewardsCatalog catalog) {
        super(timestamp, statusCode);
        this.catalog = catalog;
    }
}
