package app.publish.sync;

import android.content.Context;

import app.signal.tracking.Event;
import app.signal.tracking.EventQueue;
import app.signal.tracking.RequestCallback;
import app.signal.sdk.DeviceIdKey;
import app.signal.sdk.SignalConfig;
import app.signal.store.EventStore;
import app.signal.util.Clock;
import app.signal.util.Condition;
import app.signal.util.Logger;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 	Queues events and schedules {@link PublishTask} instances that send them to the Signal server.
 * </p>
 */
public final class SignalPublisher implements EventQueue
{

	/**
	 * Response callback listener
	 */
	volatile RequestCallback listener = null;
	
	/**
	 * Worker state
	 */
	private volatile PublisherState state = PublisherState.INITIALIZING;

	/**
	 * Failed requests since last success
	 */
	int failureCount = 0;

	/**
	 * Retry counter for server errors (500/501)
	 */
	int retryCount = 0;

	/**
	 * Keys for device ID fields
	 */
	final Set<String> deviceIdKeys = new HashSet<String>();

    final Context context;

    final SignalConfig config;

	final Clock clock;

	/**
	 * Event queue storage
	 */
	final EventStore store;

	/**
	 * The condition that must hold before publishing
	 */
	final Condition settings;

	/**
	 * The schedule execution service
	 */
	private final ScheduledExecutorService scheduler;

	/**
	 * Executor service for notifications
	 */
	final ExecutorService executor;

	/**
	 * Dependencies used to build the request
	 */
	final PublishDependencies comm;

	final ProfileStore profiles;

	/**
	 * Create a new worker
	 *
	 * @param context		   the context
	 * @param config		   the configuration
	 * @param clock			   the clock
	 * @param store			   the event store
	 * @param settings			   publish condition
	 * @param scheduler	   worker thread pool
	 * @param executor	   notification thread pool
	 * @param comm			request dependencies
	 * @param profiles		   profile store
	 */
	public SignalPublisher(
	        Context context,
	        SignalConfig config,
			Clock clock, EventStore store,
			Condition settings,
			ScheduledExecutorService scheduler,
			ExecutorService executor,
			PublishDependencies comm,
			ProfileStore profiles )
	{

        this.context = context;
		this.config = config;
		this.clock = clock;
		this.store = store;
		this.settings = settings;
		this.scheduler = scheduler;
		this.executor = executor;

		this.comm = comm;
		this.profiles = profiles;

		// PublishTask uses this set both to detect device id properties and to map each key back
		// through DeviceIdKey.valueOf, so entries must be enum names.
		this.deviceIdKeys.add( DeviceIdKey.DeviceId.toString() );
		this.deviceIdKeys.add( DeviceIdKey.DeviceIdMD5.toString() );
		this.deviceIdKeys.add( DeviceIdKey.DeviceIdSHA1.toString() );
		this.deviceIdKeys.add( DeviceIdKey.DeviceIdSHA256.toString() );
		this.deviceIdKeys.add( DeviceIdKey.DeviceIdType.toString() );
	}

	/**
	 * Store the event and launch a publish task if needed
	 */
	public final long enqueue( Event message ) {

		/*
		 * Store the message and launch a publish task if needed
		 */
		Logger.debugFormat( "Signal", "Publishing request: %s", message );
		// The store marks a rejected message by leaving its id at -1; count is the queue size
		// after the attempt.
		int count = store.enqueue( message );
		if( message.getId()==-1 ) {
			Logger.debugFormat( "Store", "Message rejected, queue full: %d", count );
		} else {

			/*
			 * If this is the only queued message, launch a task
			 */
			if( count==1 ) {
				Logger.verbose( "Signal", "Launching task" );
				scheduleTask( 0 );
			}

			/*
			 * Notify listener
			 */
			if( listener!=null ) {
				// The listener runnable goes on the scheduler, not the notification executor.
				scheduler.execute( new PublisherRunnable( this, count ) );
			}
		}
		
		return message.getId();
	}

	/**
	 * Start publishing again if there's any data in the queue
	 */
	public final void flush() {

		/*
		 * Start scheduling again. Note that if a task is currently running,
		 * it's going to decide for itself (at completion) whether to publish.
		 */
		if( state==PublisherState.PAUSED ) {
			// Only PAUSED becomes RUNNING; an INITIALIZING publisher stays so and scheduleTask
			// below drops the request.
			state = PublisherState.RUNNING;
		}
		if( store.getEventCount()>0 ) {
			Logger.verbose( "Signal", "Publisher resumed - starting task" );
			scheduleTask( 0 );
		} else {
			Logger.verbose( "Signal", "Publisher resumed" );
		}
	}

	/**
	 * Pause publishing. Does not interrupt any existing task.
	 */
	public final void clear() {
		Logger.verbose( "Signal", "Publisher paused" );
		state = PublisherState.PAUSED;
	}

	/**
	 * Schedule a publish task unless the publisher is still initializing.
	 * 
	 * @param seconds the delay in seconds
	 */
	private void scheduleTask( long seconds ) {
		// While initializing nothing is scheduled; the state leaves INITIALIZING only in
		// scheduleNext, so some task must already be running.
		if( state==PublisherState.INITIALIZING ) {
			Logger.verbose( "Signal", "Task rejected - SDK initializing" );
		} else {
			if( seconds>0 ) {
				scheduler.schedule( new PublishTask(this), seconds, TimeUnit.SECONDS );
			} else {
				scheduler.execute( new PublishTask(this) );
			}
		}
	}

	/**
	 * Schedule the next task execution according to the given action. Marks the
	 * publisher as running once initialization is complete.
	 */
	final void scheduleNext( NextAction action ) {

		// Completing any task, even one that sent nothing, ends initialization.
		if( state==PublisherState.INITIALIZING ) {
			Logger.verbose( "Signal", "Publisher init complete" );
			state = PublisherState.RUNNING;
		}

		/*
		 * Make decisions based on the action
		 */
		switch( action ) {

		/*
		 * Schedule after a delay
		 */
			case DELAY:
				// The connect timeout value is used as the delay in seconds between attempts.
				long delay = config.getConnectTimeout();
				
				/*
				 * Schedule the next task (the pause state is ignored in debug mode)
				 */
				if( config.debugEnabled || state != PublisherState.PAUSED ) {
					Logger.debugFormat( "Signal", "Scheduling next update: %d sec", delay );
					scheduleTask( delay );
				} else {
					Logger.debugFormat( "Signal", "Paused, or would schedule next update: %d sec", delay );
				}
				break;

		/*
		 * Schedule a new task with no delay
		 */
			case NOW:
				if( config.debugEnabled || state != PublisherState.PAUSED ) {
					Logger.debug( "Signal", "Scheduling next update: Now" );
					scheduleTask( 0 );
				} else {
					Logger.debug( "Signal", "Paused, or would schedule next update" );
				}
				break;

		/*
		 * Do nothing
		 */
			case NONE:
				// With NONE the chain stops until enqueue sees a queue of one or flush is called.
				Logger.debug( "Signal", "Not scheduling next update" );
				break;
		}
	}
}
