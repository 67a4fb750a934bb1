/*
 * Checks that SearchHistoryManager's static in-memory history and the SearchHistoryStore database
 * stay in step. Terms are added through the manager, and the main looper is idled so that pending
 * work finishes before the stored rows are read back through a new store. setUp resets the static
 * history and flags so each test starts with empty, unloaded history.
 */
package com.elvivik.socsav.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Config sets the plain Application class so the app's own application class is not started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchHistoryManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SearchHistoryManager.history.clear();
        SearchHistoryManager.loaded = false;
        SearchHistoryManager.loading = false;
    }

    private static List<String> terms(List<SearchHistoryRecord> records) {
        List<String> terms = new ArrayList<>();
        for (SearchHistoryRecord record : records) {
            terms.add(record.getTerm());
        }
        return terms;
    }

    @Test
    public void termsAreKeptInTheDatabaseNewestFirstWithoutRepeatsAndAtMostTen() throws Exception {
        SearchHistoryManager manager = new SearchHistoryManager(app);
        for (int i = 0; i < 12; i++) {
            manager.addSearchTerm("term" + i);
            shadowOf(Looper.getMainLooper()).idle();
            // Keeps consecutive adds at least 2 ms apart.
            Thread.sleep(2);
        }
        // After twelve adds the newest ten, term11 down to term2, are kept; re-adding term5 moves
        // it to the front without duplicating it, leaving term5, term11 to term6, then term4,
        // term3 and term2, which is ten terms.
        manager.addSearchTerm("term5");
        shadowOf(Looper.getMainLooper()).idle();

        List<String> stored = terms(new SearchHistoryStore(app).getHistory());
        assertEquals(10, stored.size());
        assertEquals("term5", stored.get(0));
        assertEquals("term11", stored.get(1));
        assertEquals("term2", stored.get(9));
        assertEquals(stored, terms(SearchHistoryManager.history));
    }

    @Test
    public void termsAddedAndSuggestionsAskedForWhileTheHistoryLoadsAreEachKeptOnce() throws Exception {
        SearchHistoryManager manager = new SearchHistoryManager(app);
        manager.addSearchTerm("stored");
        shadowOf(Looper.getMainLooper()).idle();
        // a new start: the stored term is not in memory yet
        SearchHistoryManager.history.clear();
        SearchHistoryManager.loaded = false;

        manager.addSearchTerm("first");
        manager.addSearchTerm("second");
        // The adds and the suggestion request are all made before the looper runs, while the
        // history is still unloaded.
        HistorySuggestionsCallable.create(new SuggestionRequest(manager, null)).call();
        shadowOf(Looper.getMainLooper()).idle();

        // The loaded term ends up after the two new ones, and each of the three appears only once
        // in memory and in the database.
        assertEquals(Arrays.asList("second", "first", "stored"), terms(SearchHistoryManager.history));
        assertEquals(3, new SearchHistoryStore(app).getHistory().size());
    }
}
