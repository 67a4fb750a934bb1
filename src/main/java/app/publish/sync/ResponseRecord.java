/*
 * An immutable result of one publish request. PublishTask.run builds it from the connection's
 * status, message and X-BT count headers and passes it to onSuccess. getDuration returns the event
 * id, which onSuccess uses to delete the event, and getRequest returns the parsed profile data or
 * null. Equality and hashing cover the id, status, details and the two counts but not profileData.
 * Two records that differ only in profile data are therefore equal and hash alike.
 */
package app.publish.sync;

import app.signal.tracking.Response;
import app.signal.tracking.TrackingRequest;

import java.util.Arrays;

public final class ResponseRecord implements Response
{
    private final long id;
    private final int responseCode;
    private final String details;
    private final int tagsFired;
    private final int pagesMatched;
    private final TrackingRequest profileData;

    public ResponseRecord( long id, int responseCode, String details, int tagsFired,
            int pagesMatched, TrackingRequest profileData )
    {
        this.id = id;
        this.responseCode = responseCode;
        this.details = details;
        this.tagsFired = tagsFired;
        this.pagesMatched = pagesMatched;
        this.profileData = profileData;
    }

    public final long getDuration() {
        return id;
    }

    public final int getStatusCode() {
        return responseCode;
    }

    public final TrackingRequest getRequest() {
        return profileData;
    }

    public final int hashCode()
    {

        // Starts at 13 and folds in each value with a multiplier of 29, in fieldValues order, so
        // swapping two values usually changes the hash.
        int result = 13;
        Object[] values = fieldValues();
        for( int i = 0; i < values.length; i++ )
        {
            // details may be null when the connection gives no response message; a null value
            // hashes as zero.
            result = ( 29 * result ) + ( values[i] == null ? 0 : values[i].hashCode() );
        }
        return result;
    }

    public final boolean equals( Object obj )
    {
        boolean result;
        if( obj == null )
        {
            result = false;
        } else if( obj == this )
        {
            result = true;
        } else if( getClass().isAssignableFrom( obj.getClass() ) )
        {

            ResponseRecord that = (ResponseRecord)getClass().cast( obj );
            result = Arrays.equals( fieldValues(), that.fieldValues() );
        } else
        {
            result = false;
        }
        return result;
    }

    public final String toString()
    {
        // Prints only whether profile data is present, not its contents.
        return "{" + getClass().getSimpleName() + " [id:" + id + ", responseCode:"
                + responseCode + ", details:" + details + ", tagsFired:" + tagsFired
                + ", pagesMatched:" + pagesMatched + ", profileData:" + ( profileData != null )
                + "]}";
    }

    private Object[] fieldValues()
    {
        // The values are boxed so Arrays.equals compares them with equals, element by element. A
        // null details on both sides counts as equal.
        Object[] bits = new Object[] { Long.valueOf( id ), Integer.valueOf( responseCode ),
                details, Integer.valueOf( tagsFired ), Integer.valueOf( pagesMatched ), };
        return bits;
    }

}
