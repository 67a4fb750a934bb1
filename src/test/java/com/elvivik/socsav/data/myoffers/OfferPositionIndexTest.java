/*
 * Checks that OfferPositionIndex saves a list's order through OfferPositionStore, and that an
 * index rebuilt from the stored rows reorders a new list. In that new list, offers with no stored
 * position go first. The store is not yet complete when savePositions returns, so the test polls
 * loadPositions before copying the rows into a fresh index's positionsById map.
 */
package com.elvivik.socsav.data.myoffers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elvivik.socsav.model.Offer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfferPositionIndexTest {

    private static List<Offer> offers(int... ids) {
        List<Offer> offers = new ArrayList<>();
        for (int id : ids) {
            Offer offer = new Offer();
            offer.offerId = id;
            offers.add(offer);
        }
        return offers;
    }

    private static List<Integer> ids(List<Offer> offers) {
        List<Integer> ids = new ArrayList<>();
        for (Offer offer : offers) {
            ids.add(offer.offerId);
        }
        return ids;
    }

    @Test
    public void aReorderedListIsSavedAndComesBackInThatOrderWithNewOffersFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new OfferPositionIndex(new OfferPositionStore(app)).savePositions(offers(30, 10, 20));

        OfferPositionStore store = new OfferPositionStore(app);
        List<OfferListPosition> stored = store.loadPositions();
        // The loop polls up to 100 times at 20 ms, about two seconds in all, until all three rows
        // appear. If they never do, the order assertion below fails.
        for (int i = 0; i < 100 && stored.size() < 3; i++) {
            Thread.sleep(20);
            stored = store.loadPositions();
        }
        OfferPositionIndex reloaded = new OfferPositionIndex(store);
        for (OfferListPosition position : stored) {
            reloaded.positionsById.put(position.getOfferId(), position.getPosition());
        }
        // Saved order 30, 10, 20 gives those offers rising positions. Offer 40 has no stored
        // position, so it goes first, and the rest follow in stored order. The input 10, 20, 40,
        // 30 therefore becomes 40, 30, 10, 20.
        List<Offer> fresh = offers(10, 20, 40, 30);
        reloaded.assignPositions(fresh);
        assertEquals(Arrays.asList(40, 30, 10, 20), ids(fresh));
    }
}
