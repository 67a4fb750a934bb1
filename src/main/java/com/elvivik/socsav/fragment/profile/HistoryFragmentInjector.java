/*
 * Fills the dependency fields of a HistoryFragment from four Dagger providers. create builds the
 * injector from the providers, and every injectMembers call assigns one value from each provider
 * into the fragment's fields. The fragment must not use model, eventBus, tracker or cartwheelApi
 * until injection has run.
 */
package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HistoryFragmentInjector
    implements MembersInjector<HistoryFragment>
{
  private final Provider<CartwheelRequests> cartwheelApiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Model> modelProvider;
  private final Provider<AnalyticsService> sessionProvider;

  /**
   * The null checks are asserts, so they only apply when assertions are enabled; otherwise a null
   * provider only fails once injectMembers calls get on it.
   */
  private HistoryFragmentInjector(Provider<Model> paramProvider, Provider<EventBus> paramProvider1, Provider<AnalyticsService> paramProvider2, Provider<CartwheelRequests> paramProvider3)
  {
    assert paramProvider != null;
    this.modelProvider = paramProvider;
    assert paramProvider1 != null;
    this.eventBusProvider = paramProvider1;
    assert paramProvider2 != null;
    this.sessionProvider = paramProvider2;
    assert paramProvider3 != null;
    this.cartwheelApiProvider = paramProvider3;
  }

  public static MembersInjector<HistoryFragment> create(Provider<Model> paramProvider, Provider<EventBus> paramProvider1, Provider<AnalyticsService> paramProvider2, Provider<CartwheelRequests> paramProvider3)
  {
    return new HistoryFragmentInjector(paramProvider, paramProvider1, paramProvider2, paramProvider3);
  }

  @Override
  public final void injectMembers(HistoryFragment paramHistoryFragment)
  {
    if (paramHistoryFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    paramHistoryFragment.model = this.modelProvider.get();
    paramHistoryFragment.eventBus = this.eventBusProvider.get();
    // The AnalyticsService from sessionProvider lands in the field named tracker.
    paramHistoryFragment.tracker = this.sessionProvider.get();
    paramHistoryFragment.cartwheelApi = this.cartwheelApiProvider.get();
  }
}
