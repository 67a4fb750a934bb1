package com.elvivik.socsav.data.myoffers;

import com.elvivik.socsav.model.Offer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps track of the order of offers by remembering a position for each offer id.
 */
public final class OfferPositionIndex {

    //OfferID to last known position.
    public final Map<Integer, Integer> positionsById = new HashMap<>(10);

    public final OfferPositionStore store;

    public OfferPositionIndex(OfferPositionStore store) {
        this.store = store;
    }

    /**
     * Gives offers that have no position yet one at the low end of the known positions,
     * in list order, then sorts the list by position.
     */
    public final void assignPositions(List<Offer> offers) {
        //Lock around accessing or modifying the positions.
        synchronized (positionsById) {
            // With no known positions, counting starts from 0.
            int pos = 0;
            if (positionsById.keySet().size() == 0) {
                pos = 0;
            } else {
                pos = Integer.MAX_VALUE;
                for (int val : positionsById.values()) {
                    if (val < pos) {
                        pos = val;
                    }
                }
            }
            // New offers take slots just below the current minimum. With minimum 5 and 3 offers,
            // pos becomes 2 and new ids get 3, 4 and 5 in list order, so new offers sort ahead of
            // known ones. The last new offer can share the old minimum.
            pos -= offers.size();
            for (Offer offer : offers) {
                if (positionsById.containsKey(offer.offerId)) {
                    //has a position already - leave it alone
                    continue;
                }
                positionsById.put(offer.offerId, ++pos);
            }
            // Sorted while still holding the lock, so the comparator sees a stable map.
            Collections.sort(offers, new PositionComparator(positionsById));
        }
    }

    /**
     * Takes the given order as the new positions and saves them to the local database
     * on a background thread.
     */
    public final void savePositions(List<Offer> offers) {
        // Replaces the map while holding the positionsById lock that assignPositions uses.
        List<OfferListPosition> positions = new ArrayList<>(offers.size());
        synchronized (positionsById) {
            positionsById.clear();
            for (int i = 0; i < offers.size(); i++) {
                int offerId = offers.get(i).offerId;
                // Positions are the list indexes, starting at 0. A repeated id keeps its last index.
                positionsById.put(offerId, i);
                positions.add(new OfferListPosition(offerId, i));
            }
        }
        // Persists on a new thread; the in-memory map is already updated before this returns.
        new Thread(new PositionSaver(this, positions)).start();
    }

}
