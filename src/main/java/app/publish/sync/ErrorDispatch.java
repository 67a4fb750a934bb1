/*
 * Posted by PublishTask.onFailure to the notification executor, it hands the exception and the
 * event that failed to the publisher's listener.
 */
package app.publish.sync;

import app.signal.tracking.Event;

final class ErrorDispatch implements Runnable
{
    final PublishTask task;
    final Exception error;
    final Event event;

    ErrorDispatch( PublishTask task, Exception error, Event event )
    {
        this.task = task;
        this.error = error;
        this.event = event;
    }

    @Override
    public final void run()
    {
        task.publisher.listener.onFailure( error, event );
    }
}
