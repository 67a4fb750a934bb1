/*
 * Dagger members injector that fills the offer list fragment's seven dependency fields from
 * providers. create stores one provider per dependency; injectMembers reads each provider once and
 * assigns the result to its field, while the static inject methods each set a single field from a
 * supplied provider. Several provider names differ from the fields they feed, so the type, not the
 * name, tells which field each one fills.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sound.SoundPlayer;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class OfferListFragmentInjector implements MembersInjector {
  private final Provider<CartwheelRequests> cartwheelApiProvider;

  private final Provider<Model> modelProvider;

  /**
   * Feeds the fragment's myOffersStore field.
   */
  private final Provider<MyOffersTracker> myOffersProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Feeds the fragment's soundPlayer field.
   */
  private final Provider<SoundPlayer> settingsProvider;

  /**
   * Feeds the fragment's eventTracker field.
   */
  private final Provider<AnalyticsService> jobProvider;

  /**
   * Feeds the fragment's analytics field.
   */
  private final Provider<AnalyticsTracker> preferencesProvider;

  @Override
  public final void injectMembers(Object instance) {
    // Null is rejected with a NullPointerException; any instance that is not an OfferListFragment
    // fails at the first cast, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((OfferListFragment) instance).cartwheelApi = cartwheelApiProvider.get();
    ((OfferListFragment) instance).model = modelProvider.get();
    ((OfferListFragment) instance).myOffersStore = myOffersProvider.get();
    ((OfferListFragment) instance).eventBus = eventBusProvider.get();
    ((OfferListFragment) instance).soundPlayer = settingsProvider.get();
    ((OfferListFragment) instance).eventTracker = jobProvider.get();
    ((OfferListFragment) instance).analytics = preferencesProvider.get();
  }

  private OfferListFragmentInjector(
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<Model> modelProvider,
      Provider<MyOffersTracker> myOffersProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SoundPlayer> settingsProvider,
      Provider<AnalyticsService> jobProvider,
      Provider<AnalyticsTracker> preferencesProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException when injectMembers or a static inject method calls get.
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert myOffersProvider != null;
    this.myOffersProvider = myOffersProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert jobProvider != null;
    this.jobProvider = jobProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<OfferListFragment> create(
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<Model> modelProvider,
      Provider<MyOffersTracker> myOffersProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SoundPlayer> settingsProvider,
      Provider<AnalyticsService> jobProvider,
      Provider<AnalyticsTracker> preferencesProvider) {
    return new OfferListFragmentInjector(
        cartwheelApiProvider,
        modelProvider,
        myOffersProvider,
        eventBusProvider,
        settingsProvider,
        jobProvider,
        preferencesProvider);
  }

  /**
   * Sets only cartwheelApi, calling get on the provider each time; it works without building an
   * injector, and instance must not be null.
   */
  public static void injectCartwheelApi(
      OfferListFragment instance, Provider<CartwheelRequests> cartwheelApiProvider) {
    instance.cartwheelApi = cartwheelApiProvider.get();
  }

  public static void injectModel(OfferListFragment instance, Provider<Model> modelProvider) {
    instance.model = modelProvider.get();
  }

  /**
   * Fills myOffersStore.
   */
  public static void injectMyOffers(
      OfferListFragment instance, Provider<MyOffersTracker> myOffersProvider) {
    instance.myOffersStore = myOffersProvider.get();
  }

  public static void injectEventBus(
      OfferListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Fills soundPlayer from the SoundPlayer provider.
   */
  public static void injectSettings(
      OfferListFragment instance, Provider<SoundPlayer> settingsProvider) {
    instance.soundPlayer = settingsProvider.get();
  }

  /**
   * Fills eventTracker from the AnalyticsService provider.
   */
  public static void injectJob(
      OfferListFragment instance, Provider<AnalyticsService> jobProvider) {
    instance.eventTracker = jobProvider.get();
  }

  /**
   * Fills the analytics field from the AnalyticsTracker provider.
   */
  public static void injectPreferences(
      OfferListFragment instance, Provider<AnalyticsTracker> preferencesProvider) {
    instance.analytics = preferencesProvider.get();
  }
}
