/*
 * Saves the profile data from a server response into the publisher's ProfileStore, on the
 * notification executor rather than the publish thread.
 */
package app.publish.sync;

import app.signal.tracking.Response;

final class ResponseNotifier implements Runnable
{
    final PublishTask task;
    final Response response;

    ResponseNotifier( PublishTask task, Response response )
    {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run()
    {
        task.publisher.profiles.save( response.getRequest() );
    }
}
