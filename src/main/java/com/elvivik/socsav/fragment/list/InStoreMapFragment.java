/*
 * Shows a store's indoor map and pins the user's added offers at the spots where their products
 * are found in that store. On start it takes the store from the saved preference or the restored
 * state. Otherwise it finds the nearest store from device location once coarse-location permission
 * is granted, or shows an onboarding view. loadMap fetches the venue, builds a marker manager and
 * sets the camera; onMapReady then draws markers cached for that venue before requesting each
 * offer's products and looking them up in the venue. Offer lists arrive as EventBus events between
 * onStart and onStop, and every Rx subscription is kept in one composite that onStop cancels.
 */
package com.elvivik.socsav.fragment.list;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.torreria.PIMapsAccessor;
import com.torreria.feeds.ZoneImageEntity;
import com.torreria.maps.MapView;
import com.torreria.maps.Marker;
import com.torreria.maps.PIMap;
import com.torreria.maps.UiSettings;
import com.torreria.maps.Venue;
import com.torreria.maps.Zone;
import com.torreria.maps.model.CameraPosition;
import com.torreria.products.LookupResult;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelApiHolder;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.request.DpciRequest;
import com.elvivik.socsav.api.venue.ListToObservable;
import com.elvivik.socsav.api.venue.ProductLookupOnSubscribe;
import com.elvivik.socsav.api.venue.VenueLoadOnSubscribe;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.api.target.model.LatLng;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.MyOffersEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.instore.InStoreMapManager;
import com.elvivik.socsav.instore.InStoreModule;
import com.elvivik.socsav.instore.LocationSelectionListener;
import com.elvivik.socsav.instore.MarkerBindingListener;
import com.elvivik.socsav.instore.MarkerItem;
import com.elvivik.socsav.instore.StoreMapState;
import com.elvivik.socsav.instore.StorePreferenceManager;
import com.elvivik.socsav.instore.ZoneAdapter;
import com.elvivik.socsav.location.ConnectionFailedException;
import com.elvivik.socsav.location.LocationProvider;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.view.MapOfferInfoView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.util.ActionSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Map fragment that displays the map of the user's current store with its offer locations
 * pinned.
 */
public class InStoreMapFragment extends BaseFragment implements
        MarkerBindingListener, LocationSelectionListener {

    /**
     * None of these collaborators is assigned in this class; the injector call in onCreate is the
     * only step here that can supply them, and onStart relies on them being set.
     */
    TargetApi api;
    Model model;
    CartwheelApiHolder cartwheelApi;
    /**
     * Marker items kept across loads and tagged with a venue UUID in query; loadMap empties items
     * when the venue changes, and addOfferMarkers reuses them only when query matches the current
     * venue.
     */
    StoreMapState markerCache;
    EventBus eventBus;
    LocationProvider locationProvider;
    CartwheelRequests offerLoader;
    AnalyticsService analytics;
    /**
     * Tells which offers the user has added and whether that set changed; markers, preselection
     * and the unavailable-offer snackbar all require an offer to be added here.
     */
    MyOffersTracker offerState;

    /**
     * Stores the user's current saved Location
     */
    StorePreferenceManager locationStore;

    /**
     * Texview displays the user's currently selected store name
     */
    @BindView(R.id.store_name)
    TextView storeNameView;

    /**
     * Texview displays errors
     */
    @BindView(R.id.error_text)
    TextView errorTextView;

    /**
     * The root container for the fragment
     */
    @BindView(R.id.map_fragment_container)
    ViewGroup container;

    /**
     * View stub and actual view for the location access
     * onboarding layout
     */
    @BindView(R.id.location_onboard)
    ViewStub locationOnboardStub;
    /**
     * Null until showLocationOnboarding inflates the stub the first time; after that the same view
     * is only shown or hidden, since a ViewStub can be inflated just once.
     */
    private View locationOnboardView;

    /**
     * Floor selection spinner
     */
    @BindView(R.id.floor_spinner)
    Spinner floorSpinner;

    /**
     * Container for the store name and floor selection spinner
     */
    @BindView(R.id.map_controls)
    View mapControlsContainer;

    /**
     * The actual map view
     */
    @BindView(R.id.store_map)
    MapView mapView;

    /**
     * Custom view that shows offer info when you
     * tap an offer pin.
     */
    @BindView(R.id.offer_info)
    MapOfferInfoView infoView;

    /**
     * Shown while a store or map loads; setLoading switches it and hides the error text in both
     * states.
     */
    @BindView(R.id.loading)
    View loadingView;

    /**
     * Created in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Venue last delivered by loadMap; onMapReady, addOfferMarkers and onFloorSelected read its
     * UUID and zones, so they depend on a load having succeeded.
     */
    private Venue venue;
    /**
     * Store whose map is shown or wanted: restored from saved state, replaced in onStart by a
     * saved preference that has an id, and also set by the nearest-store lookup or
     * onLocationSelected.
     */
    private Location selectedStore;
    /**
     * Recreated in every onStart and unsubscribed in onStop; an unsubscribed CompositeSubscription
     * cancels anything added to it later, so it can't be reused across starts.
     */
    private CompositeSubscription subscriptions;

    /**
     * All the current offers
     */
    private Offer[] offers;
    /**
     * Map of all the dpcis associated with every offer
     */
    private Map<String, String[]> dpciMap;
    /**
     * Map of each product id to the offer it belongs to.
     */
    private Map<String, Offer> offersByProductId;

    /**
     * A new manager per loaded venue; it stays null until the first venue arrives, which is why
     * onMyOffersRetrieved checks it.
     */
    private InStoreMapManager markerManager;

    /**
     * Keep specific offer location data
     */
    private com.torreria.maps.Location lastMarkerLocation;

    /**
     * False from each view creation until onMapReady; floor selections made while it is false are
     * ignored.
     */
    private boolean mapReady;

    /**
     * Offer the user selected on a previous screen so we can select it when the fragment opens.
     */
    private Offer offerToSelect;

    private static final String KEY_HAS_ERROR_DISPLAYED = "keyHasErrorDisplayed";

    /**
     * Set the first time the offer-list failure with status category 5 is shown; while true,
     * onResume won't refetch just because the added set changed. It is kept in saved state, so it
     * holds across re-creation.
     */
    private boolean errorDisplayed;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments come from newInstance.
     */
    public InStoreMapFragment() {

    }

    /**
     * The offer goes into the arguments bundle rather than a field so it survives re-creation;
     * onCreate reads it back under the same key.
     */
    public static InStoreMapFragment newInstance(Offer offerToSelect) {
        Bundle args = new Bundle();
        args.putParcelable("offerToSelect", offerToSelect);
        InStoreMapFragment fragment = new InStoreMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any injected field is used; the restore below only fills
        // selectedStore and errorDisplayed, while offerToSelect always comes from the arguments.
        SocialSavingsApplication.getAppComponent()
                .plus(new InStoreModule())
                .inject(this);
        if (savedInstanceState != null) {
            selectedStore = savedInstanceState.getParcelable("location");
            errorDisplayed = savedInstanceState.getBoolean(KEY_HAS_ERROR_DISPLAYED);
        }
        Bundle args = getArguments();
        if (args != null) {
            offerToSelect = args.getParcelable("offerToSelect");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Setup runs only when the accessor reports it isn't initialized yet, so re-attaching the
        // fragment doesn't repeat it.
        if (!PIMapsAccessor.isInitialized()) {
            PIMapsAccessor.init(context, context.getString(R.string.url_maps), "YOUR_POINTINSIDE_API_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_in_store_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before any @BindView field below is touched.
        unbinder = ButterKnife.bind(this, view);

        VectorDrawableCompat pencilDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_pencil, getContext().getTheme());

        storeNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, pencilDrawable, null);

        // Reset for each new view so floor changes wait until this view's map reports ready.
        mapReady = false;
        storeNameView.setOnClickListener(clickedView -> openLocationSearch());
        mapView.getMap().setCompanyLogoMapLocation(PIMap.CompanyBrandLogoMapLocation.NONE);

        analytics.trackPage(new SectionPage("store map"));
        analytics.trackEvent(new PageViewEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so offer and error events are handled only while the
        // fragment is started.
        eventBus.register(this);

        subscriptions = new CompositeSubscription();

        // A saved preference with a non-null id wins over the store restored from saved state; one
        // without an id leaves selectedStore unchanged.
        Location location = locationStore.getLocation();

        if (location != null && location.id != null) {
            selectedStore = location;
        }

        // update the ui to reflect the loading state
        setLoading(true);

        if (selectedStore != null) {
            // Cleared so the first marker tap after a reload always rebinds the info view, even on
            // the same location.
            lastMarkerLocation = null;
            loadMap(selectedStore);
        } else {
            // With no known store, the nearest one is found only if coarse location is already
            // granted; otherwise the user chooses between permission and manual search.
            final int selfPermission = ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_COARSE_LOCATION");

            if (selfPermission == PackageManager.PERMISSION_GRANTED) {
                // if permission is still granted, load the nearest store
                loadNearestStore();
            } else {
                // else show the location permission onboarding view
                showLocationOnboarding();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        analytics.trackPage(new SectionPage("store map"));
        // Offers are fetched when none are loaded yet, or when the added set changed and the
        // category-5 error hasn't been shown; the changed flag is passed on to the loader.
        boolean added = offerState.addedOffersChanged;
        if (offers == null || (added && !errorDisplayed)) {
            offerLoader.getMyOffers(added);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels pending location, venue and marker loads so their callbacks don't reach views
        // after stop.
        subscriptions.unsubscribe();
        eventBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_HAS_ERROR_DISPLAYED, errorDisplayed);
        // Read back in onCreate, where onStart may still replace it with the saved preference.
        outState.putParcelable("location", selectedStore);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no view was ever bound, since binding happens in onViewCreated.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Opens store search seeded with the current store, with this fragment as target under request
     * code 100; the hosting activity must implement TabNavigator or the cast throws
     * ClassCastException.
     */
    final void openLocationSearch() {
        LocationSearchFragment fragment = LocationSearchFragment.newInstance(selectedStore);
        fragment.setTargetFragment(this, 100);

        ((TabNavigator) getActivity()).showFragment(fragment);
    }

    // loads the nearest store using the current location
    private void loadNearestStore() {
        // Device location is read on the io scheduler; the nearest store is then queried and, if
        // one exists, saved as selectedStore and the preferred location before loadMap runs.
        final Subscription subscription = locationProvider.getLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(androidLocation -> {
                    if (androidLocation != null) {
                        final LatLng location = new LatLng(androidLocation.getLatitude(), androidLocation.getLongitude());
                        // Asks for at most one store. An empty list makes flatMap emit nothing, so
                        // loadMap never runs; the doOnNext below shows onboarding instead.
                        final Subscription nearbySubscription = api.getNearbyLocations(location, 1)
                                .doOnNext(locationsResult -> {
                                    // no stores nearby. Show an error
                                    if (locationsResult.locations.size() == 0) {
                                        // This step sits before subscribeOn and observeOn and can
                                        // run on the io thread, so the view changes are posted to
                                        // the UI thread.
                                        getActivity().runOnUiThread(() -> {
                                            setLoading(false);
                                            errorTextView.setVisibility(View.GONE);
                                            mapControlsContainer.setVisibility(View.GONE);
                                            showLocationOnboarding();
                                        });
                                    }
                                })
                                .flatMap(locationsResult -> Observable.from(locationsResult.locations))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(location2 -> {
                                    // These two steps run on the main thread after observeOn; the
                                    // store is remembered and persisted under the "LOCATION" tag
                                    // before its map loads.
                                    selectedStore = location2;
                                })
                                .doOnNext(location1 -> {
                                    locationStore.setPreferredLocation(location1, "LOCATION");
                                })
                                .subscribe(location1 -> loadMap(location1),
                                        throwable -> {
                                            // On failure the store-load error is shown, with the
                                            // store name kept in the controls when one is already
                                            // known and the floor spinner hidden.
                                            timber.log.Timber.e(throwable, "Location load error");
                                            setLoading(false);
                                            errorTextView.setVisibility(View.VISIBLE);
                                            hideLocationOnboarding();
                                            errorTextView.setText(R.string.in_store_map_store_load_error);
                                            if (selectedStore != null) {
                                                storeNameView.setText(selectedStore.name);
                                                final String contentDescription = getString(R.string.accessibility_in_store_map_select_store, selectedStore.name);
                                                storeNameView.setContentDescription(contentDescription);
                                            }
                                            mapControlsContainer.setVisibility(View.VISIBLE);
                                            floorSpinner.setVisibility(View.GONE);
                                        });
                        // The inner subscription is added on its own so onStop cancels the nearby
                        // lookup as well.
                        subscriptions.add(nearbySubscription);
                    } else {
                        // A null device location gets the same lookup error as a failed one.
                        showStoreLookupError();
                    }
                }, throwable -> {
                    if (throwable instanceof ConnectionFailedException) {
                        // This exception carries a Play services result whose error code decides
                        // whether an update dialog is offered.
                        final int code = ((ConnectionFailedException) throwable).result.getErrorCode();
                        showStoreLookupError();
                        // The lookup error is already showing; only user-recoverable codes also
                        // get the dialog.
                        if (GooglePlayServicesUtil.isUserRecoverableError(code)) {
                            // display a dialog asking the user to update play services
                            new AlertDialog.Builder(getContext())
                                    .setTitle(R.string.in_store_map_store_play_services_error_title)
                                    .setMessage(R.string.in_store_map_store_play_services_error)
                                    .setPositiveButton(R.string.in_store_map_store_play_services_update, (dialog, which) -> {
                                        // If the resolution intent was cancelled, the library's
                                        // own error dialog for the same code is shown instead.
                                        PendingIntent errorPendingIntent = GooglePlayServicesUtil.getErrorPendingIntent(code, getContext(), 0);
                                        try {
                                            errorPendingIntent.send();
                                        } catch (PendingIntent.CanceledException e) {
                                            GooglePlayServicesUtil.showErrorDialogFragment(code, getActivity(), 0);
                                        }
                                    })
                                    .setNegativeButton(R.string.in_store_map_store_play_services_later, null)
                                    .show();
                        }
                    } else {
                        showStoreLookupError();
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the request code used in showLocationOnboarding; other codes are ignored,
            // and an empty result counts as denied.
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadNearestStore();
                } else {
                    showStoreLookupError();
                }
                break;
        }
    }

    // Shows the location permission onboarding view and hides the loading view.
    final void showLocationOnboarding() {
        setLoading(false);
        // First call inflates the stub and wires its buttons; later calls only make the existing
        // view visible.
        if (locationOnboardView == null) {
            locationOnboardView = locationOnboardStub.inflate();
            locationOnboardView.findViewById(R.id.use_location).setOnClickListener(clickedView -> {
                // Shows a rationale dialog first when the system asks for one; both paths request
                // the permission with code 200, handled in onRequestPermissionsResult.
                if (shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.in_store_map_permission_rationale_title)
                            .setMessage(R.string.in_store_map_permission_rationale_body)
                            .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                    requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 200))
                            .show();
                } else {
                    requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 200);
                }
            });
            locationOnboardView.findViewById(R.id.store_lookup).setOnClickListener(clickedView -> openLocationSearch());
        } else {
            locationOnboardView.setVisibility(View.VISIBLE);
        }
    }

    // Hides the location permission onboarding view
    private void hideLocationOnboarding() {
        if (locationOnboardView != null) {
            locationOnboardView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the venue for the store id with two zone image types requested, then on the main
     * thread sets up markers, floors, camera and store name.
     */
    private void loadMap(Location location) {
        final Subscription subscription = Observable.create((Observable.OnSubscribe<Venue>) new VenueLoadOnSubscribe(getActivity(), location.id, new ZoneImageEntity.ImageType[]{ZoneImageEntity.ImageType.DEFAULT4, ZoneImageEntity.ImageType.DEFAULT}))
                .cache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(venue1 -> {
                    if (venue1 != null) {
                        venue = venue1;

                        // A new manager for each venue, with two theme colors and this fragment as
                        // the marker-binding listener.
                        markerManager = new InStoreMapManager(mapView.getMap(),
                                ContextCompat.getColor(getActivity(), R.color.eden_red),
                                ContextCompat.getColor(getActivity(), R.color.eden_teal),
                                InStoreMapFragment.this,
                                getActivity());

                        // The offer passed in is preselected only if the user still has it added.
                        if (offerToSelect != null && offerState.isAdded(offerToSelect)) {
                            markerManager.selectedOffer = offerToSelect;
                        }

                        final List<Zone> zones = venue1.getAllZones();

                        // One zone hides the spinner; with more, spinner positions line up with
                        // getAllZones indices, which onFloorSelected relies on.
                        if (zones.size() <= 1) {
                            floorSpinner.setVisibility(View.GONE);
                        } else {
                            final ZoneAdapter adapter = new ZoneAdapter(zones);
                            floorSpinner.setAdapter(adapter);
                            floorSpinner.setVisibility(View.VISIBLE);
                        }

                        // The camera opens on the first zone, tilted 40 degrees.
                        CameraPosition nextCameraPosition = CameraPosition.createWith(zones.get(0)).tilt(40f).build();

                        // cached markers belong to a single venue; drop them when the venue changes
                        final String venueUuid = venue1.getUUID();
                        if (!venueUuid.equals(markerCache.query)) {
                            markerCache.items.clear();
                        }
                        // query now names this venue, which addOfferMarkers checks before reusing
                        // items.
                        markerCache.query = venueUuid;

                        mapControlsContainer.setVisibility(View.VISIBLE);

                        hideLocationOnboarding();

                        storeNameView.setText(venue1.getName());
                        final String contentDescription = getString(R.string.accessibility_in_store_map_select_store, venue1.getName());
                        storeNameView.setContentDescription(contentDescription);

                        final Venue currentVenue = mapView.getMap().getCurrentVenue();

                        // The camera is initialized only when the map holds no venue or a
                        // different one, and onMapReady then runs from the init callback; for the
                        // same venue it runs straight away.
                        if (currentVenue == null || !currentVenue.getUUID().equals(venue1.getUUID())) {
                            mapView.getMap().initCamera(venue1, nextCameraPosition, null, () -> onMapReady());
                        } else {
                            onMapReady();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.in_store_map_map_load_error, Toast.LENGTH_LONG).show();
                    }
                }, throwable -> {
                    // A failed load shows the map error, keeps the known store name, and hides the
                    // floor spinner.
                    timber.log.Timber.e(throwable, "Map load error");
                    setLoading(false);
                    errorTextView.setVisibility(View.VISIBLE);
                    hideLocationOnboarding();
                    errorTextView.setText(R.string.in_store_map_map_load_error);
                    if (selectedStore != null) {
                        storeNameView.setText(selectedStore.name);
                        final String contentDescription = getString(R.string.accessibility_in_store_map_select_store, selectedStore.name);
                        storeNameView.setContentDescription(contentDescription);
                    }
                    mapControlsContainer.setVisibility(View.VISIBLE);
                    floorSpinner.setVisibility(View.GONE);
                });
        subscriptions.add(subscription);
    }

    // shows an error because the store couldn't be loaded
    private void showStoreLookupError() {
        // Leaves the controls visible with a manual-select prompt, so tapping the name still opens
        // store search.
        setLoading(false);
        hideLocationOnboarding();
        errorTextView.setVisibility(View.VISIBLE);
        mapControlsContainer.setVisibility(View.VISIBLE);
        storeNameView.setText(R.string.in_store_map_store_manual_select);
        storeNameView.setContentDescription(getString(R.string.in_store_map_store_manual_select));
        floorSpinner.setVisibility(View.GONE);
        errorTextView.setText(R.string.in_store_map_store_locate_error);
    }

    /**
     * Runs after loadMap has set venue and markerManager. It clears old markers, draws cached
     * items at once, then fetches fresh ones.
     */
    final void onMapReady() {
        UiSettings uiSettings = mapView.getMap().getUiSettings();
        uiSettings.setRotateGestureToRotateEnabled(true);
        uiSettings.setVerticalDragToTiltEnabled(true);

        setLoading(false);
        mapReady = true;

        markerManager.clearMarkers();

        addOfferMarkers();
        loadOfferMarkers(venue.getUUID());
    }

    /**
     * Both branches hide the error text, so a caller that wants an error shown sets it visible
     * after this call.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            errorTextView.setVisibility(View.GONE);
        }
    }

    private void addOfferMarkers() {
        // Cached items are reused only for the venue they were stored for. Each is drawn only if
        // its offer is still in the current list and still added. Example: items for offers A and
        // B, current offers A and C, A added: only A's marker is drawn.
        if (markerCache.query.equals(venue.getUUID())) {
            final List<MarkerItem> items = markerCache.items;
            if (items != null) {
                if (offers == null) {
                    // With no offers loaded yet, an empty array makes every cached item fail the
                    // membership check.
                    offers = new Offer[0];
                }
                Set<Offer> offerSet = new HashSet<>(Arrays.asList(offers));
                for (int i = 0; i < items.size(); i++) {
                    MarkerItem markerItem = items.get(i);
                    final Offer offer = markerItem.offer;
                    if (offerSet.contains(offer) && offerState.isAdded(offer)) {
                        markerManager.addOffers(markerItem);
                    }
                }
                markerManager.addMarkersToMap();
            }
        }
    }

    // load the offer location markers
    private void loadOfferMarkers(String venueUuid) {
        // First stage: all offer ids are sent with the venue UUID in one request, and the reply
        // maps each offer id string to its product ids.
        final Subscription subscription = Observable.from(offers)
                .map(offer -> offer.offerId)
                .map(offerId -> String.valueOf(offerId))
                .toList()
                .flatMap(strings -> cartwheelApi.api.getDpcis(new DpciRequest(strings, venueUuid)))
                .map(response -> response.dpcis)
                .doOnNext(dpcis -> {
                    // Builds the reverse index from product id to offer. A product listed under
                    // two offers maps to the later one in the array, because put overwrites.
                    // Example: {"12":["a","b"],"15":["b"]} with offers 12 then 15 gives a→12 and
                    // b→15.
                    offersByProductId = new HashMap<>();
                    for (int i = 0; i < offers.length; i++) {
                        Offer offer = offers[i];
                        String[] productIds = dpcis.get(String.valueOf(offer.offerId));
                        if (productIds != null) {
                            for (int j = 0; j < productIds.length; j++) {
                                offersByProductId.put(productIds[j], offer);
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dpcis -> {
                    // Stored on the main thread for the lookup stage below.
                    dpciMap = dpcis;

                    final android.location.Location location = venue.getLocation();

                    final String uuid = venue.getUUID();

                    // Second stage: offers missing from dpciMap are dropped, and all remaining
                    // product ids go into one list for a single lookup in this venue.
                    final Observable<MarkerItem> lookups = Observable.from(offers)
                            .map(offer -> String.valueOf(offer.offerId))
                            .filter((Func1<String, Boolean>) dpciMap::containsKey)
                            .map(dpciMap::get)
                            .flatMap(productIds -> Observable.from(productIds))
                            .toList()
                            .flatMap(strings -> (Observable<LookupResult>) Observable.create(new ProductLookupOnSubscribe(location, strings, uuid))
                                    .flatMap(ListToObservable.getInstance()))
                            .filter((Func1<LookupResult, Boolean>) lookupResult -> lookupResult.lookupStatus == LookupResult.LookupStatus.FOUND)
                            .map(lookupResult -> {
                                String id = lookupResult.product.id;
                                // The offer comes from the reverse index built in the first stage.
                                final Offer offer = offersByProductId.get(id);
                                return new MarkerItem(lookupResult, offer);
                            });

                    // Each item is stored in markerCache as it arrives, so the next onMapReady or
                    // offer refresh for this venue can draw it immediately.
                    final Observable<MarkerItem> cached = lookups
                            .doOnNext(new AddToItemsAction(markerCache))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());

                    // Items are only queued on the manager here; they appear on the map when
                    // addMarkersToMap runs at completion.
                    final Action1<MarkerItem> onNext = markerManager::addOffers;
                    final Action1<Throwable> onError = this::handleMarkerError;
                    final Action0 onComplete = () -> {
                        markerManager.addMarkersToMap();
                        // After all markers are in, a preselected offer that is added but isn't
                        // the selected marker's offer triggers a snackbar saying it is
                        // unavailable.
                        if (offerToSelect != null) {
                            final boolean offerSelected = markerManager.selectedMarker != null
                                    && markerManager.offersByLocation.get(markerManager.selectedMarker.getLocation()).offer.offerId == offerToSelect.offerId;
                            if (!offerSelected && offerState.isAdded(offerToSelect)) {
                                Snackbar.make(mapView, R.string.in_store_map_offer_unavailable, Snackbar.LENGTH_LONG).show();
                            }
                        }
                    };

                    // ActionSubscriber lets the three separate callbacks act as one subscriber.
                    final Subscription markerSubscription = cached.subscribe(new ActionSubscriber<>(onNext, onError, onComplete));

                    subscriptions.add(markerSubscription);
                }, throwable -> {
                    // A failure in the first stage uses the same handler as the lookup stage.
                    handleMarkerError(throwable);
                });

        subscriptions.add(subscription);
    }

    /**
     * Logs the failure and shows a toast; markers already drawn stay, and nothing is retried.
     */
    private void handleMarkerError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Error loading markers");
        throwable.printStackTrace();
        Toast.makeText(getActivity(), R.string.in_store_map_products_load_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Ignored until the map is ready. The spinner position indexes getAllZones, and the current
     * camera is kept apart from the zone.
     */
    @OnItemSelected(R.id.floor_spinner)
    public void onFloorSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mapReady) {
            // get the zone
            final Zone zone = venue.getAllZones().get(position);
            final PIMap map = mapView.getMap();
            final CameraPosition cameraPosition = new CameraPosition.Builder(map.getCameraPosition())
                    .zone(zone)
                    .build();
            mapView.getMap().animateCameraWithZoneSelector(cameraPosition, null);
        }
    }

    /**
     * Opens details for the offer bound to the info view; nothing happens when no offer is bound.
     */
    @OnClick(R.id.offer_info)
    void onOfferInfoViewClicked() {
        final Offer offer = infoView.getOffer();
        if (offer != null) {
            final OfferDetailFragment offerDetailFragment = OfferDetailFragment.newInstance(String.valueOf(offer.offerId), "");
            ((TabNavigator) getActivity()).showFragment(offerDetailFragment);
        }
    }

    /**
     * Rebinds only when the tapped marker's location differs from the last one. The info view
     * slides in on Lollipop and later, uses the default transition on KitKat, and just appears on
     * older versions.
     */
    @SuppressLint("NewApi")
    @Override
    public final void onMarkerBound(final MarkerItem marker, Marker bindingMarker) {
        final Offer offer = marker.offer;
        // Only rebind when a different marker is tapped.
        if (lastMarkerLocation == null || !bindingMarker.getLocation().equals(lastMarkerLocation)) {
            // Set info based on offer.
            infoView.bindOffer(offer, bindingMarker.getLocation());
            lastMarkerLocation = bindingMarker.getLocation();
            // Show the view if it is hidden.
            if (infoView.getVisibility() == View.GONE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TransitionManager.beginDelayedTransition(container, new Slide());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(container);
                }
                infoView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only records the store; the next onStart loads it unless a saved preference with an id takes
     * precedence.
     */
    @Override
    public final void onLocationSelected(Location location) {
        this.selectedStore = location;
    }

    /**
     * Runs on the main thread. It copies the model's offers into the array, then redraws cached
     * markers and reloads markers only if the map already holds a venue; otherwise the next
     * onMapReady uses the new offers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyOffersRetrieved(MyOffersEvent event) {
        if (markerManager != null) {
            markerManager.clearMarkers();
        }
        MyOffersResult result = model.getMyOffers();
        if (result != null) {
            offers = new Offer[result.offers.size()];
            result.offers.toArray(offers);
            Venue venue = mapView.getMap().getCurrentVenue();
            if (venue != null) {
                addOfferMarkers();
                loadOfferMarkers(venue.getUUID());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent errorEvent) {
        // Reacts only to failures tagged with the getMyOffers message and status category 5, and
        // shows the error once while errorDisplayed stays set.
        if (errorEvent.message.equals("com.elvivik.socsav.getMyOffers")) {
            switch (errorEvent.getStatusCategory()) {
                case 5:
                    if (!errorDisplayed) {
                        errorDisplayed = true;
                        showError();
                    }
                default:
                    break;
            }
        }
    }
}
