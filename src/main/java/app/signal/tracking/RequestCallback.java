package app.signal.tracking;

/**
 * Receives the outcome of sending one event.
 */
public interface RequestCallback {
    void onSuccess(Event request, Response response);

    void onFailure(Exception error, Event request);

    /**
     * The queue now holds this many events, after one was queued, sent or dropped.
     */
    default void onQueueChanged(int queueSize) {
    }
}
