/*
 * Reports the event store's current size to the publisher's listener, if one is still set when it
 * runs; PublishTask posts it after dropping an expired event.
 */
package app.publish.sync;

import app.signal.tracking.RequestCallback;

final class TaskNotifier implements Runnable
{
    final PublishTask task;

    TaskNotifier( PublishTask task )
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        RequestCallback listener = task.publisher.listener;
        if( listener != null )
        {
            listener.onQueueChanged( task.publisher.store.getEventCount() );
        }
    }
}
