/*
 * Fills the four package-private dependency fields of a SearchBox from Providers: suggestion
 * source, search history, event bus and analytics tracker. Each injectMembers call asks every
 * provider for a value again, so whether instances are shared depends on the providers themselves.
 * The constructor is private, so instances are made through create.
 */
package com.elvivik.socsav.search.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.search.SuggestionRequest;

public final class SearchBox_MembersInjector implements MembersInjector<SearchBox> {
  private final Provider<SuggestionRequest> suggestionsProviderProvider;

  private final Provider<SearchHistoryManager> searchHistoryManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticsService> trackerProvider;

  private SearchBox_MembersInjector(
      Provider<SuggestionRequest> suggestionsProviderProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsService> trackerProvider) {
    // These null checks run only with Java assertions enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert suggestionsProviderProvider != null;
    this.suggestionsProviderProvider = suggestionsProviderProvider;
    assert searchHistoryManagerProvider != null;
    this.searchHistoryManagerProvider = searchHistoryManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<SearchBox> create(
      Provider<SuggestionRequest> suggestionsProviderProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsService> trackerProvider) {
    return new SearchBox_MembersInjector(
        suggestionsProviderProvider, searchHistoryManagerProvider, eventBusProvider, trackerProvider);
  }

  @Override
  public final void injectMembers(SearchBox instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes go straight to the fields, which works because SearchBox declares them
    // package-private in this same package.
    instance.suggestionsProvider = suggestionsProviderProvider.get();
    instance.searchHistoryManager = searchHistoryManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
