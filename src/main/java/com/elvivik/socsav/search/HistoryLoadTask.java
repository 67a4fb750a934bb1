/*
 * Posted runnable that completes a history load: it fills the shared static history list from the
 * store unless the list is already loaded, clears the loading flag and then runs the queued
 * action.
 */
package com.elvivik.socsav.search;

import java.util.List;

final class HistoryLoadTask implements Runnable {
  public HistoryLoadTask(SearchHistoryManager manager, PendingAction pending) {
    this.manager = manager;
    this.callback = pending;
  }

  @Override
  public final void run() {
    // The suggestions list may have loaded the history since this task was posted.
    if (!SearchHistoryManager.loaded) {
      List<SearchHistoryRecord> records = manager.store.getHistory();
      SearchHistoryManager.history.addAll(records);
    }
    // Both flags are set even when the load was skipped, so loading never stays true after this
    // task runs.
    SearchHistoryManager.loaded = true;
    SearchHistoryManager.loading = false;
    this.callback.execute();
  }

  private final PendingAction callback;
  private final SearchHistoryManager manager;
}
