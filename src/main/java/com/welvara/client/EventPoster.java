/*
 * Sends one event to the collection endpoint as a form-encoded POST, with the payload JSON in a
 * single "wave" field. It runs on the executor for each event that QueueWorker takes from
 * eventQueue. On success it deletes the event's cached copy. On any failure it schedules a cache
 * write and puts the event back on eventQueue, so QueueWorker posts it again later. A non-zero
 * testMode replaces the network call with fixed outcomes.
 */
package com.welvara.client;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class EventPoster implements Runnable {
	final TrackedEvent event;

	EventPoster(TrackedEvent event) {
		this.event = event;
	}

	@Override
	public final void run() {

		TrackingClient.debugLog("attempting to log event: " + event.getEventId());

		HttpPost postmethod = new HttpPost(TrackingClient.endpointUrl);
		BasicNameValuePair nameValuePair = new BasicNameValuePair("wave", event.payload.toString());
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		nameValuePairs.add(nameValuePair);
		
		try {
			// The JSON text is percent-encoded as the value of the wave form field.
			postmethod.setEntity( new UrlEncodedFormEntity(nameValuePairs) );
		}
		catch (UnsupportedEncodingException e) {
			System.out.println( "An Exception given because of UrlEncodedFormEntity argument :" + e );
			e.printStackTrace();
			TrackingClient.removeCachedEvent(event);
			TrackingClient.debugLog("Log Invalid for " + event.getEventId());
			TrackingClient.debugLog(e.getMessage());
		}

		// Non-zero test modes skip the request: 1 acts as success, 2 as failure, 3 caches and drops the event
		if (TrackingClient.testMode == 1) {
			TrackingClient.removeCachedEvent(event);
			TrackingClient.debugLog("Log Success for " + event.getEventId());
			if (TrackingClient.verboseLogging) {TrackingClient.debugLog(event.payload.toString());}
		}
		else if (TrackingClient.testMode == 2) {
			TrackingClient.cacheEvent(event);
			// Requeuing lets QueueWorker take the event again, so in this mode it keeps going
			// round the post cycle.
			TrackingClient.eventQueue.add(event);
		}
		else if (TrackingClient.testMode == 3) {
			TrackingClient.debugLog("Object being cached and removed");
			TrackingClient.cacheEvent(event);
			// Nothing adds the event back here, so it survives only as the cached copy that
			// RetryCachedTask reloads at the next initialize.
			TrackingClient.eventQueue.remove(event);
			TrackingClient.debugLog("logObject removed from active queue. Remaining:  "+TrackingClient.eventQueue.size());
		}
		else {
			try {
				// httpClient is shared by all executor threads and sits on the thread-safe
				// connection manager built in initialize.
				HttpResponse response = TrackingClient.httpClient.execute(postmethod);
				// The response body is read fully, which frees the pooled connection. A reply
				// outside the 2xx range is handled as a failure.
				EntityUtils.toString(response.getEntity());
				int status = response.getStatusLine().getStatusCode();
				if (status < 200 || status >= 300) {
					throw new IOException("Unexpected status code: " + status);
				}
				// The cache key comes from the payload hash, so this removes a copy written either
				// by queueEvent or after an earlier failed post.
				TrackingClient.removeCachedEvent(event);
				TrackingClient.debugLog("Log Success for " + event.getEventId());
				if (TrackingClient.verboseLogging) {TrackingClient.debugLog(event.payload.toString());}
			} catch (ClientProtocolException e) {
				TrackingClient.debugLog("First Exception due to HttpResponese :" + e.getMessage());
				TrackingClient.cacheEvent(event);
				TrackingClient.eventQueue.add(event);
			} catch (IOException e) {
				// This also covers connect and read timeouts and the status error thrown above for
				// a non-2xx reply.
				TrackingClient.debugLog("Second Exception due to HttpResponse :" + e.getMessage());
				TrackingClient.cacheEvent(event);
				TrackingClient.eventQueue.add(event);
			} catch (Exception e) {
				// A runtime error from the request still leads to a retry instead of escaping the
				// task.
				TrackingClient.debugLog("Generic Exception due to HttpResponse :" + e.getMessage());
				TrackingClient.cacheEvent(event);
				TrackingClient.eventQueue.add(event);
			}
		}
	}
}
