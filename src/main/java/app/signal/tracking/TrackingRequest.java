/*
 * One outgoing request: endpoint, headers, parameters, and its retry, timeout and expiration
 * values.
 */
package app.signal.tracking;

import java.util.Map;

public interface TrackingRequest {
    String getEndpoint();

    Map<String, String> getHeaders();

    Map<String, String> getParams();

    long getRetryDelay();

    long getTimeout();

    long getExpiration();
}
