/*
 * Loops forever on its own thread. While the pool reports a free thread, it takes an event from
 * eventQueue and starts an EventPoster for it on the executor. When every thread is busy, it
 * sleeps for idleSleepMillis and checks again.
 */
package com.welvara.client;

final class QueueWorker implements Runnable {

	@Override
	public final void run() {
		while( true ) {
			if ( ( (TrackingClient.executor.getMaximumPoolSize() - TrackingClient.executor.getActiveCount()) > 0) ) {
				try {
					// take blocks until an event is available.
					EventPoster ep = new EventPoster(TrackingClient.eventQueue.take());
					TrackingClient.executor.execute(ep);
				} catch (InterruptedException e) {
					TrackingClient.debugLog("unable to take from queue");
					e.printStackTrace();
				}				
			}
			else {
				try {
					Thread.sleep(TrackingClient.idleSleepMillis);
				} catch (InterruptedException e) {
					TrackingClient.debugLog("unable to sleep at the moment, should never happen in this case");
					e.printStackTrace();
				}
			}
		}
		
	}
}
