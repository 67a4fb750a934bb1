/*
 * Builds history suggestions from the shared static history list. On first use it loads that list
 * from the store synchronously and sets the shared flags itself. It then maps each record's term,
 * in list order, to a HISTORY-kind suggestion.
 */
package com.elvivik.socsav.search;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistorySuggestionsCallable implements Callable {
  @Override
  public final List<SearchSuggestion> call() {
    SearchHistoryManager manager = this.request.manager;
    // This path bypasses HistoryLoadTask; a load task that runs later finds the history loaded.
    if (!SearchHistoryManager.loaded) {
      SearchHistoryManager.loading = true;
      // Load synchronously from the database.
      List<SearchHistoryRecord> newList = manager.store.getHistory();
      SearchHistoryManager.history.addAll(newList);
      SearchHistoryManager.loaded = true;
      SearchHistoryManager.loading = false;
    }
    // Pre-sized to the history; an empty history gives an empty list, not null.
    List<SearchSuggestion> suggestions = new ArrayList<>(SearchHistoryManager.history.size());

    for (SearchHistoryRecord hist : SearchHistoryManager.history) {
      suggestions.add(new SearchSuggestion(hist.getTerm(), SuggestionType.HISTORY));
    }
    return suggestions;
  }

  public static Callable create(SuggestionRequest req) {
    return new HistorySuggestionsCallable(req);
  }

  private HistorySuggestionsCallable(SuggestionRequest req) {
    this.request = req;
  }

  private final SuggestionRequest request;
}
