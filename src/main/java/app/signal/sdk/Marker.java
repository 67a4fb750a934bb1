/*
 * Empty marker type; Signal holds its session info object only as this type.
 */
package app.signal.sdk;

public interface Marker {
}
