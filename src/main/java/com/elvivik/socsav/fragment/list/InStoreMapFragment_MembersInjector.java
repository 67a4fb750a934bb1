/*
 * Dagger members injector for InStoreMapFragment: create stores ten providers, and each
 * injectMembers call asks every provider once for a value and writes it into a fragment field.
 * Providers are matched to fields by type, not by name, so the provider stored as locationProvider
 * fills locationStore, and the one stored as preferenceProvider fills the fragment's
 * locationProvider field. Nothing is cached here, so whether fragments share a value depends on
 * each provider.
 */
package com.elvivik.socsav.fragment.list;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelApiHolder;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.instore.StoreMapState;
import com.elvivik.socsav.instore.StorePreferenceManager;
import com.elvivik.socsav.location.LocationProvider;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class InStoreMapFragment_MembersInjector implements MembersInjector<InStoreMapFragment> {
  private final Provider<TargetApi> apiProvider;

  private final Provider<CartwheelRequests> cartwheelApiProvider;

  private final Provider<CartwheelApiHolder> cartwheelOffersProvider;

  private final Provider<StoreMapState> storeRepositoryProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  /**
   * Supplies the StorePreferenceManager that injectMembers writes into the fragment's
   * locationStore field.
   */
  private final Provider<StorePreferenceManager> locationProvider;

  /**
   * Supplies the LocationProvider that goes into the fragment's locationProvider field.
   */
  private final Provider<LocationProvider> preferenceProvider;

  private final Provider<Model> modelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MyOffersTracker> myOffersProvider;

  private InStoreMapFragment_MembersInjector(
      Provider<TargetApi> apiProvider,
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<CartwheelApiHolder> cartwheelOffersProvider,
      Provider<StoreMapState> storeRepositoryProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<StorePreferenceManager> locationProvider,
      Provider<LocationProvider> preferenceProvider,
      Provider<Model> modelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MyOffersTracker> myOffersProvider) {
    // These asserts only check anything when assertions are enabled at run time; otherwise a null
    // provider is kept and fails with NullPointerException later, inside injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert cartwheelOffersProvider != null;
    this.cartwheelOffersProvider = cartwheelOffersProvider;
    assert storeRepositoryProvider != null;
    this.storeRepositoryProvider = storeRepositoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert myOffersProvider != null;
    this.myOffersProvider = myOffersProvider;
  }

  /**
   * Public factory in front of the private constructor; callers must pass the providers in this
   * order, because each is stored in the parameter slot it arrives in.
   */
  public static MembersInjector<InStoreMapFragment> create(
      Provider<TargetApi> apiProvider,
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<CartwheelApiHolder> cartwheelOffersProvider,
      Provider<StoreMapState> storeRepositoryProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<StorePreferenceManager> locationProvider,
      Provider<LocationProvider> preferenceProvider,
      Provider<Model> modelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MyOffersTracker> myOffersProvider) {
    return new InStoreMapFragment_MembersInjector(
        apiProvider,
        cartwheelApiProvider,
        cartwheelOffersProvider,
        storeRepositoryProvider,
        analyticsProvider,
        locationProvider,
        preferenceProvider,
        modelProvider,
        eventBusProvider,
        myOffersProvider);
  }

  @Override
  public final void injectMembers(InStoreMapFragment instance) {
    // A null fragment is rejected before any provider is called, so no provider does work for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    // The CartwheelRequests goes into offerLoader, and the CartwheelApiHolder on the next line
    // goes into cartwheelApi.
    instance.offerLoader = cartwheelApiProvider.get();
    instance.cartwheelApi = cartwheelOffersProvider.get();
    // The StoreMapState goes into markerCache, and the MyOffersTracker at the end goes into
    // offerState.
    instance.markerCache = storeRepositoryProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.locationStore = locationProvider.get();
    instance.locationProvider = preferenceProvider.get();
    instance.model = modelProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.offerState = myOffersProvider.get();
  }
}
