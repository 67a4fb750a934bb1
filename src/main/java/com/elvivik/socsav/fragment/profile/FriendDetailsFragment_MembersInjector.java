/*
 * Fills the dependency fields of a FriendDetailsFragment from seven providers. create stores the
 * providers once. Each injectMembers call then asks every provider for a value and writes it into
 * the matching field of the given fragment. The fragment must therefore exist before injection,
 * and its fields can only be used afterwards.
 */
package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sound.SoundPlayer;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FriendDetailsFragment_MembersInjector implements MembersInjector {
  private final Provider<Model>                     modelProvider;

  private final Provider<CartwheelRequests>         cartwheelApiProvider;

  private final Provider<EventBus>                  eventBusProvider;

  private final Provider<AnalyticsService>          trackerProvider;

  private final Provider<MyOffersTracker>           myOffersProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SoundPlayer> trackingProvider;

  @Override
  public final void injectMembers(Object instance) {
    // A null instance is rejected with a NullPointerException before the cast; an object that is
    // not a FriendDetailsFragment fails the cast with a ClassCastException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    final FriendDetailsFragment target = (FriendDetailsFragment) instance;
    // get() is called again on every injection, so whether fragments share an instance depends on
    // how each provider is scoped.
    target.model = modelProvider.get();
    target.cartwheelService = cartwheelApiProvider.get();
    target.eventBus = eventBusProvider.get();
    target.analytics = trackerProvider.get();
    target.myOffersRepository = myOffersProvider.get();
    target.analyticsLogger = analyticsProvider.get();
    target.soundPlayer = trackingProvider.get();
  }

  private FriendDetailsFragment_MembersInjector(Provider<Model> modelProvider, Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider, Provider<AnalyticsService> trackerProvider, Provider<MyOffersTracker> myOffersProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<SoundPlayer> trackingProvider) {
    // The asserts reject null providers only when Java assertions are enabled at runtime;
    // otherwise a null provider shows up later as a NullPointerException inside injectMembers.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert myOffersProvider != null;
    this.myOffersProvider = myOffersProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert trackingProvider != null;
    this.trackingProvider = trackingProvider;
  }

  /**
   * Static factory; the constructor is private, so this is the only way to obtain the injector.
   */
  public static MembersInjector<FriendDetailsFragment> create(Provider<Model> modelProvider,
      Provider<CartwheelRequests> cartwheelApiProvider, Provider<EventBus> eventBusProvider,
      Provider<AnalyticsService> trackerProvider, Provider<MyOffersTracker> myOffersProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<SoundPlayer> trackingProvider) {
    return new FriendDetailsFragment_MembersInjector(modelProvider, cartwheelApiProvider, eventBusProvider, trackerProvider, myOffersProvider,
        analyticsProvider, trackingProvider);
  }
}
