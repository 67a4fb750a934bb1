/*
 * Opens the app's SQLite database through Cupboard, which maps registered model classes to tables.
 * The static block configures Cupboard once, when the class loads, so every later cupboard() call
 * here sees the Address converter and the three registered classes. onCreate builds the tables and
 * then pulls rows in from two older database files. onUpgrade may drop an old table, and then
 * either repeats that import or only updates table shapes, depending on the stored version.
 */
package com.elvivik.socsav.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.elvivik.socsav.api.target.model.Address;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.data.myoffers.OfferListPosition;
import com.elvivik.socsav.search.SearchHistoryRecord;

import nl.littlerobots.cupboard.tools.convert.GsonFieldConverter;
import nl.qbusict.cupboard.CupboardBuilder;
import nl.qbusict.cupboard.CupboardFactory;

import java.util.List;

public final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "cartwheel.db";                  // db filename
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the old value, and that value
     * decides which steps run.
     */
    private static final int VERSION = 6;                               // db version
    public static final Object lock = new Object();
    public final Context context;

    public DatabaseHelper(final Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    static {
        // register a converter for Address, then the stored model classes
        CupboardBuilder config = new CupboardBuilder();
        // This is registered before build(), so any Address field of a stored class is written and
        // read as Gson JSON text.
        GsonFieldConverter<Address> addrAdapter =
            new GsonFieldConverter<>(new Gson(), Address.class);
        config.registerFieldConverter(Address.class, addrAdapter);
        CupboardFactory.setCupboard(config.build());

        // Registration has to follow setCupboard so it lands on the configured instance; only
        // registered classes get tables from createTables and upgradeTables.
        CupboardFactory.cupboard().register(OfferListPosition.class);
        CupboardFactory.cupboard().register(SearchHistoryRecord.class);
        CupboardFactory.cupboard().register(Location.class);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        CupboardFactory.cupboard()
           .withDatabase(db)
           .createTables();

        migrateLegacyDatabases(db);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // The checks are independent, so a jump from version 2 to 6 runs both this drop and the
        // import below.
        if (oldVersion < 3) {
            db.execSQL("DROP TABLE IF EXISTS CredRecord");
        }
        // The import also calls upgradeTables, so each branch leaves the tables matching the
        // registered classes; from version 4 on, only the else branch runs.
        if (oldVersion < 4) {
            migrateLegacyDatabases(db);
        } else {
            CupboardFactory.cupboard()
               .withDatabase(db)
               .upgradeTables();
        }
    }

    private void migrateLegacyDatabases(final SQLiteDatabase db) {
        final String[] databases = context.databaseList();

        // This runs before the copy loop so the target tables exist when put() is called.
        CupboardFactory.cupboard().withDatabase(db).upgradeTables();  // create / update the tables

        for (final String database : databases) {
            // copy the contents of the old databases into this one, then delete them
            if (database.equals("offerlist.db")) {
                final SQLiteDatabase olDb = context.openOrCreateDatabase("offerlist.db", 0, null);
                final List olRecords = CupboardFactory.cupboard()
                                          .withDatabase(olDb)
                                          .query(OfferListPosition.class)
                                          .query()
                                          .list();
                // An empty result skips the write, but the old file is still deleted; a failed
                // delete is only logged and the loop goes on.
                if (!olRecords.isEmpty()) {
                    CupboardFactory.cupboard()
                       .withDatabase(db)
                       .put(olRecords);
                }
                try {
                    context.deleteDatabase("offerlist.db");
                } catch (final Exception error) {
                    error.printStackTrace();
                }
            } else if (database.equals("searchhistory.db")) {
                // Same steps as the offer list: copy any SearchHistoryRecord rows into this
                // database, then delete the old file.
                final SQLiteDatabase shDb = context.openOrCreateDatabase("searchhistory.db", 0, null);
                final List shRecords = CupboardFactory.cupboard()
                                          .withDatabase(shDb)
                                          .query(SearchHistoryRecord.class)
                                          .query()
                                          .list();
                if (!shRecords.isEmpty()) {
                    CupboardFactory.cupboard()
                       .withDatabase(db)
                       .put(shRecords);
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
