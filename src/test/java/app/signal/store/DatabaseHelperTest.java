/*
 * Checks the upgrade from version 2 to 3 on an in-memory database that has the old four-column
 * events table and one queued event.
 */
package app.signal.store;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
  @Test
  public void upgradeFromVersionTwoAddsTheProfileTablesAndKeepsQueuedEvents() {
    SQLiteDatabase db = SQLiteDatabase.create(null);
    db.execSQL("create table events (occurred_on integer, event_name text, parameters text, site_id text)");
    db.execSQL("insert into events values (1, 'event:launch', '', 'site')");

    DatabaseHelper.create(RuntimeEnvironment.getApplication(), true).onUpgrade(db, 2, 3);

    // This insert succeeds only if the upgrade created profile_attr with four columns; the events
    // count of 1 then shows the queued row survived.
    db.execSQL("insert into profile_attr values ('site', 1, 2, 3)");
    Cursor c = db.rawQuery("select count(*) from events", null);
    c.moveToFirst();
    assertEquals(1, c.getInt(0));
    c.close();
  }
}
