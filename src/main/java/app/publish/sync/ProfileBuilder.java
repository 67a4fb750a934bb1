package app.publish.sync;

import app.signal.tracking.TrackingRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A mutable version of {@link ProfileSnapshot}
 */
public final class ProfileBuilder
{

	/**
	 * The site id of the profile
	 */
    public String siteId = null;

	/**
	 * UID entries
	 */
    Map<String,String> uids = new HashMap<>();

	/**
	 * Data entries
	 */
    Map<String,String> data = new HashMap<>();

	/**
	 * The creation time
	 */
	public long created = 0;

	/**
	 * The modification time
	 */
	public long modified = 0;

	/**
	 * The expiry time
	 */
	public long expires = 0;

	/**
	 * Create an immutable copy from this builder
	 */
    public final TrackingRequest build() {
        // Each call wraps the current maps, so reusing this builder after build changes earlier
        // snapshots.
        return new ProfileSnapshot( this );
    }

	/**
	 * Add a uid
	 *
	 * @param key the uid name
	 * @param value the uid value
	 *
	 * @return the builder
	 */
	public final ProfileBuilder addUid( String key, String value )
    {
        // A repeated key replaces the earlier value.
        uids.put( key, value );
        return this;
    }

	/**
	 * Add a data element
	 *
	 * @param key the data name
	 * @param value the data value
	 *
	 * @return the builder
	 */
    public final ProfileBuilder addData( String key, String value )
    {
        // A repeated key replaces the earlier value.
        data.put( key, value );
        return this;
    }
}
