/*
 * Factory that returns a new SearchHistoryManager over the module's application on each get.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.search.SearchHistoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the search history manager over the application's database.
 */
public final class SearchHistoryManagerFactory implements Factory<SearchHistoryManager> {
  private final ApplicationModule module;

  private SearchHistoryManagerFactory(ApplicationModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchHistoryManager get() {
    // Not cached here: each call constructs another manager, and checkNotNull always passes
    // because new never yields null.
    return Preconditions.checkNotNull(new SearchHistoryManager(module.application), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchHistoryManager> create(ApplicationModule module) {
    return new SearchHistoryManagerFactory(module);
  }
}
