/*
 * Writes one history change to the database: it optionally deletes a record and then stores
 * another. Each of the two steps opens a writable connection, works and closes it while holding
 * DatabaseHelper.lock.
 */
package com.elvivik.socsav.search;

import android.database.sqlite.SQLiteDatabase;

import com.elvivik.socsav.database.DatabaseHelper;

final class PersistRecordsTask implements Runnable {

  PersistRecordsTask(SearchHistoryManager manager, SearchHistoryRecord toRemove, SearchHistoryRecord toAdd) {
    this.manager = manager;
    this.toRemove = toRemove;
    this.toAdd = toAdd;
  }

  @Override
  public final void run() {
    // toRemove is null when no duplicate or overflow record was displaced; toAdd is always stored.
    if (toRemove != null) {
      SearchHistoryStore store = this.manager.store;
      // Holding the shared lock keeps this write from interleaving with SearchHistoryStore reads,
      // which take the same lock.
      synchronized (DatabaseHelper.lock) {
        SQLiteDatabase db = store.dbHelper.getWritableDatabase();
        nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).delete(toRemove);
        db.close();
      }
    }
    SearchHistoryStore store = this.manager.store;
    synchronized (DatabaseHelper.lock) {
      SQLiteDatabase db = store.dbHelper.getWritableDatabase();
      nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).put(toAdd);
      db.close();
    }
  }

  private final SearchHistoryManager manager;
  private final SearchHistoryRecord toRemove;
  private final SearchHistoryRecord toAdd;
}
