/*
 * Queued event data; the id is its only settable property.
 */
package app.signal.tracking;

import java.util.Map;

public interface Event {

    public long getId();

    public void setId(long id);

    public long getTimestamp();

    public String getName();

    public Map<String, String> getProperties();

    public String getCategory();
}
