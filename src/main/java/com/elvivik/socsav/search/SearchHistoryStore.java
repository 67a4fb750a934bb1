/*
 * Reads the whole search history from the database, newest timestamp first. It opens a readable
 * connection while holding DatabaseHelper.lock and closes it before returning the list, which was
 * already built from the query results.
 */
package com.elvivik.socsav.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.socsav.database.DatabaseHelper;

import java.util.List;

public final class SearchHistoryStore {
  public SearchHistoryStore(Context context) {
    dbHelper = new DatabaseHelper(context);
  }

  public final List<SearchHistoryRecord> getHistory() {
    synchronized (DatabaseHelper.lock) {
      SQLiteDatabase dbConnection = dbHelper.getReadableDatabase();
      nl.qbusict.cupboard.DatabaseCompartment.QueryBuilder<SearchHistoryRecord> query = nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(dbConnection).query(SearchHistoryRecord.class);
      // Newest entries come first, matching the order in which the manager adds new records at the
      // front.
      query.orderBy("timestamp DESC");
      List<SearchHistoryRecord> entries = query.query().list();
      dbConnection.close();
      return entries;
    }
  }

  public final DatabaseHelper dbHelper;
}
