/*
 * Holds all client state in static fields and provides the entry points. initialize builds the
 * executor, HTTP client and queue worker, then schedules a retry of cached events. logEvent and
 * logEventWithData schedule tasks that build an event and pass it to queueEvent, which puts it on
 * eventQueue for QueueWorker and EventPoster. Shared preferences hold the device id, session key
 * and last_updated time, plus cached payloads under event_ keys. initialize must run before any
 * logging, because executor, siteId and application are unset until then.
 */
package com.welvara.client;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrackingClient {
	private static int cores = Runtime.getRuntime().availableProcessors();
	/**
	 * CacheEventTask stops caching at this count; 4 cores allow 100 events.
	 */
	static int maxCachedEvents = cores * 25;
	/**
	 * -1 means queueEvent puts no limit on eventQueue length.
	 */
	private static int maxQueueLength = -1;
	/**
	 * Milliseconds, used for both the connect timeout and the socket read timeout.
	 */
	private static int connectTimeout = 5000;
	private static boolean debugEnabled = false;
	static boolean verboseLogging = false;
	private static boolean trackingEnabled = false;
	protected static String endpointUrl = "https://waves.acme-analytics.example/wave";
	/**
	 * Once eventQueue holds more than this many events, each newly queued event is also cached; 4
	 * cores give 40.
	 */
	private static int cacheThreshold = cores * 10;
	private static String deviceIdSource = null;
	/**
	 * Empty until buildEventBundle loads or creates the stored id, then reused for later events.
	 */
	private static String deviceId = "";
	/**
	 * Seconds of inactivity after which getSessionKey starts a new session.
	 */
	private static int sessionTimeout = 300;
	protected static HttpClient httpClient;
	private static SharedPreferences preferences;
	static String siteId = null;
	private static String userId = null;
	protected static Application application = null;
	/**
	 * When true, queueEvent drops an event whose id matches one still waiting in eventQueue.
	 */
	protected static boolean preventDuplicates = false;
	static ThreadPoolExecutor executor;
	/**
	 * How long QueueWorker sleeps, in milliseconds, when no pool thread is free.
	 */
	static int idleSleepMillis = 100;

	@SuppressLint("TrulyRandom") private static SecureRandom random = new SecureRandom();
	private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
	/**
	 * Filled by whichever device info method runs first, then returned by both.
	 */
	private static Bundle deviceInfoCache = null;
	
	/**
	 * Filled by queueEvent and by EventPoster after a failure, and drained by QueueWorker.
	 */
	static LinkedBlockingQueue<TrackedEvent> eventQueue = new LinkedBlockingQueue<TrackedEvent>();
	
    /**
     * Unbounded, so once all pool threads are busy, execute queues tasks here instead of rejecting
     * them.
     */
    private static LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
    private final static TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    /**
     * A non-zero value makes EventPoster skip the network request.
     */
    protected static int testMode = 0;
	
	public static void initialize( String siteid, Application application ) {
		siteId = siteid;
		TrackingClient.application = application;
		debugLog("TOTAL CORES: " + cores);
		// Core and maximum sizes are equal, so the pool stays at getPoolSize threads; 8 cores give
		// 4.
		executor = new ThreadPoolExecutor(getPoolSize(), getPoolSize(), 1, keepAliveUnit, taskQueue);
	    PriorityThreadFactory threadFactory = new PriorityThreadFactory();
	    // Set before any task is submitted, so every pool thread comes from this factory.
	    executor.setThreadFactory(threadFactory);
		
		debugLog("Acme Analytics Log Initialization complete with sideId: " + siteId);
		
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

		SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
		sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

        // params goes to the client below, so this read timeout is in place before any request
        // runs.
        HttpConnectionParams.setSoTimeout(params, connectTimeout);
        
        httpClient = new DefaultHttpClient(cm, params);
        
        // Started only after executor and httpClient exist, because the EventPosters it submits
        // use both.
        Thread queueWorker = new Thread(new QueueWorker());
        queueWorker.start();
        
        debugLog("Retry logging cached events");
        
        // Runs on the pool like the logging tasks, so reloaded events can mix with newly logged
        // ones in eventQueue.
        RetryCachedTask retryTask = new RetryCachedTask();
        executor.execute(retryTask);
	}

	public static void logEvent( String action ) {
		if (isReady()) {
			// The event is built later on a pool thread, so its timestamp and session key reflect
			// when the task runs, not when this call was made.
			LogActionTask logTask = new LogActionTask(action);
			executor.execute(logTask);
		}
		else {debugLog("RSClient not initialized, so no events can be logged");}
	}
	
	public static void logEventWithData( String action, JSONObject jsonObj) {
		if (isReady()) {
			// The object is kept by reference and filled in on a pool thread, so later changes
			// made by the caller can appear in the sent event.
			LogEventTask logJSONTask = new LogEventTask(action, jsonObj);
			executor.execute(logJSONTask);
		}
		else {debugLog("RSClient not initialized, so no events can be logged");}
	}

	/**
	 * Each EventPoster reads this when it builds its request, so a change applies to posts started
	 * afterwards.
	 */
	public static void setEndpointUrl(String url) {
		endpointUrl = url;
	}

	/**
	 * Added as user_id to events built after this call; null leaves the field out.
	 */
	public static void setUserId(String userid) {
		userId = userid;
	}
	
	static boolean isReady() {
		return siteId != null && application != null;
	}
	
	/**
	 * Output goes to standard out with an RSClient prefix, and only while debugEnabled is true.
	 */
	static void debugLog( String message ) {
		if (debugEnabled) {
			System.out.println("RSClient: " + message);
		}
	}
	
	/**
	 * The write happens later on the pool, so the entry may not exist yet when this returns.
	 */
	static void cacheEvent( TrackedEvent event ) {
		CacheEventTask cacheTask = new CacheEventTask(event);
		executor.execute(cacheTask);
	}
	
	/**
	 * Runs on the caller's thread, unlike cacheEvent, and uses the same key format that
	 * CacheEventTask writes.
	 */
	static void removeCachedEvent( TrackedEvent event ) {
		if (getPreferences().getString("event_" + event.getEventId(), "") != "") {
			SharedPreferences.Editor editor = getPreferences().edit();
			editor.remove("event_" + event.getEventId());
			editor.commit();
		}
	}
	
	/**
	 * Synchronized so that the duplicate scan, the length check and the add form one step relative
	 * to other queueEvent calls. EventPoster and QueueWorker use eventQueue without this lock.
	 */
	static synchronized void queueEvent( JSONObject event ) {
		TrackedEvent trackedEvent = new TrackedEvent(event);
		if (preventDuplicates) {
			// Ids come from the payload text, so only events with the same serialized JSON that
			// are still waiting in eventQueue count as duplicates.
			long eventId = trackedEvent.getEventId();
			Iterator<TrackedEvent> iter = eventQueue.iterator();
			boolean contains = false;
			while (iter.hasNext()) {
				if (iter.next().getEventId() == eventId) {
					contains = true;
					break;
				}
			}
			if (contains) return;
		}
		// With maxQueueLength 50 and 50 events waiting, the new event is dropped and not cached.
		if ( (maxQueueLength != -1) && (eventQueue.size() >= maxQueueLength) ) {
			debugLog("Max defined calls in queue reached. No more events will be logged unless the queue clears itself out");
		}
		else {
			eventQueue.add(trackedEvent);
			// The event stays queued as well. The cached copy lets RetryCachedTask reload it if
			// the process ends before the post. With 4 cores, the 41st waiting event and every
			// later one is cached.
			if (eventQueue.size() > cacheThreshold) {
				TrackingClient.cacheEvent(trackedEvent);
			}
		}
	}

	/**
	 * Loads the preferences file on first use and keeps it. This dereferences application, so it
	 * throws if called before initialize.
	 */
	static SharedPreferences getPreferences() {
		SharedPreferences prefs;
		if (TrackingClient.preferences != null) prefs = TrackingClient.preferences;
		else {
			// Mode 0 is the private mode, so only this app can read the file.
			prefs = application.getApplicationContext().getSharedPreferences("WelvaRaPref", 0);
			preferences = prefs;
		}
		return prefs;
	}
	
	static Bundle buildEventBundle(String action) {
		// The timestamp is in whole seconds, so 12345678 ms becomes 12345.
		Long timestamp = (System.currentTimeMillis()/1000);
		Bundle bundle = new Bundle();
		String deviceid = "";
		// The device id is taken from memory, then from preferences. Only when neither has one is
		// a random UUID generated and stored, so the id persists across restarts.
		if (deviceId != "") deviceid = deviceId;
		else {
			deviceid = getPreferences().getString("device_id", "");
			if (deviceid == "") {
				SharedPreferences.Editor editor = getPreferences().edit();
				deviceid = UUID.randomUUID().toString();
				editor.putString("device_id", deviceid);
				editor.commit();
				deviceId = deviceid;
			}
			else {
				deviceId = deviceid;
			}
		}
		// The device id is sent under the rsci_vid key.
		bundle.putString("rsci_vid", deviceid);
		// getSessionKey also refreshes last_updated, so every event built extends the session.
		bundle.putString("session_key", getSessionKey(timestamp));
		bundle.putString("action", action);
		if (userId != null) {
			bundle.putString("user_id", userId);
		}
		bundle.putString("site_id", siteId);
		bundle.putString("language", Locale.getDefault().toString());
		bundle.putLong("timestamp", timestamp);
		if (deviceIdSource != null) {bundle.putString("device_id_source", deviceIdSource);}
		return bundle;
	}

	/**
	 * Used below API 13 and reads screen size from the older Display getters. The result is cached
	 * for the life of the process.
	 */
	static Bundle getDeviceInfo() {
		Bundle deviceInfo;
		if (deviceInfoCache != null) deviceInfo = TrackingClient.deviceInfoCache;
		else {
			deviceInfo = new Bundle();
			WindowManager wm = (WindowManager)application.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			deviceInfo.putString("screen_width", String.valueOf(display.getWidth()));
			deviceInfo.putString("screen_height", String.valueOf(display.getHeight()));
			deviceInfo.putString("api_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
			deviceInfo.putString("device", android.os.Build.DEVICE);
			deviceInfo.putString("manufacturer", android.os.Build.MANUFACTURER);
			deviceInfo.putString("model", android.os.Build.MODEL);
			deviceInfo.putString("product", android.os.Build.PRODUCT);
			deviceInfo.putString("sdk_version", "android-1.1.0");
			deviceInfo.putString("os_version", android.os.Build.VERSION.RELEASE);
			
			deviceInfoCache = deviceInfo;
		}
		return deviceInfo;
	}
	
	/**
	 * Returns the same fields as getDeviceInfo plus hardware, with screen size from getSize. If
	 * deviceInfoCache is already set, that bundle is returned instead.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2) static Bundle getExtendedDeviceInfo() { 
		Bundle deviceInfo;
		if (TrackingClient.deviceInfoCache != null) deviceInfo = TrackingClient.deviceInfoCache;
		else {
			deviceInfo = new Bundle();
			WindowManager wm = (WindowManager)application.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			deviceInfo.putString("screen_width", String.valueOf(size.x));
			deviceInfo.putString("screen_height", String.valueOf(size.y));
			deviceInfo.putString("api_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
			deviceInfo.putString("device", android.os.Build.DEVICE);
			deviceInfo.putString("hardware", android.os.Build.HARDWARE);
			deviceInfo.putString("manufacturer", android.os.Build.MANUFACTURER);
			deviceInfo.putString("model", android.os.Build.MODEL);
			deviceInfo.putString("product", android.os.Build.PRODUCT);
			deviceInfo.putString("sdk_version", "android-1.1.0");
			deviceInfo.putString("os_version", android.os.Build.VERSION.RELEASE);
			
			TrackingClient.deviceInfoCache = deviceInfo;
		}
		return deviceInfo;
	}
	
	/**
	 * Copies each top-level bundle value into a new JSON object, turning a nested Bundle one level
	 * deep into a JSON object. Device info is then added under device_info. A value that JSON
	 * rejects is logged and skipped instead of failing the whole event.
	 */
	static JSONObject bundlesToJson( Bundle baseBundle, Bundle deviceInfo) {
		JSONObject json = new JSONObject();		
		for (String key : baseBundle.keySet()) {
			try {
				if (baseBundle.get(key) instanceof Bundle) {
					JSONObject fields = new JSONObject();
					Bundle filledBundle = (Bundle) baseBundle.get(key);
					for (String paramKey : filledBundle.keySet()) {
						try {
							fields.put(paramKey, filledBundle.get(paramKey));
						} catch (JSONException e) {
							debugLog(e.toString());
						}
					}
					json.put(key, fields);
				}
				else {
					json.put(key, baseBundle.get(key));
				}
			} catch (JSONException e) {
				debugLog(e.toString());
			}	
		}
		JSONObject deviceInfoJSON = new JSONObject();
		for (String key : deviceInfo.keySet()) {
			try {
				deviceInfoJSON.put(key, deviceInfo.get(key));
			} catch (JSONException e) {
				debugLog(e.toString());
			}
		}
		try {
			// Written last, so it replaces any device_info key that came from the base bundle.
			json.put("device_info", deviceInfoJSON);
		} catch (JSONException e) {
		}
		return json;
	}
	
	/**
	 * Performs the same conversion as bundlesToJson, but into the caller's object, so base keys
	 * such as action or timestamp overwrite caller keys with those names. Null is replaced by a
	 * new object, which makes null data behave like a plain logEvent.
	 */
	static JSONObject bundlesToJsonInto( Bundle baseBundle, Bundle deviceInfo, JSONObject json) {
		if (json == null) json = new JSONObject();
		
		for (String key : baseBundle.keySet()) {
			try {
				if (baseBundle.get(key) instanceof Bundle) {
					JSONObject fields = new JSONObject();
					Bundle filledBundle = (Bundle) baseBundle.get(key);
					for (String paramKey : filledBundle.keySet()) {
						try {
							fields.put(paramKey, filledBundle.get(paramKey));
						} catch (JSONException e) {
							debugLog(e.toString());
						}
					}
					json.put(key, fields);
				}
				else {
					json.put(key, baseBundle.get(key));
				}
			} catch (JSONException e) {
				debugLog(e.toString());
			}	
		}
		JSONObject deviceInfoJSON = new JSONObject();
		for (String key : deviceInfo.keySet()) {
			try {
				deviceInfoJSON.put(key, deviceInfo.get(key));
			} catch (JSONException e) {
				debugLog(e.toString());
			}
		}
		try {
			json.put("device_info", deviceInfoJSON);
		} catch (JSONException e) {
		}
		return json;
	}	
	
	/**
	 * Returns the stored session key, starting a new random one when the
	 * last activity is older than the session timeout.
	 * @param timestamp current time in seconds
	 * @return session key
	 */	
	private static synchronized String getSessionKey(Long timestamp) {
		String sessionKey;
		Long lastTimestamp = getPreferences().getLong("last_updated", (long) 0L);
		sessionKey = getPreferences().getString("session_key", "");
		SharedPreferences.Editor editor = getPreferences().edit();
		// With last_updated 1000 and a timeout of 300, a call at 1300 keeps the key and a call at
		// 1301 starts a new one. The default of 0 makes the first call start a session.
		if (lastTimestamp + sessionTimeout < timestamp) {
			debugLog("Starting a new session");
			// 130 random bits written in base 32 give a key of up to 26 characters.
			String randomString = new BigInteger(130, random).toString(32);
			sessionKey = randomString;
			editor.putString("session_key", sessionKey);
		}
		// Written even when the session continues, so the timeout counts from the most recent
		// event.
		editor.putLong("last_updated", timestamp);
		editor.commit();
		return sessionKey;
	}	
	
	/**
	 * Half the cores, with a minimum of 1: 1 to 3 cores give 1 thread, and 8 cores give 4.
	 */
	private static int getPoolSize() {
		int poolSize = cores/2;
		if (poolSize<=1) return 1;
		return poolSize;
	}	
	
	
}
