package app.publish.sync;

import app.signal.tracking.Event;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * <p>
 *     An immutable record of an event tracked by Signal: its id, site id,
 *     name, data and timestamp. Only the id can be changed.
 * </p>
 */
public final class EventRecord implements Event
{

	/**
	 * Saved event name
	 */
	private final String event;

	/**
	 * Event data
	 */
	private final Map<String,String> data;

	/**
	 * Event ID
	 */
    private volatile long eventId;

	/**
	 * Event timestamp
	 */
	private final long timestamp;

	/**
	 * The SiteId for the event
	 */
	private final String siteId;

	/**
	 * Construct an event object
	 *
	 * @param builder the builder holding the event values
	 */
	public EventRecord( EventBuilder builder )
	{

        this.eventId = builder.eventId;
        this.siteId = builder.siteId;
		this.event = builder.event;
		// Wrapped, not copied: changes to the builder's map show through this record.
		this.data = Collections.unmodifiableMap( builder.data );
		this.timestamp = builder.createdAt;
	}

    public final long getId() {
        return eventId;
    }

    /**
     * The id is volatile so an id assigned by the store is seen by other threads.
     */
    public final void setId( long eventId ) {
        this.eventId = eventId;
    }

    public final long getTimestamp() {
        return timestamp;
    }

	/**
	 * @return the event name
	 */
	public final String getName() {
		return event;
	}

	/**
	 * @return the event data
	 */
	public final Map<String,String> getProperties() {
		return data;
	}

    @Override
    public final String getCategory()
    {
        return siteId;
    }

    public final int hashCode() {

		// Every field, siteId and event included, must be non-null or this throws.
		int result = 23;
		Object[] values = fieldValues();
		for( int i=0; i<values.length; i++ ) {
			result = (17*result) + values[i].hashCode();
		}
		return result;
	}

	public final boolean equals( Object obj ) {

		boolean result;
		if( obj==null ) {
			result = false;
		} else if( obj==this ) {
			result = true;
		} else if( getClass().isAssignableFrom( obj.getClass() ) ) {

			// The class is final, so only EventRecord instances reach this cast.
			EventRecord that = (EventRecord)getClass().cast( obj );
			result = Arrays.equals( fieldValues(), that.fieldValues() );

		} else {
			result = false;
		}
		return result;
	}

	public final String toString() {
		return "{"+getClass().getSimpleName()+" [id:"+eventId+", event:"+event+", at:"+timestamp+", siteId:"+siteId+", data:"+data+"]}";
	}

	private Object[] fieldValues() {
		Object[] bits = new Object[] {
			eventId, siteId, event, data, timestamp
		};
		return bits;
	}
}
