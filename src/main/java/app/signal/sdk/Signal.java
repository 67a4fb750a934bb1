/*
 * Entry point that wires the event pipeline once per process and hands out trackers. initialize
 * builds the stores, a publisher that serves as the event queue, the send conditions and the
 * executors. It then installs the crash handler and the activity lifecycle tracker, and
 * getInstance fails until that has happened. getTracker caches one tracker per site id, makes the
 * first one the default used for lifecycle events, and on its first call reports install, upgrade
 * and stored crash events. CrashHandler and ActivityLifecycleTracker reach back into this object
 * through prefs, previousHandler and defaultTracker.
 */
package app.signal.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.WebView;

import app.signal.tracking.EventQueue;
import app.signal.store.EventStore;
import app.signal.store.LocalStore;
import app.signal.store.ProfileStore;
import app.publish.sync.DeviceInfoResolver;
import app.publish.sync.EventSender;
import app.publish.sync.PublishDependencies;
import app.publish.sync.PublishTask;
import app.publish.sync.SignalPublisher;
import app.signal.util.BatteryChecker;
import app.signal.util.Clock;
import app.signal.util.CompositeCondition;
import app.signal.util.Logger;
import app.signal.util.NetworkChecker;
import app.signal.util.ProfileJsonReader;
import app.signal.util.SystemTimeClock;
import app.signal.util.UserIdentity;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public final class Signal {

    /**
     * Default shared preferences; CrashHandler also writes the crash message here.
     */
    final SharedPreferences prefs;
    private static Signal instance = null;
    private final SignalConfig config;
    private final app.signal.tracking.EventQueue queue;
    private final DeviceInfoResolver deviceInfo;
    private final HashMap<String, Tracker> trackers = new HashMap<>();
    private final Marker sessionInfo;
    private final LocalStore persistence;
    private final Logger logger = Logger.getInstance();
    /**
     * Built with this instance so it can reach prefs and previousHandler when a crash occurs.
     */
    private Thread.UncaughtExceptionHandler crashHandler = new CrashHandler(this);
    @Nullable
    volatile Tracker defaultTracker;
    /**
     * Guarded by getTracker's lock, so the launch bookkeeping runs once per instance, not once per
     * tracker.
     */
    private boolean launchTracked;
    Thread.UncaughtExceptionHandler previousHandler;

    private Signal(SignalConfig config, SharedPreferences prefs, EventQueue queue,
                   DeviceInfoResolver deviceInfo, Marker sessionInfo, LocalStore persistence) {
        this.config = config;
        this.prefs = prefs;
        this.queue = queue;
        this.deviceInfo = deviceInfo;
        this.sessionInfo = sessionInfo;
        this.persistence = persistence;
    }

    public static synchronized Signal initialize(Context context,
                                                 SignalConfig config) {
        Context appContext = context.getApplicationContext();

        // Later calls skip all setup and return the existing instance, ignoring the context and
        // config they pass.
        if (instance == null) {
            DeviceInfoResolver deviceInfo = new DeviceInfoResolver(appContext);
            LocalStore store = LocalStore.open(appContext, config);
            ProfileStore profileStore = store.profileStore;
            app.publish.sync.ProfileStore profile = new app.publish.sync.ProfileStore(new SystemTimeClock(), profileStore);
            EventStore evtStore = store.eventStore;
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            ExecutorService exec = Executors.newSingleThreadExecutor();
            Clock clock = new SystemTimeClock();
            CompositeCondition cond = new CompositeCondition(
                    new NetworkChecker(appContext, config),
                    new BatteryChecker(appContext, config),
                    UserIdentity.getInstance(appContext, clock, config)
            );
            SignalPublisher publisher = new SignalPublisher(
                    appContext,
                    config, clock,
                    evtStore, cond,
                    executor, exec,
                    new PublishDependencies(config, new ProfileJsonReader(), clock),
                    profile);
            // The first publish pass runs one second after setup on the single-thread scheduled
            // executor.
            executor.schedule(new PublishTask(Objects.requireNonNull(publisher)), 1, TimeUnit.SECONDS);
            SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(appContext);
            // The publisher is passed as the event queue, so events from every tracker and from
            // the lifecycle tracker go to the same publisher.
            instance = new Signal(config, prefs, publisher, deviceInfo, profile, store);
            instance.setCrashHandlerEnabled(true);
            // Lifecycle callbacks exist from API level 14; below that no launch or stop events are
            // sent. The cast requires the application context to be an Application.
            if (Build.VERSION.SDK_INT >= 14) {
                Application value = (Application) appContext;
                ActivityLifecycleTracker tracker =
                        new ActivityLifecycleTracker(config, deviceInfo, publisher);
                value.registerActivityLifecycleCallbacks(tracker);
            }
            Logger.debugFormat("Signal",
                    "SignalSDK init: ver: %s, endpoint: %s", "2.1.1", config.getEndpoint());
        }
        return instance;
    }

    public static synchronized Signal getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must call getInstance(Context, SignalConfig) "
                    + "prior to calling getInstance()");
        }
        return instance;
    }

    public static SignalConfig createDefaultConfig(Context context) {
        Context appContext = context.getApplicationContext();
        // The system user-agent property is preferred; a WebView is created only when that
        // property is empty, to read the browser user agent.
        String userAgent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = new WebView(appContext).getSettings().getUserAgentString();
        }
        return new SignalConfig("2.1.1", userAgent);
    }

    public final void setCrashHandlerEnabled(boolean enabled) {
        // Captures the handler that was active before the first call and never overwrites it, so
        // disabling restores that handler rather than this object's own CrashHandler.
        if (this.previousHandler == null) {
            this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        if (enabled) {
            Thread.setDefaultUncaughtExceptionHandler(
                    this.crashHandler);
        } else {
            Thread.setDefaultUncaughtExceptionHandler(
                    this.previousHandler);
        }
    }

    public final synchronized Tracker getTracker(@Nullable String siteId) {
        String appId = siteId;
        // A null or empty siteId falls back to the configured default; with neither set, the call
        // throws.
        if (TextUtils.isEmpty(siteId)) {
            appId = this.config.getDefaultSiteId();
        }

        if (TextUtils.isEmpty(appId)) {
            throw new NullPointerException("No siteId specified");
        }

        Tracker tracker = this.trackers.get(siteId);
        if (tracker == null) {
            Logger.verboseFormat("Signal", "Creating tracker for: %s", siteId);
            tracker = new EventSender(this.config, appId, this.queue, this.deviceInfo, new SystemTimeClock());
            this.trackers.put(siteId, tracker);
        }

        if (this.defaultTracker == null) {
            this.defaultTracker = tracker;
        }

        // Install, upgrade and crash events are reported once, on the first tracker request
        if (!this.launchTracked) {
            this.launchTracked = true;
            String verStr = this.deviceInfo.resolve(DeviceIdKey.ApplicationVersion);
            SharedPreferences.Editor edit = this.prefs.edit();
            String evtName = null;
            // With no "bt_first_launch" key this is a fresh install, which stores the time and the
            // version. Otherwise a changed version, such as "1.0" to "1.1", sends an upgrade and
            // stores "1.1". A missing stored version is just recorded with no event, and an
            // unchanged version does nothing.
            if (this.prefs.contains("bt_first_launch")) {
                String lastKnown = this.prefs.getString("bt_last_version", null);
                if (!verStr.equals(lastKnown)) {
                    if (lastKnown != null) {
                        evtName = "event:upgrade";
                    }

                    edit.putString("bt_last_version", verStr);
                }
            } else {
                evtName = "event:install";
                edit.putLong("bt_first_launch", System.currentTimeMillis()).putString("bt_last_version", verStr);
            }

            // The bookkeeping above is written even when events are disabled, so enabling them
            // later does not replay an install.
            if (evtName != null && this.config.eventsEnabled) {
                String appName = this.deviceInfo.resolve(DeviceIdKey.ApplicationName);
                tracker.track(
                        evtName,
                        DeviceIdKey.ApplicationName.toString(), appName,
                        DeviceIdKey.ApplicationVersion.toString(), verStr);
            }

            // The stored crash message is removed whether or not it was sent, so a crash is
            // reported at most once.
            if (this.prefs.contains("bt_crash_msg")) {
                if (this.config.eventsEnabled) {
                    String crashMsg = this.prefs.getString("bt_crash_msg", "Unknown");
                    tracker.track("event:crash", DeviceIdKey.ApplicationName.toString(),
                            this.deviceInfo.resolve(DeviceIdKey.ApplicationName),
                            DeviceIdKey.ApplicationVersion.toString(),
                            verStr, "CrashDescription", crashMsg);
                }

                edit.remove("bt_crash_msg");
            }

            // apply() writes to disk asynchronously, but the in-memory prefs already reflect the
            // changes.
            edit.apply();
        }

        return tracker;
    }
}
