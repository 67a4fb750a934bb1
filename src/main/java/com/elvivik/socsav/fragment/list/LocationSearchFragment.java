package com.elvivik.socsav.fragment.list;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.b.c_2;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.LocationSearchAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.MenuTapEvent;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.api.target.model.LatLng;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.api.target.model.LocationsResponse;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.instore.LocationSelectionListener;
import com.elvivik.socsav.instore.StorePreferenceManager;
import com.elvivik.socsav.location.LocationProvider;
import com.elvivik.socsav.view.CustomEditTextControl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.c.b_2;
import rx.w;

/**
 * Lets the user pick a preferred store, from nearby stores found by device location or from a
 * typed search; the pick is saved with the source of the list it came from.
 */
public class LocationSearchFragment extends BaseFragment implements LocationSelectionListener {
    private static final String ARG_CURRENT_LOCATION = "arg_current_location";

    @Inject StorePreferenceManager storePreferenceManager;

    @BindView TextView errorTextView;
    @BindView TextView toolbarTitle;
    @BindView RecyclerView list;
    @BindView ProgressBar loadingView;
    @BindView Toolbar toolbar;
    @BindView CustomEditTextControl searchBox;

    @Inject AnalyticsService analytics;

    private Unbinder unbinder;
    private LocationSearchAdapter adapter;
    private LocationProvider locationProvider;
    private w searchSubscription;
    private w nearbySubscription;
    private TargetApi targetApi;
    List<Location> locations;
    String source;

    /**
     * The current location goes into the arguments bundle so it survives the fragment being
     * recreated.
     */
    public static LocationSearchFragment newInstance(Location currentLocation) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CURRENT_LOCATION, currentLocation);
        LocationSearchFragment fragment = new LocationSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        // Injection must run first, since the app component supplies both the injected fields and
        // this API.
        targetApi = SocialSavingsApplication.getAppComponent().getTargetApi();
        locations = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built here because it needs a context, which is only available once attached.
        locationProvider = new LocationProvider(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbarTitle.setText(R.string.location_search_title);
        adapter = new LocationSearchAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        searchBox.setIMEOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The spinner shows until either list arrives or an error is shown; without location
        // permission only the typed search can hide it.
        loadingView.setVisibility(View.VISIBLE);
        // Nearby stores are only looked up when coarse location is granted; otherwise the list
        // stays empty until the user types.
        if (c_2.a(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            nearbySubscription = locationProvider.getLocationUpdates()
                    .b(rx.g.a_2.b())
                    .a(rx.g.a_2.b())
                    .c((android.location.Location location) -> new LatLng(location.getLatitude(), location.getLongitude()))
                    .b(latLng -> targetApi.getNearbyLocations(latLng, 20))
                    .c((LocationsResponse response) -> response.locations)
                    .a(rx.a.b.a_2.a())
                    .a((b_2<List>) locations -> this.locations = locations)
                    .a(() -> {
                        // Marks the nearby list as the source, which onLocationSelected passes on
                        // with the chosen store.
                        source = "LOCATION";
                    })
                    .a(this::showLocations, this::showError);
        }
        // Each text change starts from here and is debounced in seconds, so one query goes out per
        // pause in typing, not per keystroke.
        searchSubscription = com.b.b.a.a_2.a(searchBox.getEditText())
                .a(TimeUnit.SECONDS)
                .a(charSequence -> {
                    // Any earlier nearby or search request is cancelled so a slow older response
                    // cannot overwrite newer results.
                    if(nearbySubscription != null && !nearbySubscription.isUnsubscribed()){
                        nearbySubscription.unsubscribe();
                    }
                    // Queries of three characters or fewer fall back to the cached nearby list
                    // instead of calling the API; for example "abc" shows nearby stores and "abcd"
                    // searches.
                    if(charSequence.length() <= 3) {
                        source = "LOCATION";
                        // Switched to the UI thread because the debounced text events do not
                        // arrive on it.
                        getActivity().runOnUiThread(() -> showLocations(locations));
                    } else {
                        nearbySubscription = targetApi.getNearbyLocations(charSequence.toString(), 20)
                                .c((LocationsResponse response) -> response.locations)
                                .b(rx.g.a_2.b())
                                .a(rx.a.b.a_2.a())
                                .a(() -> {
                                    // Results from a typed search are recorded as source "GUEST".
                                    source = "GUEST";
                                })
                                .a(this::showLocations, this::showError);
                    }
                }, e -> i.a.a_2.b(e, "Error in text watcher"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The nearby request is null when location permission was not granted.
        if(nearbySubscription != null) {
            nearbySubscription.unsubscribe();
        }
        // Both requests are dropped on stop so no callback touches views after the fragment is
        // hidden; onStart creates them again.
        searchSubscription.unsubscribe();
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void showLocations(List<Location> locations) {
        // An empty result shows the empty message instead of a blank list.
        if (locations.size() == 0) {
            errorTextView.setText(R.string.location_search_empty);
            errorTextView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            errorTextView.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            // The adapter takes this list directly, then is told to refresh.
            adapter.locations = locations;
            adapter.e();
        }
    }

    private void showError(Throwable e) {
        errorTextView.setText(R.string.location_search_error);
        errorTextView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        i.a.a_2.b(e, "Error loading locations.");
    }

    @Override
    public final void onLocationSelected(Location location) {
        // Saves the store together with whichever list it was picked from.
        storePreferenceManager.setPreferredLocation(location, source);
        hideKeyboard();
        getActivity().onBackPressed();
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) searchBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchBox.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void onNavigationClick(View view) {
        analytics.trackEvent(new MenuTapEvent("mainMenuTaps", "main menu - back"));
        getActivity().onBackPressed();
    }
}
