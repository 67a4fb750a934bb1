/*
 * Orders offers by the position their offerId maps to, lowest first, reading the map it was given
 * as it stands at each comparison.
 */
package com.elvivik.socsav.data.myoffers;

import com.elvivik.socsav.model.Offer;

import java.util.Comparator;
import java.util.Map;

/**
 * Compares two offers based on the positions that are expected.
 */
public final class PositionComparator implements Comparator<Offer> {

    private Map<Integer, Integer> positions;

    public PositionComparator(Map<Integer, Integer> positions) {
        this.positions = positions;
    }

    @Override
    public final int compare(Offer lhs, Offer rhs) {
        // An offer missing from the map counts as Integer.MIN_VALUE and sorts ahead of mapped
        // ones: with {7→2, 9→-1}, offers 5, 7, 9 sort as 5, 9, 7.
        int dist1 = Integer.MIN_VALUE;
        if (positions.containsKey(lhs.offerId)) {
            dist1 = positions.get(lhs.offerId);
        }
        int dist2 = Integer.MIN_VALUE;
        if (positions.containsKey(rhs.offerId)) {
            dist2 = positions.get(rhs.offerId);
        }
        // Comparing with < and == keeps MIN_VALUE from overflowing, as subtraction would.
        return dist1 < dist2 ? -1 : (dist1 == dist2 ? 0 : 1);
    }

}
