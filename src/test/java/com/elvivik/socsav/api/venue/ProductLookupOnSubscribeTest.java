/*
 * Runs ProductLookupOnSubscribe as an RxJava Observable over HTTP against the stub, after
 * PIMapsAccessor is pointed at the configured maps URL. The lookup's emitted list is flattened by
 * ListToObservable into one item per product and collected by a TestSubscriber. Products stocked
 * at the venue come back FOUND with their zone and ancestry, and others come back NOT_FOUND with
 * no product. An unknown venue ends the stream with a PIError carrying the HTTP status.
 */
package com.elvivik.socsav.api.venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elvivik.socsav.R;
import com.torreria.PIMapsAccessor;
import com.torreria.net.requestor.PIError;
import com.torreria.products.LookupResult;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.observers.TestSubscriber;
import stubserver.StubServer;

/** The in-store product look-up, over HTTP against the stub server, as the map's marker load runs it. */
@RunWith(RobolectricTestRunner.class)
public class ProductLookupOnSubscribeTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
        Context context = RuntimeEnvironment.getApplication();
        // init must run before any lookup; the maps URL comes from the string resource.
        PIMapsAccessor.init(context, context.getString(R.string.url_maps), "YOUR_POINTINSIDE_API_KEY");
    }

    private static TestSubscriber<Object> lookUp(String venue, String... productIds) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        Observable.create(new ProductLookupOnSubscribe(null, Arrays.asList(productIds), venue))
                .flatMap(ListToObservable.getInstance())
                .subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void productsStockedAtTheVenueAreFoundWithTheirPlaceAndOthersAreNot() {
        TestSubscriber<Object> subscriber = lookUp("2140", "071-02-0203", "049-03-1515");
        subscriber.assertNoErrors();
        subscriber.assertCompleted();
        List<Object> results = subscriber.getOnNextEvents();
        // Results follow the order of the requested ids: two ids give two results.
        assertEquals(2, results.size());

        LookupResult found = (LookupResult) results.get(0);
        assertEquals(LookupResult.LookupStatus.FOUND, found.lookupStatus);
        assertEquals("071-02-0203", found.product.id);
        // The found product's first location gives the zone and the title of its first ancestor.
        assertEquals("2140-z0", found.product.locations.get(0).zone);
        assertEquals("G13", found.product.locations.get(0).ancestry.get(0).title);

        // stocked only elsewhere: nothing to place on this venue's map
        LookupResult notFound = (LookupResult) results.get(1);
        assertEquals(LookupResult.LookupStatus.NOT_FOUND, notFound.lookupStatus);
        assertEquals("049-03-1515", notFound.lookupKey);
        assertNull(notFound.product);
    }

    @Test
    public void anUnknownVenueEndsTheLookupWithTheServiceError() {
        TestSubscriber<Object> subscriber = lookUp("no-such-store", "071-02-0203");
        // No values come before the error, and the first error is a PIError with status 404.
        subscriber.assertNoValues();
        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof PIError);
        assertEquals(404, ((PIError) subscriber.getOnErrorEvents().get(0)).getStatusCode());
    }
}
