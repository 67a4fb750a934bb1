package com.elvivik.socsav.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.k;
import com.elvivik.socsav.api.target.model.Address;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.data.myoffers.OfferListPosition;
import com.elvivik.socsav.search.SearchHistoryRecord;

import f.b.a.c_2;
import f.b.a.d_2;

import java.util.List;

/**
 * Opens cartwheel.db at VERSION; onCreate runs for a fresh file and onUpgrade when the stored
 * version is lower.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "cartwheel.db";                  // db filename
    private static final int VERSION = 6;                               // db version
    /**
     * Shared monitor for callers that need to serialise database work; nothing in this class takes
     * it.
     */
    public static final Object lock = new Object();
    public final Context context;

    public DatabaseHelper(final Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    static {
        // register a converter for Address, then the stored model classes
        c_2 config = new c_2();
        f.a.a.a.a.a_2 addrAdapter =
            new f.a.a.a.a.a_2<>(new k(), Address.class);
        config.a.b.a.put(Address.class, addrAdapter);
        d_2.a(config.a);

        d_2.a().a(OfferListPosition.class);
        d_2.a().a(SearchHistoryRecord.class);
        d_2.a().a(Location.class);
    }

    /**
     * Runs only when cartwheel.db does not exist yet, then pulls in rows left in older database
     * files.
     */
    @Override
    public final void onCreate(final SQLiteDatabase db) {
        d_2.a()
           .a(db)
           .a();

        migrateLegacyDatabases(db);
    }

    /**
     * Steps are cumulative: a store at version 2 drops CredRecord and then migrates, while one at
     * 4 or 5 only updates its tables.
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        if (oldVersion < 3) {
            db.execSQL("DROP TABLE IF EXISTS CredRecord");
        }
        // Stores below version 4 go through the legacy copy, which updates the tables itself
        // before copying rows.
        if (oldVersion < 4) {
            migrateLegacyDatabases(db);
        } else {
            d_2.a()
               .a(db)
               .b();
        }
    }

    /**
     * Copies rows from offerlist.db and searchhistory.db into this database, then deletes those
     * files; other names in the list are ignored.
     */
    private void migrateLegacyDatabases(final SQLiteDatabase db) {
        // The list is read before any copying, so it reflects the files present at the start.
        final String[] databases = context.databaseList();

        // Tables must exist before copied rows are inserted into them.
        d_2.a().a(db).b();  // create / update the tables

        for (final String database : databases) {
            // copy the contents of the old databases into this one, then delete them
            if (database.equals("offerlist.db")) {
                final SQLiteDatabase olDb = context.openOrCreateDatabase("offerlist.db", 0, null);
                final List olRecords = d_2.a()
                                          .a(olDb)
                                          .b(OfferListPosition.class)
                                          .a()
                                          .b();
                // An empty result skips the insert, but the old file is still deleted.
                if (!olRecords.isEmpty()) {
                    d_2.a()
                       .a(db)
                       .a(olRecords);
                }
                // A failed delete is only logged; since the rows were already copied, a file left
                // behind would be copied again on a later migration.
                try {
                    context.deleteDatabase("offerlist.db");
                } catch (final Exception error) {
                    error.printStackTrace();
                }
            } else if (database.equals("searchhistory.db")) {
                final SQLiteDatabase shDb = context.openOrCreateDatabase("searchhistory.db", 0, null);
                final List shRecords = d_2.a()
                                          .a(shDb)
                                          .b(SearchHistoryRecord.class)
                                          .a()
                                          .b();
                // As with offerlist.db, an empty result skips the insert, but the file is still
                // deleted.
                if (!shRecords.isEmpty()) {
                    d_2.a()
                       .a(db)
                       .a(shRecords);
                }
                try {
                    context.deleteDatabase("searchhistory.db");
                } catch (final Exception error) {
                    error.printStackTrace();
                }
            }
        }
    }
}
