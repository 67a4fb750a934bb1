package app.publish.sync;

import app.signal.tracking.TrackingRequest;

/**
 * A value object that temporarily buffers data while it's being
 * read from a response.
 */
public final class ResponseData {
    
    /**
     * Filled field by field from the connection, then copied into a ResponseRecord.
     */
    long id;
    int responseCode;
    String details;
    int tagsFired;
    int pagesMatched;
    TrackingRequest profileData;

}
