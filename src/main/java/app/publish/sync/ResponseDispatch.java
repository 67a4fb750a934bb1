/*
 * Runs on the notification executor to give the publisher's listener a handled response, then the
 * queue size.
 */
package app.publish.sync;

import app.signal.tracking.Event;
import app.signal.tracking.RequestCallback;
import app.signal.tracking.Response;

final class ResponseDispatch implements Runnable
{
    final PublishTask task;
    final Event event;
    final Response response;

    ResponseDispatch( PublishTask task, Event event, Response response )
    {
        this.task = task;
        this.event = event;
        this.response = response;
    }

    @Override
    public final void run()
    {
        RequestCallback listener = task.publisher.listener;
        if ( listener == null )
        {
            return;
        }
        // Read after onSuccess has already deleted a delivered event, so the size excludes it.
        int queueSize = task.publisher.store.getEventCount();
        // The local listener is used so a later clear does not affect this dispatch.
        listener.onSuccess( event, response );
        listener.onQueueChanged( queueSize );
    }
}
