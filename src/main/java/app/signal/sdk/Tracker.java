/*
 * Records named events; the varargs form takes alternating keys and values.
 */
package app.signal.sdk;

import java.util.Map;

public interface Tracker {
    void track(String name, String value);

    void track(String name, Map<String, String> attributes);

    void track(String name, String... pairs);
}
