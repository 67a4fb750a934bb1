/*
 * Reads stored offer positions from SQLite through Cupboard. loadPositions and PositionSaver both
 * hold DatabaseHelper.lock from opening the database to closing it, so they never use it at once.
 */
package com.elvivik.socsav.data.myoffers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.socsav.database.DatabaseHelper;

import java.util.List;

/**
 * Persists OfferListPosition data in SQLite.
 */
public final class OfferPositionStore {

    final DatabaseHelper databaseHelper;

    public OfferPositionStore(Context context) {
        this.databaseHelper = new DatabaseHelper(context);
    }

    /**
     * Loads the stored position of each offer.
     */
    public List<OfferListPosition> loadPositions() {
        synchronized (DatabaseHelper.lock) {
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            // Returns every stored OfferListPosition row, in no order set here; the database is
            // closed before the list is returned.
            List<OfferListPosition> result = nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).query(OfferListPosition.class).query().list();
            db.close();
            return result;
        }
    }

}
