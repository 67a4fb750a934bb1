package com.elvivik.socsav.search;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;

/**
 * Keeps at most ten distinct terms in memory, newest first, mirrored to the database.
 */
public final class SearchHistoryManager {
  public static LinkedList<SearchHistoryRecord> history = new LinkedList<>();
  public static boolean loaded = false;
  static boolean loading = false;

  public SearchHistoryManager(Context context) {
    store = new SearchHistoryStore(context);

  }

  /**
   * Must only run after history is loaded, or the size limit and duplicate check act on a partial
   * list.
   */
  void insertRecord(SearchHistoryRecord record) {

    // Check for and remove dupes
    SearchHistoryRecord dupe = null;
    for (SearchHistoryRecord entry : history) {
      if (entry.getTerm().equals(record.getTerm())) {
        dupe = entry;
      }
    }
    // Re-entering a term moves it to the front instead of adding a second copy.
    if (dupe != null) {
      history.remove(dupe);
    }

    // Add to the list
    history.addFirst(record);

    // A removed dupe, or else any overflow, is deleted from the DB
    SearchHistoryRecord toRemove = dupe;
    // Overflow is only checked when no duplicate was removed, since then the size did not grow.
    if (dupe == null) {
      // Check for and remove overflow
      if (history.size() > 10) {
        toRemove = history.removeLast();
      }
    }
    // Send off to the DB.
    PersistRecordsTask task = new PersistRecordsTask(this, toRemove, record);
    new Handler().post(task);
  }

  public final void addSearchTerm(String term) {
    SearchHistoryRecord entry = new SearchHistoryRecord(term);

    // Before loading, the term waits in a pending action until the database load finishes.
    if (loaded) {
      insertRecord(entry);
    } else {
      // Create a handler to insert the record once the DB load completes.
      PendingAction handler = new InsertRecordAction(this, entry);

      // Only load if we're not already doing so.
      if (!loading) {
        if (!loaded) {
          loading = true;
          // After the DB is loaded, we'll execute the pending action.
          new Handler().post(new HistoryLoadTask(this, handler));
        } else {
          handler.execute();
        }
      } else {
        // The load is already posted; posted after it, the insert runs on the loaded list.
        new Handler().post(handler::execute);
      }
    }
  }

  public SearchHistoryStore store;
}
