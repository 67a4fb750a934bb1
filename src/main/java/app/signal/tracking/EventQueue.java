/*
 * Accepts events, returning a long per enqueue, and supports flushing or clearing them.
 */
package app.signal.tracking;

public interface EventQueue {
    long enqueue(Event events);

    void flush();

    void clear();
}
