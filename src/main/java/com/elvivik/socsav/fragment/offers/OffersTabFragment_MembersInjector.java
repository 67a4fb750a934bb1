/*
 * Injects the event bus and analytics service into an OffersTabFragment through Dagger's
 * MembersInjector. create builds the injector around the two providers. injectMembers asks each
 * provider for a value every time it fills a fragment.
 */
package com.elvivik.socsav.fragment.offers;

import dagger.MembersInjector;
import com.elvivik.socsav.analytics.AnalyticsService;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public final class OffersTabFragment_MembersInjector implements MembersInjector<OffersTabFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticsService> eventTrackerProvider;

  /**
   * The assert checks take effect only when assertions are enabled; without them a null provider
   * surfaces at injection time.
   */
  private OffersTabFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<AnalyticsService> eventTrackerProvider) {  assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public final void injectMembers(OffersTabFragment instance) {  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.eventBus = this.eventBusProvider.get();
    instance.tracker = this.eventTrackerProvider.get();
  }

  public static MembersInjector<OffersTabFragment> create(Provider<EventBus> eventBusProvider, Provider<AnalyticsService> eventTrackerProvider) {
    return new OffersTabFragment_MembersInjector(eventBusProvider, eventTrackerProvider);
  }
}
