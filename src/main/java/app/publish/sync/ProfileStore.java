/*
 * Keeps the current profile both in memory and in the database. The constructor fills the cache
 * from the stored profile. save swaps the cache first, then rewrites the stored rows in one
 * transaction: it clears both tables, inserts one profile_attr row holding the endpoint and three
 * time values, and adds one profile_data row for each param and each header. save is synchronized,
 * so two saves can't interleave their deletes and inserts. The profile field is volatile, so other
 * threads see the latest value.
 */
package app.publish.sync;

import android.content.ContentValues;

import app.signal.tracking.ProfileSource;
import app.signal.tracking.TrackingRequest;
import app.signal.sdk.Marker;
import app.signal.util.Clock;
import app.signal.util.Logger;

import java.util.Map;

/**
 * Caches and maintains the current user's {@link ProfileSnapshot}
 */
public final class ProfileStore implements Marker
{
    /**
     * Profile data currently held in memory
     */
    private volatile TrackingRequest profile;

    private volatile ProfileSource pendingBuilder = null;

    private Clock settings;

    /**
     * Its db handle is used directly to run the transaction in save.
     */
    private final app.signal.store.ProfileStore database;

    /**
     * Create the store and load the cached profile.
     *
     * @param settings     the clock
     * @param database      the profile database
     */
    public ProfileStore( Clock settings, app.signal.store.ProfileStore database )
    {

        this.settings = settings;
        this.database = database;

        // Populate cache with profile
        this.profile = database.loadProfile();
        Logger.debugFormat( "Store", "Profile Data Loaded: %s", profile );
    }

    /**
     * Update the profile data
     *
     * @param profile the new profile
     */
    public final synchronized void save( TrackingRequest profile )
    {

        /*
         * Cache the new profile
         */
        this.profile = profile;

        /*
         * Replace the stored profile attributes and data
         */
        database.db.beginTransaction();
        // Any exception from the deletes or inserts is logged and swallowed. save therefore never
        // throws for a write failure, and the cached profile set above is kept even then.
        try
        {
            // do deletes
            database.db.delete( "profile_attr", null, null );
            database.db.delete( "profile_data", null, null );

            // insert profile data
            ContentValues profileValues = new ContentValues();
            // For a ProfileSnapshot, getRetryDelay, getTimeout and getExpiration return created,
            // modified and expires, so these columns hold those three times.
            profileValues.put( "site_id", profile.getEndpoint() );
            profileValues.put( "create_date", profile.getRetryDelay() );
            profileValues.put( "modified_date", profile.getTimeout() );
            profileValues.put( "expire_date", profile.getExpiration() );
            database.db.insert( "profile_attr", null, profileValues );

            // insert params
            for( Map.Entry<String, String> entry : profile.getParams().entrySet() )
            {
                ContentValues dataValues = new ContentValues();
                // Params and uids share the profile_data table; this tag and the "uid" tag below
                // are the only way to tell them apart.
                dataValues.put( "data_type", "data" );
                dataValues.put( "profile_key", entry.getKey() );
                dataValues.put( "profile_value", entry.getValue() );
                // The insert result is only logged, never checked, so a failed row insert doesn't
                // stop the loop.
                long result = database.db.insert( "profile_data", null, dataValues );
                Logger.verboseFormat( "Store", "Insert profile data: %s->%s | %d", entry.getKey(),
                        entry.getValue(), result );
            }

            // insert headers
            for( Map.Entry<String, String> entry : profile.getHeaders().entrySet() )
            {
                ContentValues dataValues = new ContentValues();
                dataValues.put( "data_type", "uid" );
                dataValues.put( "profile_key", entry.getKey() );
                dataValues.put( "profile_value", entry.getValue() );
                long result = database.db.insert( "profile_data", null, dataValues );
                Logger.verboseFormat( "Store", "Insert profile uid: %s->%s | %d", entry.getKey(),
                        entry.getValue(), result );
            }

            // end transaction
            database.db.setTransactionSuccessful();
        } catch( Exception e )
        {
            Logger.errorException( "Store", "Failure saving profile data", e );
        } finally
        {
            // Runs whether or not an exception occurred, so the transaction is never left open. It
            // is marked successful only if every delete and insert returned without throwing.
            database.db.endTransaction();
        }

        Logger.debugFormat( "Store", "Profile Data Updated: %s", profile );

        if( pendingBuilder != null )
        {
            ProfileSource builder = pendingBuilder;
        }
    }
}
