/*
 * Dagger members injector that fills the dependency fields of a MyListFragment. create wraps eight
 * Provider objects in a new injector, and each injectMembers call asks every provider for a value
 * and writes it into the matching fragment field, so the fragment must not read those fields
 * before injection. Pairing is by type, not by provider name: for example settingsProvider fills
 * analytics and analyticsProvider fills soundPlayer.
 */
package com.elvivik.socsav.fragment.list;

import dagger.MembersInjector;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.data.myoffers.OfferPositionIndex;
import com.elvivik.socsav.model.Model;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one provider per injected field and no other state, so one instance can inject any number
 * of fragments.
 */
public final class MyListFragmentMembersInjector implements MembersInjector<MyListFragment> {
  private final Provider<Model> modelProvider;

  private final Provider<CartwheelRequests> cartwheelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticsService> settingsProvider;

  private final Provider<SoundPlayer> analyticsProvider;

  private final Provider<OfferPositionIndex> myOffersRepositoryProvider;

  private final Provider<MyOffersTracker> myOffersStoreProvider;

  private final Provider<AppSettings> dataRepositoryProvider;

  private MyListFragmentMembersInjector(
      Provider<Model> modelProvider,
      Provider<CartwheelRequests> cartwheelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsService> settingsProvider,
      Provider<SoundPlayer> analyticsProvider,
      Provider<OfferPositionIndex> myOffersRepositoryProvider,
      Provider<MyOffersTracker> myOffersStoreProvider,
      Provider<AppSettings> dataRepositoryProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and the failure surfaces later as a NullPointerException inside injectMembers.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert cartwheelProvider != null;
    this.cartwheelProvider = cartwheelProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert myOffersRepositoryProvider != null;
    this.myOffersRepositoryProvider = myOffersRepositoryProvider;
    assert myOffersStoreProvider != null;
    this.myOffersStoreProvider = myOffersStoreProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public void injectMembers(MyListFragment instance) {
    // A null fragment fails at once, before any provider is consulted, so no field is
    // half-assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field on every injection, so whether two fragments share an object
    // depends on how each provider is scoped, not on this class.
    instance.model = modelProvider.get();
    instance.cartwheelApi = cartwheelProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.analytics = settingsProvider.get();
    instance.soundPlayer = analyticsProvider.get();
    instance.myOffersRepository = myOffersRepositoryProvider.get();
    instance.offersCache = myOffersStoreProvider.get();
    instance.preferences = dataRepositoryProvider.get();
  }

  /**
   * Static factory standing in for the private constructor; it only forwards the eight providers
   * in the same order.
   */
  public static MembersInjector<MyListFragment> create(
      Provider<Model> modelProvider,
      Provider<CartwheelRequests> cartwheelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsService> settingsProvider,
      Provider<SoundPlayer> analyticsProvider,
      Provider<OfferPositionIndex> myOffersRepositoryProvider,
      Provider<MyOffersTracker> myOffersStoreProvider,
      Provider<AppSettings> dataRepositoryProvider) {
    return new MyListFragmentMembersInjector(
        modelProvider,
        cartwheelProvider,
        eventBusProvider,
        settingsProvider,
        analyticsProvider,
        myOffersRepositoryProvider,
        myOffersStoreProvider,
        dataRepositoryProvider);
  }
}
