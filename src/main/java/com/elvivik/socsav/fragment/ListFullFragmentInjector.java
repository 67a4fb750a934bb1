/*
 * Dagger members injector that fills the list-full fragment's six dependency fields from
 * providers. create stores one provider per dependency; injectMembers then pulls a value from each
 * provider and assigns it to the matching field on the given fragment. Each call to injectMembers
 * asks every provider again, so whether the fragment gets a shared or fresh object depends on how
 * each provider is scoped.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ListFullFragmentInjector implements MembersInjector {
  /**
   * Feeds the fragment's tracker field.
   */
  private final Provider<AnalyticsService> jobProvider;

  private final Provider<Model> modelProvider;

  private final Provider<CartwheelRequests> cartwheelApiProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Feeds the fragment's metricsLogger field.
   */
  private final Provider<AnalyticsTracker> preferencesProvider;

  private final Provider<MyOffersTracker> myOffersProvider;

  @Override
  public final void injectMembers(Object instance) {
    // A null fragment is rejected up front with a NullPointerException; an instance that is not a
    // ListFullFragment fails with ClassCastException at the first cast, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((ListFullFragment) instance).tracker = jobProvider.get();
    ((ListFullFragment) instance).model = modelProvider.get();
    ((ListFullFragment) instance).cartwheelApi = cartwheelApiProvider.get();
    ((ListFullFragment) instance).eventBus = eventBusProvider.get();
    ((ListFullFragment) instance).metricsLogger = preferencesProvider.get();
    ((ListFullFragment) instance).myOffersStore = myOffersProvider.get();
  }

  private ListFullFragmentInjector(
      Provider<AnalyticsService> jobProvider,
      Provider<Model> modelProvider,
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsTracker> preferencesProvider,
      Provider<MyOffersTracker> myOffersProvider) {
    // These null checks are Java asserts, so they only run when assertions are enabled; otherwise
    // a null provider surfaces later as a NullPointerException in injectMembers.
    assert jobProvider != null;
    this.jobProvider = jobProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert myOffersProvider != null;
    this.myOffersProvider = myOffersProvider;
  }

  public static MembersInjector<ListFullFragment> create(
      Provider<AnalyticsService> jobProvider,
      Provider<Model> modelProvider,
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsTracker> preferencesProvider,
      Provider<MyOffersTracker> myOffersProvider) {
    return new ListFullFragmentInjector(
        jobProvider,
        modelProvider,
        cartwheelApiProvider,
        eventBusProvider,
        preferencesProvider,
        myOffersProvider);
  }
}
