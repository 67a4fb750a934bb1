package app.publish.sync;

import app.signal.tracking.RequestCallback;

/**
 * Runs after an event has been queued while a listener is set.
 */
final class PublisherRunnable implements Runnable
{
    final SignalPublisher publisher;
    final int attempt;

    PublisherRunnable( SignalPublisher publisher, int attempt ) {
        this.publisher = publisher;
        this.attempt = attempt;
    }

    @Override
    public final void run() {

        // The listener is read into a local once.
        RequestCallback listener = publisher.listener;
        if( listener != null ) {
            listener.onQueueChanged( attempt );
        }
    }
}
