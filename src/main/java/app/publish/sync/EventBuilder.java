package app.publish.sync;

import app.signal.tracking.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * A mutable builder for {@link EventRecord}
 */
public final class EventBuilder {

    /**
     * -1 means no id yet; the publisher treats an id still at -1 after enqueue as rejected.
     */
    public long eventId = -1;

	public String siteId;
	public String event;
	Map<String,String> data = new HashMap<String,String>();
	/**
	 * Defaults to the system time when the builder is made, in milliseconds.
	 */
	public long createdAt = System.currentTimeMillis();

    /**
     * Construct an immutable event object
     */
    public final Event build()
    {
        return new EventRecord( this );
    }

	/**
	 * Add a value to the event data.
	 *
	 * @param key the data key
	 * @param value  the data value
	 *
	 * @return the builder
	 */
    public final EventBuilder addData( String key, String value ) {
		data.put(key, value);
		return this;
	}

	/**
	 * Add all given values to the event data.
	 *
	 * @return the builder
	 */
	public final EventBuilder addAllData( Map<String,String> data ) {
		// Existing keys are overwritten by the given map.
		this.data.putAll( data );
		return this;
	}
}
