/*
 * Tests the store map reached from the My list tab, using users on the stub server. In the first
 * test there is no location permission, so the map offers a store lookup. Choosing "Richfield"
 * from the search must update the user's preferred store on the server, save it in
 * StoreLocationRepository, and return to the map showing that venue. In the second test coarse
 * location is granted and a position is simulated, so the nearest store is used. The map must then
 * place markers for the listed products that store has, and a tap on a marker must show its offer.
 */
package com.elvivik.socsav.fragment.list;

import static com.elvivik.socsav.activity.MainScreen.await;
import static com.elvivik.socsav.fragment.list.ListScreens.openMyList;
import static com.elvivik.socsav.fragment.list.ListScreens.shown;
import static com.elvivik.socsav.fragment.list.ListScreens.userWith;
import static com.elvivik.socsav.activity.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.instore.StoreLocationRepository;
import com.torreria.maps.Marker;
import com.torreria.maps.PIMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

/** Choosing a store and my offers on its in-store map (job 15). */
@RunWith(RobolectricTestRunner.class)
public class InStoreMapFragmentTest {

    @Test
    public void aStoreChosenBySearchIsKeptAndReadBack() {
        State.User user = userWith(1001);
        MainActivity activity = openMyList().get();
        View root = activity.getWindow().getDecorView();
        showStoreMap(activity);

        // no location permission: the map asks, or lets the user look a store up
        await(() -> root.findViewById(R.id.store_lookup) != null && root.findViewById(R.id.store_lookup).isShown());
        root.findViewById(R.id.store_lookup).performClick();
        LocationSearchFragment search = shown(activity, LocationSearchFragment.class);
        // Setting the text starts the search, and its results arrive asynchronously, hence the
        // wait for a "Richfield" row.
        search.searchBox.getEditText().setText("Richfield");
        await(() -> text(search.list, "Richfield") != null);
        search.list.findContainingItemView(text(search.list, "Richfield")).performClick();

        // The stub server's user record is watched directly, since the preferred store is sent to
        // the server. "GUEST" is the source the test expects for a store picked by search.
        await(() -> "1357".equals(user.preferredStoreId));
        assertEquals("GUEST", user.preferredStoreSource);
        // A new repository reads the saved location back rather than relying on any in-memory
        // copy.
        StoreLocationRepository repository = new StoreLocationRepository(RuntimeEnvironment.getApplication());
        await(() -> repository.getSavedLocation() != null);
        Location saved = repository.getSavedLocation();
        assertEquals("1357", saved.id);
        assertEquals("Richfield", saved.name);

        // back on the map of the chosen store
        InStoreMapFragment map = shown(activity, InStoreMapFragment.class);
        // The venue loads after the map itself, so the test waits before comparing its UUID with
        // the store id.
        await(() -> map.mapView.getMap().getCurrentVenue() != null);
        assertEquals("1357", map.mapView.getMap().getCurrentVenue().getUUID());
        assertEquals("Richfield", map.storeNameView.getText().toString());
    }

    @Test
    public void theNearestStoreMapsAMarkerForEachProductItStocks() {
        // Markers are per product, not per offer: these three offers yield three markers, and two
        // of them are tortilla chip products.
        userWith(1001, 1011, 1015);
        nearStore(44.9558, -93.1617); // St Paul Midway, which has no shampoo
        MainActivity activity = openMyList().get();
        showStoreMap(activity);
        InStoreMapFragment map = shown(activity, InStoreMapFragment.class);
        PIMap pimap = map.mapView.getMap();
        await(() -> pimap.getMarkers().size() == 3);
        // titles sorts the names, so the order in which the map returns markers does not matter.
        assertEquals(Arrays.asList("Crunchwell Tortilla Chips 13 oz", "Crunchwell Tortilla Chips Lime 10 oz",
                "Sparkhaus Laundry Detergent 100 oz"), titles(pimap));
        // 2140 is the store the app settles on for the simulated position.
        assertEquals("2140", map.locationStore.getLocation().id);

        // a tap on a marker shows its offer
        for (Marker marker : pimap.getMarkers()) {
            if (marker.getTitle().startsWith("Sparkhaus")) {
                pimap.performMarkerClick(marker);
            }
        }
        assertEquals(View.VISIBLE, map.infoView.getVisibility());
        // The info view shows the offer's title, not the marker's product title with its size.
        assertEquals("Sparkhaus Laundry Detergent", ((TextView) map.infoView.findViewById(R.id.offer_title)).getText().toString());
    }

    /**
     * The "Store Map" label is found by its text, and its parent is clicked, since the label
     * itself is not the clickable view.
     */
    private static void showStoreMap(MainActivity activity) {
        ((View) text(activity.getWindow().getDecorView(), "Store Map").getParent()).performClick();
    }

    /** The device is here, and the app may know it. */
    private static void nearStore(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Permission is granted on the shadow application, so the app's permission check succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location location = new android.location.Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // A new Location has a time of zero, so the fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        // The fix is fed through the shadow LocationManager for the network provider that the
        // Location was built with.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private static List<String> titles(PIMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        Collections.sort(titles);
        return titles;
    }
}
