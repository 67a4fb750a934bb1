package app.signal.tracking;

/**
 * Receives the outcome of sending one event.
 */
public interface RequestCallback {
    void onSuccess(Event request, Response response);

    void onFailure(Exception error, Event request);
}
