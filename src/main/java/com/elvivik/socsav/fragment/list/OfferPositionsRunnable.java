/*
 * Runnable built through create that reloads the stored offer positions from the index's store and
 * rebuilds its id-to-position map.
 */
package com.elvivik.socsav.fragment.list;

import com.elvivik.socsav.data.myoffers.OfferListPosition;
import com.elvivik.socsav.data.myoffers.OfferPositionIndex;

import java.util.List;

final class OfferPositionsRunnable implements Runnable {
  private final OfferPositionIndex cache;

  private OfferPositionsRunnable(OfferPositionIndex cache) {
    this.cache = cache;
  }

  public static Runnable create(OfferPositionIndex cache) {
    return new OfferPositionsRunnable(cache);
  }

  @Override
  public final void run() {
    // Rebuild the offer id -> position map from the stored positions
    synchronized (cache.positionsById) {
      // Loading happens inside the lock, so code locking the same map never sees it half rebuilt;
      // when two stored positions share an offer id, the later one wins.
      List<OfferListPosition> positions = cache.store.loadPositions();
      cache.positionsById.clear();
      for (OfferListPosition position : positions) {
        cache.positionsById.put(position.getOfferId(), position.getPosition());
      }
    }
  }
}
