/*
 * Outcome of a sent tracking request: its status code and duration.
 */
package app.signal.tracking;

public interface Response {

    public TrackingRequest getRequest();
    public int getStatusCode();

    public long getDuration();
}
