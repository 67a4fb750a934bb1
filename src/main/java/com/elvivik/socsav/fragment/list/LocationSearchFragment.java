/*
 * Lets the user pick a store location from a list that starts as stores near the device and
 * switches to text search results as the user types. If coarse location permission is granted,
 * onStart resolves the device position, asks the API for nearby stores and caches them in
 * `locations`. A debounced text watcher cancels any in-flight request and, for text longer than
 * three characters, runs a text search; shorter text brings back the cached nearby list. `source`
 * records which kind of list was last shown, and a tap on a row saves the location with that
 * source and then goes back. Both subscriptions are created in onStart and cancelled in onStop.
 */
package com.elvivik.socsav.fragment.list;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.api.target.model.LatLng;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.api.target.model.LocationsResult;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.instore.LocationSelectionListener;
import com.elvivik.socsav.instore.StorePreferenceManager;
import com.elvivik.socsav.location.LocationProvider;
import com.elvivik.socsav.view.CustomEditTextControl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.Subscription;

public class LocationSearchFragment extends BaseFragment implements LocationSelectionListener {
    private static final String ARG_CURRENT_LOCATION = "arg_current_location";

    @Inject StorePreferenceManager storePreferenceManager;

    @BindView(R.id.error_text) TextView errorTextView;
    @BindView(R.id.title) TextView toolbarTitle;
    @BindView(R.id.list) RecyclerView list;
    @BindView(R.id.loading_progress) ProgressBar loadingView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.search_box) CustomEditTextControl searchBox;

    @Inject AnalyticsService analytics;

    private Unbinder unbinder;
    private LocationSearchAdapter adapter;
    private LocationProvider locationProvider;
    private Subscription searchSubscription;
    private Subscription nearbySubscription;
    private TargetApi targetApi;
    /**
     * Last nearby result, replaced by the nearby stream's doOnNext; a short query redisplays it.
     */
    List<Location> locations;
    /**
     * "LOCATION" or "GUEST"; it is set when a load completes or a short query falls back, and
     * onLocationSelected stores it with the chosen location.
     */
    String source;

    /**
     * Packs the given location as a Parcelable argument so the system can restore it along with
     * the fragment.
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
        // Injection fills storePreferenceManager and analytics; targetApi is pulled from the same
        // component because it has no @Inject.
        SocialSavingsApplication.getAppComponent().inject(this);
        targetApi = SocialSavingsApplication.getAppComponent().getTargetApi();
        // Starts empty rather than null, so a short query before any nearby result reaches
        // showLocations with an empty list and shows the empty message.
        locations = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built here because it needs a Context; onStart depends on it having been set.
        locationProvider = new LocationProvider(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The returned unbinder is released in onDestroyView.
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
        // The spinner stays up until showLocations or showError hides it; without the permission,
        // only a typed query can hide it.
        loadingView.setVisibility(View.VISIBLE);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Fetches a device fix and builds a LatLng on the io scheduler, then asks for nearby
            // stores (passing 20). It switches to the main thread before caching the list in
            // `locations` and displaying it.
            nearbySubscription = locationProvider.getLocation()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .map((android.location.Location location) -> new LatLng(location.getLatitude(), location.getLongitude()))
                    .flatMap(latLng -> targetApi.getNearbyLocations(latLng, 20))
                    .map((LocationsResult response) -> response.locations)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext((Action1<List<Location>>) locations -> this.locations = locations)
                    .doOnCompleted(() -> {
                        // Runs only when the stream completes, so an error leaves `source`
                        // unchanged.
                        source = "LOCATION";
                    })
                    .subscribe(this::showLocations, this::showError);
        }
        // textChanges emits the current text on subscribe, and skipWhile drops the leading empty
        // values so an empty field does not trigger a search. After the first non-empty value
        // every change passes, clearing included. debounce passes only the last text after a
        // one-second pause, and in RxJava 1 it emits on the computation scheduler.
        searchSubscription = com.jakewharton.rxbinding.widget.RxTextView.textChanges(searchBox.getEditText())
                .skipWhile(charSequence -> charSequence.length() == 0)
                .debounce(1, TimeUnit.SECONDS)
                .subscribe(charSequence -> {
                    // Cancels the pending nearby or earlier text request so its late response
                    // cannot overwrite the result for the newer text.
                    if(nearbySubscription != null && !nearbySubscription.isUnsubscribed()){
                        nearbySubscription.unsubscribe();
                    }
                    // For example, "abc" (length 3) redisplays the cached nearby list, while
                    // "abcd" sends a text search.
                    if(charSequence.length() <= 3) {
                        source = "LOCATION";
                        // The debounced value arrives off the main thread, so the view update is
                        // posted to the UI thread.
                        getActivity().runOnUiThread(() -> showLocations(locations));
                    } else {
                        // Stored in the same field so that the next keystroke or onStop cancels
                        // this search too.
                        nearbySubscription = targetApi.getNearbyLocations(charSequence.toString(), 20)
                                .map((LocationsResult response) -> response.locations)
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnCompleted(() -> {
                                    // Marks the list as coming from typed search rather than
                                    // device location.
                                    source = "GUEST";
                                })
                                .subscribe(this::showLocations, this::showError);
                    }
                }, e -> timber.log.Timber.e(e, "Error in text watcher"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // This is still null when the permission was denied and nothing was typed.
        if(nearbySubscription != null) {
            nearbySubscription.unsubscribe();
        }
        // onStart always assigns this one, so no null check is needed.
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

    /**
     * An empty list swaps the list for the empty message. Otherwise the adapter is given this same
     * list instance and fully redrawn.
     */
    void showLocations(List<Location> locations) {
        if (locations.size() == 0) {
            errorTextView.setText(R.string.location_search_empty);
            errorTextView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            errorTextView.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            adapter.locations = locations;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any load failure hides both the list and the spinner, shows the error text and logs the
     * throwable.
     */
    private void showError(Throwable e) {
        errorTextView.setText(R.string.location_search_error);
        errorTextView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        timber.log.Timber.e(e, "Error loading locations.");
    }

    @Override
    public final void onLocationSelected(Location location) {
        storePreferenceManager.setPreferredLocation(location, source);
        hideKeyboard();
        getActivity().onBackPressed();
    }

    private void hideKeyboard() {
        // Uses the search box's context and window token, so it needs the bound views that exist
        // between onViewCreated and onDestroyView.
        InputMethodManager inputManager = (InputMethodManager) searchBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchBox.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    void onNavigationClick(View view) {
        // Logs the tap before leaving, then performs the same back navigation as the system back
        // button.
        analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        getActivity().onBackPressed();
    }
}
