package com.elvivik.socsav.fragment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.database.DatabaseHelper;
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
            SearchHistoryManager.history.clear();
            SearchHistoryStore store = manager.store;
            // delete all stored search history records
            synchronized (DatabaseHelper.lock) {
                SQLiteDatabase writableDatabase = store.dbHelper.getWritableDatabase();
                try {
                    // Failures are only printed, and the database is closed whether or not the
                    // delete succeeds.
                    nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(writableDatabase).delete(SearchHistoryRecord.class, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                writableDatabase.close();
            }
            // Cleared even if the delete threw, so readers reload the history.
            SearchHistoryManager.loaded = false;
        }
    }
}
