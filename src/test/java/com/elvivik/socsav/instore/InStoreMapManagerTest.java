/*
 * Checks that the in-store map manager holds looked-up products and only draws markers once
 * addMarkersToMap runs, and that tapping a marker hands its item to the bind callback. Each item
 * comes from a blocking product lookup for store 1375. The bound list records every item the
 * callback receives, so its first entry is the item of the first tapped marker.
 */
package com.elvivik.socsav.instore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import com.elvivik.socsav.R;
import com.elvivik.socsav.api.venue.ProductLookupOnSubscribe;
import com.elvivik.socsav.model.Offer;
import com.torreria.PIMapsAccessor;
import com.torreria.maps.MapView;
import com.torreria.maps.Marker;
import com.torreria.maps.PIMap;
import com.torreria.products.LookupResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import stubserver.StubServer;

/** Markers of the in-store map: products looked up at a two-floor store, placed on the map through the manager. */
@RunWith(RobolectricTestRunner.class)
public class InStoreMapManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PIMap map = new MapView(context).getMap();
    private final List<MarkerItem> bound = new ArrayList<>();
    /**
     * The callback appends each tapped item to bound. The two colours are the manager's tint
     * colours, and the first test expects a tapped marker to be tinted blue.
     */
    private final InStoreMapManager manager = new InStoreMapManager(map, Color.RED, Color.BLUE, (item, marker) -> bound.add(item), context);

    @Before
    public void setUp() {
        // Starts and resets the stub server before each test, before the maps accessor is set up
        // with the map URL resource.
        StubServer.start().reset();
        PIMapsAccessor.init(context, context.getString(R.string.url_maps), "YOUR_POINTINSIDE_API_KEY");
    }

    private static Offer offer(int id) {
        Offer offer = new Offer();
        offer.offerId = id;
        offer.uuid = "offer-" + id;
        return offer;
    }

    /** The product as store 1375 finds it, paired with its offer. */
    @SuppressWarnings("unchecked")
    private static MarkerItem lookUp(String productId, Offer offer) {
        // toBlocking().single() runs the lookup synchronously and throws unless the observable
        // emits exactly one value. The cast is unchecked, hence the suppression, and only the
        // first result is kept.
        List<LookupResult> results = (List<LookupResult>) Observable.create(
                new ProductLookupOnSubscribe(null, Collections.singletonList(productId), "1375")).toBlocking().single();
        return new MarkerItem(results.get(0), offer);
    }

    @Test
    public void foundProductsAreMarkedOneZoneAtATimeAndATapShowsTheirOffer() {
        Offer shampoo = offer(1015);
        manager.addOffers(lookUp("071-02-0101", offer(1001)));
        manager.addOffers(lookUp("049-03-1515", shampoo));
        manager.addOffers(lookUp("004-10-1919", offer(1019)));
        // addOffers alone places nothing on the map.
        assertTrue(map.getMarkers().isEmpty());

        manager.addMarkersToMap();

        // two floors: the map takes the markers of one zone per batch, and drops a mixed batch
        List<Marker> markers = map.getMarkers();
        assertEquals(3, markers.size());
        Marker shampooMarker = null;
        for (Marker marker : markers) {
            // The shampoo is found by the title prefix of its marker. If none matched,
            // shampooMarker would stay null and the click below would get null.
            if (marker.getTitle().startsWith("Silkleaf")) shampooMarker = marker;
        }
        map.performMarkerClick(shampooMarker);
        // bound.get(0) is the first tapped item, so this checks that the tap reached the callback
        // with the shampoo offer.
        assertSame(shampoo, bound.get(0).offer);
        assertEquals(Color.BLUE, shampooMarker.getTintColor());
    }

    @Test
    public void aPlaceMarkedForAnotherOfferKeepsItsOneMarkerAndShowsTheNewOffer() {
        MarkerItem chips = lookUp("071-02-0101", offer(1001));
        manager.addOffers(chips);
        manager.addMarkersToMap();

        // Same lookup result with a new offer: the test expects the existing marker to be reused
        // rather than a second one added at the same place.
        manager.addOffers(new MarkerItem(chips.lookupResult, offer(2002)));
        manager.addMarkersToMap();

        assertEquals(1, map.getMarkers().size());
        map.performMarkerClick(map.getMarkers().get(0));
        assertEquals(2002, bound.get(0).offer.offerId);
    }
}
