/*
 * Keeps queued events in the events table along with a running count of them. The count is read
 * from the table when the store is built, raised on each insert and lowered only when a delete
 * removes exactly one row. Events are inserted up to the configured maximum, read back oldest
 * first one at a time, and deleted by row id once handled. Every public method is synchronized on
 * the store.
 */
package app.signal.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.signal.tracking.Event;
import app.signal.sdk.SignalConfig;
import app.publish.sync.EventBuilder;
import app.signal.util.Logger;
import app.signal.util.PayloadEncoder;

// Persists queued events in the local database.
public final class EventStore {

	public static EventStore create(DatabaseHelper helper, SignalConfig config) {
		return new EventStore(helper, config);
	}

	private final SQLiteDatabase database;
	private final SignalConfig config;
	private int eventCount = 0;

	private EventStore(DatabaseHelper helper, SignalConfig config) {
		this.config = config;
		database = helper.getWritableDatabase();
		// Starting from the stored row count keeps the queue size right across restarts.
		Long size = DatabaseUtils.queryNumEntries(database, "events");
		eventCount = size.intValue();
	}

	synchronized public final int enqueue(Event e) {
    // When full, the event is dropped without an insert and the unchanged count is returned, e.g.
    // a maximum of 500 with 500 queued returns 500.
    if (eventCount >= config.getMaxQueueSize())
			return eventCount;

		ContentValues vals = new ContentValues();
		vals.put("occurred_on", e.getTimestamp());
		vals.put("event_name",  PayloadEncoder.encode(e.getName()));
		vals.put("parameters",  PayloadEncoder.encode(e.getProperties()));
		vals.put("site_id",     e.getCategory());

		long id = database.insert("events", null, vals);
		// The row id assigned by SQLite becomes the event id, which deleteEvent later uses to
		// remove it.
		e.setId(id);
		eventCount++;
		Logger.verboseFormat("Store", "Event Queued #%d (%d queued)", id, eventCount);
		return eventCount;
	}


	synchronized public final int getEventCount() {
		return eventCount;
	}


	synchronized public final Event loadNextEvent() {
		database.beginTransaction();
		Event retVal = null;
		try {
			// Ordering by occurred_on with limit 1 yields the oldest stored event.
			Cursor cur = database.rawQuery("select rowid,site_id,event_name,parameters,occurred_on from events order by occurred_on limit 1", null);

			if (cur.moveToFirst()) {
				EventBuilder eb = new EventBuilder();
				eb.eventId = Long.parseLong(cur.getString(0));
				eb.siteId = cur.getString(1);
				eb.event = PayloadEncoder.decodeName((cur.getString(2)));
				eb = eb.addAllData(PayloadEncoder.decodeParameters(cur.getString(3)));
				eb.createdAt = cur.getLong(4);

				retVal = eb.build();
			}

			cur.close();
			database.setTransactionSuccessful();

		} catch (Exception ex) {
			// On any failure the transaction is not marked successful and null is returned, the
			// same result as an empty table.
			Logger.errorException("Store", "Failure retrieving events", ex);
		} finally {
			database.endTransaction();
		}

		return retVal;
	}


	synchronized public final void deleteEvent(long id) {
		final String deleteQuery = "rowid=" +  Long.toString(id);

		database.beginTransaction();
		try {
			int rowsDeleted = database.delete("events", deleteQuery, null);
			// The count only drops when a row was really removed, so deleting an unknown id leaves
			// it unchanged.
			if (rowsDeleted == 1) {
				database.setTransactionSuccessful();
				eventCount--;
				Logger.verboseFormat("Store", "Event Deleted #%d (%d queued)", id, eventCount);

			} else {
				Logger.errorFormat("Store", "Delete event failed #%d (%d queued)", id, eventCount);
			}

		} catch (Exception ex) {
			Logger.errorException("Tracker", "Failure deleting event: " + id, ex);

		} finally {
			database.endTransaction();
		}
	}


}
