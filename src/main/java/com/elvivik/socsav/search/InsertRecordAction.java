/*
 * Deferred action that inserts one record through the manager, used to queue an insert until the
 * history has loaded.
 */
package com.elvivik.socsav.search;

final class InsertRecordAction implements PendingAction {
  public InsertRecordAction(SearchHistoryManager manager, SearchHistoryRecord record) {
    this.manager = manager;
    this.record = record;
  }

  @Override
  public final void execute() {
    manager.insertRecord(record);
  }

  private final SearchHistoryManager manager;
  private final SearchHistoryRecord record;
}
