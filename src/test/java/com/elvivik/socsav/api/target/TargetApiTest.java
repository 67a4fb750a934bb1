/*
 * Takes TargetApi from the app component and queries nearby stores from the reset stub server, by
 * coordinates and by place name, reading each observable synchronously. The cases check ordering
 * by distance, the parsed store fields, the result limit, and an empty result for a place with no
 * match.
 */
package com.elvivik.socsav.api.target;

import static org.junit.Assert.assertEquals;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.target.model.LatLng;
import com.elvivik.socsav.api.target.model.Location;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The store locator as the component hands it to the store search, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TargetApiTest {
    private TargetApi api;

    @Before
    public void setUp() {
        StubServer.start().reset();
        api = SocialSavingsApplication.getAppComponent().getTargetApi();
    }

    @Test
    public void storesNearAPointComeNearestFirstWithTheirAddress() {
        // The second argument caps the number of stores: 20 leaves all three, and 1 leaves one, as
        // the next test shows.
        List<Location> stores = api.getNearbyLocations(new LatLng(44.97, -93.27), 20).toBlocking().single().locations;
        assertEquals(3, stores.size());
        assertEquals("1375", stores.get(0).id);
        assertEquals("Minneapolis Downtown", stores.get(0).name);
        // The latitude is a double, so it is compared with a 1e-9 tolerance.
        assertEquals(44.9757, stores.get(0).address.latitude, 1e-9);
        assertEquals("900 Nicollet Mall, Minneapolis, MN 55403", stores.get(0).address.formattedAddress);
    }

    @Test
    public void aTypedPlaceFindsTheStoresNamedForItWithinTheLimit() {
        // A place name is matched by text, not by coordinates; the first store for chicago has id
        // 0322.
        assertEquals("0322", api.getNearbyLocations("chicago", 20).toBlocking().single().locations.get(0).id);
        assertEquals(1, api.getNearbyLocations(new LatLng(44.97, -93.27), 1).toBlocking().single().locations.size());
        // An unmatched place gives an empty list rather than an error.
        assertEquals(0, api.getNearbyLocations("nowhere at all", 20).toBlocking().single().locations.size());
    }
}
