/*
 * Implements Dagger's MembersInjector for ForYouFragment from eight providers. injectMembers first
 * hands providers to the static OfferListFragmentInjector methods, which fill the inherited
 * fields, and then sets four fields of this fragment from fresh get() calls. Go by type, not name:
 * soundPlayer supplies the AnalyticsService, appConfig the SoundPlayer and dataStore the
 * AuthManager.
 */
package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.fragment.OfferListFragmentInjector;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sound.SoundPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ForYouFragmentMembersInjector implements MembersInjector<ForYouFragment> {
  private final Provider<CartwheelRequests> cartwheelApi;
  private final Provider<Model> model;
  private final Provider<MyOffersTracker> myOffers;
  private final Provider<EventBus> eventBus;
  private final Provider<SoundPlayer> appConfig;
  private final Provider<AnalyticsService> soundPlayer;
  private final Provider<AnalyticsTracker> tracker;
  private final Provider<AuthManager> dataStore;

  /**
   * The asserts check for null only when the JVM runs with assertions enabled; otherwise each
   * provider is stored exactly as given.
   */
  private ForYouFragmentMembersInjector(Provider<CartwheelRequests> cartwheelApi,
      Provider<Model> model,
      Provider<MyOffersTracker> myOffers,
      Provider<EventBus> eventBus,
      Provider<SoundPlayer> appConfig,
      Provider<AnalyticsService> soundPlayer,
      Provider<AnalyticsTracker> tracker,
      Provider<AuthManager> dataStore) {  assert cartwheelApi != null;
    this.cartwheelApi = cartwheelApi;  assert model != null;
    this.model = model;  assert myOffers != null;
    this.myOffers = myOffers;  assert eventBus != null;
    this.eventBus = eventBus;  assert appConfig != null;
    this.appConfig = appConfig;  assert soundPlayer != null;
    this.soundPlayer = soundPlayer;  assert tracker != null;
    this.tracker = tracker;  assert dataStore != null;
    this.dataStore = dataStore;
  }

  @Override
  public void injectMembers(ForYouFragment instance) {
    // The explicit check fails with a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields come first, and these helpers receive the providers themselves rather than
    // instances.
    OfferListFragmentInjector.injectCartwheelApi(instance, cartwheelApi);
    OfferListFragmentInjector.injectModel(instance, model);
    OfferListFragmentInjector.injectMyOffers(instance, myOffers);
    OfferListFragmentInjector.injectEventBus(instance, eventBus);
    // injectSettings, injectJob and injectPreferences receive the SoundPlayer, AnalyticsService
    // and AnalyticsTracker providers, in that order.
    OfferListFragmentInjector.injectSettings(instance, appConfig);
    OfferListFragmentInjector.injectJob(instance, soundPlayer);
    OfferListFragmentInjector.injectPreferences(instance, tracker);
    // Each get() is a separate call, so cartwheelApi, eventBus and the AnalyticsService provider
    // are asked again after being passed above; whether that returns the same object depends on
    // each provider's scope.
    instance.cartwheelApi = cartwheelApi.get();
    // tracker gets the AnalyticsService; the AnalyticsTracker provider is used only by
    // injectPreferences.
    instance.tracker = soundPlayer.get();
    instance.eventBus = eventBus.get();
    instance.userSession = dataStore.get();
  }

  /**
   * Public factory in place of the private constructor; the argument order must match the
   * constructor's.
   */
  public static MembersInjector<ForYouFragment> create(Provider<CartwheelRequests> cartwheelApi,
      Provider<Model> model,
      Provider<MyOffersTracker> myOffers,
      Provider<EventBus> eventBus,
      Provider<SoundPlayer> appConfig,
      Provider<AnalyticsService> soundPlayer,
      Provider<AnalyticsTracker> tracker,
      Provider<AuthManager> dataStore) {  return new ForYouFragmentMembersInjector(cartwheelApi, model, myOffers, eventBus, appConfig, soundPlayer, tracker, dataStore);
  }
}
