/*
 * Dagger injector holding two providers, built through create; each injectMembers call takes one
 * value from each provider and writes it straight into the fragment.
 */
package com.elvivik.socsav.fragment.list;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.instore.StorePreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LocationSearchFragment's injected fields.
 */
public final class LocationSearchFragment_MembersInjector implements MembersInjector<LocationSearchFragment> {
  private final Provider<StorePreferenceManager> locationProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private LocationSearchFragment_MembersInjector(
      Provider<StorePreferenceManager> locationProvider,
      Provider<AnalyticsService> analyticsProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and
    // fails later, in injectMembers.
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LocationSearchFragment> create(
      Provider<StorePreferenceManager> locationProvider,
      Provider<AnalyticsService> analyticsProvider) {
    return new LocationSearchFragment_MembersInjector(locationProvider, analyticsProvider);
  }

  @Override
  public final void injectMembers(LocationSearchFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider stored as locationProvider supplies the StorePreferenceManager for this field.
    instance.storePreferenceManager = locationProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
