package app.publish.sync;

import app.signal.tracking.TrackingRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * <p>
 *    Immutable profile data: the site id, the uid and data entries, and the
 *    created, modified and expiry times.
 * </p>
 * <p>
 *    Instances are created from a {@link ProfileBuilder}.
 * </p>
 */
public final class ProfileSnapshot implements TrackingRequest
{

	/**
	 * Construct a new immutable instance
	 */
	public ProfileSnapshot( ProfileBuilder builder )
	{
	    siteId = builder.siteId;
        // The builder's map is wrapped, not copied, so later addUid calls on the same builder show
        // through this instance.
        uids = Collections.unmodifiableMap( builder.uids );
        data = Collections.unmodifiableMap( builder.data );
        created = builder.created;
        modified = builder.modified;
        expires = builder.expires;
	}

    private final String siteId;
    private final Map<String,String> uids;
    private final Map<String,String> data;
    private final long created;
    private final long modified;
    private final long expires;

    /**
     * The interface getters map profile fields onto request-named accessors; ProfileStore.save
     * reads them back in this same mapping.
     */
    @Override
    public final String getEndpoint() { return siteId; }

    @Override
    public final Map<String,String> getHeaders() { return uids; }

    @Override
    public final Map<String,String> getParams() { return data; }

    @Override
    public final long getRetryDelay() { return created; }

    @Override
    public final long getTimeout() { return modified; }

    @Override
    public final long getExpiration() { return expires; }

	/**
	 * @return true if given the same data nugget
	 *
	 * @param obj comparison object
	 */
    @Override
    public final boolean equals( Object obj ) {

        boolean result;
        if( obj==null ) {
            result = false;
        } else if( obj==this ) {
            result = true;
        } else if( getClass().isAssignableFrom( obj.getClass() ) ) {

            // isAssignableFrom admits only this final class, so the cast cannot fail.
            ProfileSnapshot that = (ProfileSnapshot)getClass().cast( obj );
            result = Arrays.equals( fieldValues(), that.fieldValues() );

        } else result = false;
        return result;
    }

	/**
	 * @return a hash code for the nugget
	 */
    @Override
    public final int hashCode() {

        int result = 13;
        Object[] bits = fieldValues();
        for( int i=0; i<bits.length; i++ ) {
            // Every field must be non-null here; a snapshot built with a null siteId throws
            // NullPointerException.
            result = (29*result) + bits[i].hashCode();
        }
        return result;
    }

    private Object[] fieldValues() {
        // The longs are boxed so Arrays.equals compares them by value.
        Object[] bits = new Object[] {
                siteId, uids, data, created, modified, expires
        };
        return bits;
    }

	/**
	 * @return a string representation for debugging
	 */
    @Override
    public final String toString() {
        return "{"+getClass().getSimpleName()+" [\n"+
                "siteId:"+siteId+"\n"+
                "created:"+created+"\n"+"modified:"+modified+"\n"+"expires:"+expires+"\n"+
                "-- uids --\n"+uids+"\n"+ 
                "-- data --\n"+data+"]}";
    }

}
