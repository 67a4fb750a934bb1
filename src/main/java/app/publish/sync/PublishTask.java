/*
 * Makes one publish attempt for the next queued event and chains the next attempt through
 * publisher.scheduleNext. run checks the publisher's condition, loads the oldest event, drops it
 * if it is past the retention window, and otherwise rebuilds it when any stored device-id property
 * no longer matches the device's current value. It then sends the event over HttpURLConnection.
 * The status and any profile data go to onSuccess, and exceptions go to onFailure. These two
 * methods update the publisher's shared failureCount and retryCount, delete delivered or exhausted
 * events, and pick NOW, DELAY or NONE for the next task. Listener and profile work is posted to
 * publisher.executor so it runs off the publish thread.
 */
package app.publish.sync;

import app.signal.tracking.Event;
import app.signal.tracking.RequestCallback;
import app.signal.tracking.Response;
import app.signal.sdk.DeviceIdKey;
import app.signal.util.Logger;
import app.signal.util.PayloadEncoder;
import app.signal.util.ProfileJsonReader;
import app.signal.util.UserIdentity;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 	Sends the next queued event to the Signal server and handles the response. Each run
 * 	is performed by a new PublishTask instance, while the publisher's store and counters
 * 	are shared between all instances.
 * </p>
 * <p>
 * 	Listener notifications are posted to the publisher's notification executor.
 * </p>
 */
public final class PublishTask implements RequestCallback, Runnable
{
    /**
     * The owning publisher
     */
    final SignalPublisher publisher;

    /**
     * Set by the load in run's condition chain and replaced by the rebuilt event once device ids
     * are fixed up.
     */
    private Event pendingEvent;

    public PublishTask( SignalPublisher publisher )
    {
        this.publisher = publisher;
    }

    /**
     * Send the next queued event to the server
     */
    @Override
    public final void run()
    {

        // Any exception that escapes the steps below goes to the outer catch, which logs it and
        // reschedules with DELAY so the task chain keeps going. Examples are a malformed endpoint
        // URL, an openConnection failure, a store error, or a SecurityException from a device-id
        // lookup.
        try
        {
            Logger.verbose( "Signal", "PublishTask.run()" );

            // Assigned only on the valid path; the expired path returns before this is read.
            Event nextEvent;

            /*
             * Don't do anything if the publish condition isn't met yet.
             */
            if( !publisher.settings.isSatisfied() )
            {
                // An unmet condition is not counted as a failure. The task simply runs again after
                // config.getConnectTimeout() seconds, the delay scheduleNext uses for DELAY.
                publisher.scheduleNext( NextAction.DELAY );

                /*
                 * Do nothing if there are no more events
                 */
            } else if( ( pendingEvent = publisher.store.loadNextEvent() ) == null )
            {
                Logger.debug( "Store", "No events in queue" );
                // NONE ends the chain. SignalPublisher.enqueue starts a new task when its enqueue
                // brings the count to 1, and flush starts one while events remain.
                publisher.scheduleNext( NextAction.NONE );

                /*
                 * Post the event to the endpoint
                 */
            } else
            {

                /*
                 * Drop expired events, otherwise ensure device IDs are still correct
                 */
                Event event = pendingEvent;

                // getDataRetention is in seconds, and the 1000L keeps the multiply in long
                // milliseconds. Example: now = 1,000,000 ms and retention = 600 s give a cutoff of
                // 400,000, so an event stamped 399,999 is dropped.
                long expiration = publisher.clock.now() - ( publisher.config
                        .getDataRetention() * 1000L );

                boolean valid = true;
                // The test is strictly less than, so an event stamped exactly at the cutoff is
                // still sent.
                if( event.getTimestamp() < expiration )
                {
                    Logger.debugFormat( "Store",
                            "Event has expired: %d > %d | id: %s | event: %s", event.getTimestamp(),
                            expiration, event.getId(), event.getName() );
                    valid = false;
                }

                // check if we should fixup any device ids
                if( valid )
                {
                    Map<String, String> properties = event.getProperties();
                    Set<String> propertyKeys = properties.keySet();
                    boolean containsDeviceId = false;
                    // deviceIdKeys holds the five DeviceIdKey names SignalPublisher adds in its
                    // constructor. The scan stops at the first match, and events with none of them
                    // skip the fixup entirely.
                    Iterator<String> deviceKeys = publisher.deviceIdKeys.iterator();
                    while( deviceKeys.hasNext() )
                    {
                        if( propertyKeys.contains( deviceKeys.next() ) )
                        {
                            containsDeviceId = true;
                            break;
                        }
                    }

                    if( containsDeviceId )
                    {
                        // A mutable copy is needed because EventRecord exposes its data through an
                        // unmodifiable map.
                        Map<String, String> newProperties = new HashMap<String, String>( properties );
                        boolean fixupRequired = false;

                        // check each device key value and fix up if changed
                        for( Map.Entry<String, String> entry : properties.entrySet() )
                        {
                            // Only device-id keys are looked up again; every other property is
                            // copied unchanged.
                            if( publisher.deviceIdKeys.contains( entry.getKey() ) )
                            {

                                // get value of key
                                DeviceIdKey key = DeviceIdKey.valueOf( entry.getKey() );
                                // The current value is read straight from the key each time, not
                                // through DeviceInfoResolver's cache. A SecurityException here is
                                // not caught locally, so it reaches the outer catch.
                                String newValue = key.getValue( publisher.context );

                                // A stored null value counts as changed unless the current value
                                // is also null.
                                if( entry.getValue() == null ? newValue != null
                                        : !entry.getValue().equals( newValue ) )
                                {
                                    // Example: stored "abc" and current "abd" differ, so the copy
                                    // gets "abd" and the event is rebuilt. Equal values leave
                                    // fixupRequired false.
                                    newProperties.put( key.toString(), newValue );
                                    fixupRequired = true;
                                }
                            }
                        }

                        // if we found changed values, rebuild the event
                        if( fixupRequired )
                        {
                            // The rebuilt event keeps the original id, site id, name and
                            // timestamp; only the data changes. The id matters because onSuccess
                            // later deletes the stored event by that id.
                            EventBuilder newEventBuilder = new EventBuilder();
                            newEventBuilder.eventId = event.getId();
                            newEventBuilder.siteId = event.getCategory();
                            newEventBuilder.event = event.getName();
                            newEventBuilder.addAllData( newProperties );
                            newEventBuilder.createdAt = event.getTimestamp();
                            nextEvent = newEventBuilder.build();
                        } else
                        {
                            nextEvent = event;
                        }
                    } else
                    {
                        nextEvent = event;
                    }
                } else
                {
                    /*
                     * Delete the expired event and move on to the next one
                     */
                    publisher.store.deleteEvent( pendingEvent.getId() );
                    // No request is made for the expired event, and the counters are left alone.
                    // NOW makes the next queued event the next one tried without delay.
                    publisher.scheduleNext( NextAction.NOW );
                    if( publisher.listener != null )
                    {
                        // TaskNotifier reports the queue size after the deletion.
                        publisher.executor.execute( new TaskNotifier( this ) );
                    }
                    return;
                }

                this.pendingEvent = nextEvent;

                /*
                 * Fill in the required headers
                 */
                PublishDependencies callback = publisher.comm;

                // totalAttempts adds both shared counters, which onSuccess resets to 0 after a 200
                // or 204. Example: retryCount 2 and failureCount 1 give an X-BT-Retry value of
                // "3/<now>".
                int retryCount = publisher.retryCount;
                int failureCount = publisher.failureCount;
                int totalAttempts = retryCount + failureCount;

                // The site parameter comes from getCategory, which for an EventRecord is its
                // siteId.
                URL url = new URL( callback.config.getEndpoint() + "?site=" + nextEvent.getCategory() );
                HttpURLConnection c = (HttpURLConnection)url.openConnection();
                c.setRequestProperty( "X-Device-Id", UserIdentity.getTrackingId() );
                c.setRequestProperty( "X-Device-Id-Type",
                        UserIdentity.getTrackingIdType().toString() );
                c.setRequestProperty( "X-BT-Timestamp",
                        Long.toString( nextEvent.getTimestamp() ) );

                // add profile header to request profile data (if install tracking
                // is enabled)
                if( callback.config.installTracking )
                {
                    // Asks the server to send profile data back; the response handling below reads
                    // it only when the X-BT-ProfileData header comes back.
                    c.setRequestProperty( "X-BT-AcceptsProfile", "1" );
                }
                // The Referer header carries the event name.
                c.setRequestProperty( "Referer", nextEvent.getName() );
                c.setRequestProperty( "User-Agent", callback.config.userAgent );

                c.setUseCaches( false );
                // Both values are in seconds, scaled to milliseconds and cast to int. For example,
                // 30 gives 30000 ms.
                c.setConnectTimeout( (int)( callback.config.getFlushInterval() * 1000L ) );
                c.setReadTimeout( (int)( callback.config.getSessionTimeout() * 1000L ) );

                // The retry header is sent only after an earlier failure or retry; a clean first
                // attempt omits it.
                if( totalAttempts > 0 )
                {
                    c.setRequestProperty( "X-BT-Retry", Integer.toString( totalAttempts ) + "/"
                            + Long.toString( callback.clock.now() ) );
                }

                /*
                 * Send the message
                 */
                Logger.debugFormat( "Comm", "Sending request %s ", nextEvent );
                // Failures from here on go to onFailure instead of the outer catch, and the
                // connection is disconnected in every case.
                try
                {

                    /*
                     * Write raw data to the output stream
                     */
                    Map<String, String> fields = nextEvent.getProperties();
                    // With no properties, no body is written and the connection keeps
                    // HttpURLConnection's default method. Setting doOutput in the other branch
                    // makes it send a body.
                    if( fields.size() == 0 )
                    {
                        Logger.debugFormat( "Comm", "Calling Signal: referer: %s, url: %s",
                                nextEvent.getName(), c.getURL() );
                    } else
                    {
                        c.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded" );
                        String payload = PayloadEncoder.encode( fields );

                        /*
                         * Send the payload as raw data
                         */
                        Logger.debugFormat( "Signal",
                                "Calling Signal: referer: %s, url: %s, fields: %d, payload: %d",
                                nextEvent.getName(), c.getURL(), fields.size(), payload.length() );
                        c.setDoOutput( true );
                        // The fixed length has to be set before getOutputStream. It announces the
                        // body length instead of using chunked streaming.
                        c.setFixedLengthStreamingMode( payload.length() );

                        BufferedOutputStream out = new BufferedOutputStream( c.getOutputStream() );
                        PrintWriter writer = new PrintWriter( out );
                        writer.write( payload );
                        writer.flush();
                        // Closing the writer also closes the buffered stream and the connection's
                        // output stream.
                        writer.close();
                    }

                    /*
                     * Process the response
                     */
                    ResponseData data = new ResponseData();

                    /*
                     * Read profile data if the server sent any
                     */
                    int statusCode = c.getResponseCode();
                    // Profile data is read only for a 200 carrying the header. A 204, or a 200
                    // without it, leaves profileData null, so onSuccess skips ResponseNotifier.
                    if( statusCode == 200
                            && c.getHeaderField( "X-BT-ProfileData" ) != null )
                    {
                        InputStream in = c.getInputStream();
                        try
                        {
                            // A parse failure is only logged. The response is still reported to
                            // onSuccess, just without profile data.
                            data.profileData = ProfileJsonReader.parseProfile( in );
                        } catch( Exception e )
                        {
                            Logger.errorException( "Signal", "Failed to parse response message", e );
                        } finally
                        {
                            in.close();
                        }
                    }

                    /*
                     * Go ahead and process the response
                     */
                    data.id = nextEvent.getId();
                    data.responseCode = statusCode;
                    data.details = c.getResponseMessage();
                    // A missing or non-numeric header yields the default 0.
                    data.tagsFired = c.getHeaderFieldInt( "X-BT-Fired-Tag-Count", 0 );
                    data.pagesMatched = c.getHeaderFieldInt( "X-BT-Matched-Page-Count", 0 );

                    // onSuccess runs on this task's thread; only its notifications are posted to
                    // the executor.
                    onSuccess( nextEvent, new ResponseRecord( data.id, data.responseCode,
                            data.details, data.tagsFired, data.pagesMatched, data.profileData ) );
                } catch( Exception e )
                {
                    Logger.errorException( "Signal", "Failed to send message", e );
                    onFailure( e, nextEvent );
                } catch( Throwable t )
                {
                    Logger.errorException( "Signal", "Failed to send message (throwable)", t );
                    onFailure( new RuntimeException( t ), nextEvent );
                } finally
                {
                    c.disconnect();
                }
            }
        } catch( Exception e )
        {
            Logger.errorException( "Signal", "Task Failure", e );

            publisher.scheduleNext( NextAction.DELAY );
        }
    }

    /**
     * Maps the status code to what happens to the event and to the next task. A 200 or 204 deletes
     * the event and resets both counters. A 500 or 501 delays until the retry limit, then deletes.
     * A 502, 503 or 504 keeps the event and delays. Any other code keeps the event and schedules
     * nothing. After that it schedules, saves any profile data, and notifies the listener.
     */
    @Override
    public final void onSuccess( Event event, Response response )
    {

        /*
         * Determine what to do based on status code
         */
        Logger.debugFormat( "Signal", "Response received: %s", response );
        // NOW is the default, so a success or an exhausted retry moves straight on to the next
        // event.
        NextAction action = NextAction.NOW;
        switch( response.getStatusCode() )
        {

            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_NO_CONTENT:

                /*
                 * Success - delete the request and schedule the next update.
                 */
                publisher.store.deleteEvent( response.getDuration() );
                publisher.failureCount = 0;
                publisher.retryCount = 0;
                break;

            /*
             * When retrying, trigger a delayed publish. Fail the message
             * out if retry fails.
             */
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
            case HttpURLConnection.HTTP_NOT_IMPLEMENTED:

                /*
                 * Fail the message after retry count is exceeded
                 */
                if( publisher.retryCount++ < publisher.config.getMaxRetries() )
                {
                    Logger.debugFormat( "Signal", "Retrying message: %d", response.getDuration() );
                    action = NextAction.DELAY;
                } else
                {
                    Logger.debugFormat( "Signal", "Request exceeded retry(%d): %d",
                            publisher.config.getMaxRetries(), response.getDuration() );
                    // Only retryCount is reset here; failureCount keeps its value.
                    publisher.retryCount = 0;
                    publisher.store.deleteEvent( response.getDuration() );
                }
                break;

            /*
             * Gateway errors and unavailability: count the failure and
             * trigger a delayed publish.
             */
            case HttpURLConnection.HTTP_BAD_GATEWAY:
            case HttpURLConnection.HTTP_UNAVAILABLE:
            case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:

                // The event stays queued and is sent again after the delay.
                publisher.failureCount = publisher.failureCount + 1;
                action = NextAction.DELAY;
                break;

            /*
             * Unexpected status: don't schedule another update.
             */
            default:
                Logger.debugFormat( "Signal", "Unexpected response: %d for %d",
                        response.getStatusCode(), response.getDuration() );

                // The event is not deleted, and no task is scheduled until flush, or an enqueue
                // that brings the count to 1, starts one.
                action = NextAction.NONE;
                break;
        }

        /*
         * Clean up
         */
        publisher.scheduleNext( action );

        /*
         * Pass received profile data on
         */
        if( response.getRequest() != null )
        {
            // ResponseNotifier saves the profile data to publisher.profiles on the executor
            // thread.
            publisher.executor.execute( new ResponseNotifier( this, response ) );
        }

        /*
         * Notify outer listeners
         */
        if( publisher.listener != null )
        {
            publisher.executor.execute( new ResponseDispatch( this, event, response ) );
        }
    }

    /**
     * Counts the failure and retries after a delay. The event was never deleted, so the same event
     * is sent again, and failureCount feeds the X-BT-Retry header of that attempt.
     */
    @Override
    public final void onFailure( Exception error, Event event )
    {
        publisher.failureCount = publisher.failureCount + 1;
        Logger.debugException( "Signal", "Error occurred", error );

        /*
         * Clean up
         */
        publisher.scheduleNext( NextAction.DELAY );

        /*
         * Dispatch the error
         */
        if( publisher.listener != null )
        {
            publisher.executor.execute( new ErrorDispatch( this, error, event ) );
        }
    }
}
