package com.elvivik.socsav.fragment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.db.Database;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.search.SearchHistoryRecord;
import com.elvivik.socsav.search.SearchHistoryStore;

/**
 * Task for clearing the search history.
 */
final class ClearSearchHistoryRunnable implements Runnable {
    /** the instance */
    private static final ClearSearchHistoryRunnable instance = new ClearSearchHistoryRunnable();

    /**
     * Creates an instance of the {@link ClearSearchHistoryRunnable}.
     */
    private ClearSearchHistoryRunnable() { }

    /**
     * Gets the instance.
     * @return the instance
     */
    public static Runnable getInstance() {
        return instance;
    }

    @Override
    public void run() {
        Context context = SocialSavingsApplication.getAppContext();
        if (context != null) {
            SearchHistoryManager manager = new SearchHistoryManager(context);
            // The in-memory recent searches are cleared before the stored records.
            SearchHistoryManager.recentSearches.clear();
            SearchHistoryStore store = manager.store;
            // delete all stored search history records
            synchronized (Database.LOCK) {
                SQLiteDatabase writableDatabase = store.dbHelper.getWritableDatabase();
                try {
                    // Failures are only printed, and the database is closed whether or not the
                    // delete succeeds.
                    f.b.a.d_2.a().a(writableDatabase).a(SearchHistoryRecord.class, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                writableDatabase.close();
            }
            // Set even if the delete threw, so readers reload the history.
            SearchHistoryManager.historyChanged = true;
        }
    }
}
