/*
 * Writes a list of offer positions to SQLite on whatever thread runs it;
 * OfferPositionIndex.savePositions starts it on a new thread. It reaches the database through the
 * owner's OfferPositionStore.
 */
package com.elvivik.socsav.data.myoffers;

import android.database.sqlite.SQLiteDatabase;

import com.elvivik.socsav.database.DatabaseHelper;

import java.util.List;

final class PositionSaver implements Runnable {

    final OfferPositionIndex owner;

    final List positions;

    PositionSaver(OfferPositionIndex owner, List positions) {
        this.owner = owner;
        this.positions = positions;
    }

    //Clears the stored positions, then writes each new one.
    @Override
    public final void run() {
        OfferPositionStore store = owner.store;
        // The clear and each put take DatabaseHelper.lock separately, so other holders of that
        // lock, such as loadPositions, can run between these steps.
        synchronized (DatabaseHelper.lock) {
            SQLiteDatabase db = store.databaseHelper.getWritableDatabase();
            nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).delete(OfferListPosition.class, null);
            db.close();
        }
        // The positions list is raw, so each element is cast to OfferListPosition as the loop
        // reads it.
        for (OfferListPosition position : (List<OfferListPosition>) positions) {
            OfferPositionStore positionStore = owner.store;
            synchronized (DatabaseHelper.lock) {
                SQLiteDatabase db = positionStore.databaseHelper.getWritableDatabase();
                nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).put(position);
                db.close();
            }
        }
    }
}
