/*
 * Mutable settings object shared across the SDK. Numeric limits and the endpoint are read through
 * synchronized getters, while on/off flags are volatile fields read directly. Mutators return
 * this, so calls can be chained. The constructor is package-private, and
 * Signal.createDefaultConfig builds one with the system or WebView user agent.
 */
package app.signal.sdk;

import app.signal.util.Logger;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SignalConfig {
    /**
     * Thread-safe map; propertiesView exposes it read-only but still reflects later writes to
     * properties.
     */
    public final Map<String, String> properties = new ConcurrentHashMap<>();
    public final Map<String, String> propertiesView = Collections.unmodifiableMap(properties);
    public final Set<DeviceIdKey> observerView;
    public final String userAgent;
    /**
     * Copy-on-write set suited to rare writes and frequent iteration; observerView is its
     * read-only live view.
     */
    private final Set<DeviceIdKey> observerSet = new CopyOnWriteArraySet<>();
    private String endpoint = "https://s.collector.example/mobile";
    private String defaultSiteId = null;
    private long connectTimeout = 20;
    private long readTimeout = 30;
    private long dataRetention = 2592000;
    private long flushInterval = 10;
    private long sessionTimeout = 15;
    private int maxQueueSize = 1000;
    private int maxBatchSize = 15;
    private int maxRetries = 20;
    public volatile boolean crashReporting = false;
    /**
     * Package-private and read by ActivityLifecycleTracker and Signal.getTracker; when false, no
     * launch, stop, install, upgrade or crash events are tracked.
     */
    volatile boolean eventsEnabled = true;
    public volatile boolean debugEnabled = false;
    public volatile boolean inAppEnabled = false;
    public volatile boolean sessionTracking = false;
    public volatile boolean autoCrashHandler = false;
    public volatile boolean remoteConfig = false;
    public volatile boolean installTracking = false;
    private final String sdkVersion;

    SignalConfig(String signalVersion, String userAgent) {
        this.sdkVersion = signalVersion;
        // Example: agent "Foo/1" with version "3" becomes "Foo/1 SignalAndroid/3".
        this.userAgent = userAgent + " SignalAndroid/" + signalVersion;
        this.observerView = Collections.unmodifiableSet(this.observerSet);
    }

    public final synchronized String getDefaultSiteId() {
        return this.defaultSiteId;
    }

    public final SignalConfig disableLogging() {
        // Changes the process-wide Logger instance rather than this config, so it affects logging
        // everywhere.
        Logger.getInstance().debugEnabled = false;
        return this;
    }

    public final synchronized long getConnectTimeout() {
        return this.connectTimeout;
    }

    public final synchronized long getFlushInterval() {
        return this.flushInterval;
    }

    public final synchronized long getSessionTimeout() {
        return this.sessionTimeout;
    }

    public final synchronized long getDataRetention() {
        return this.dataRetention;
    }

    public final synchronized int getMaxQueueSize() {
        return this.maxQueueSize;
    }

    public final synchronized long getReadTimeout() {
        return this.readTimeout;
    }

    public final synchronized int getMaxBatchSize() {
        return this.maxBatchSize;
    }

    public final synchronized int getMaxRetries() {
        return this.maxRetries;
    }

    public final SignalConfig disableCrashReporting() {
        this.crashReporting = false;
        return this;
    }

    public final SignalConfig disableEvents() {
        this.eventsEnabled = false;
        return this;
    }

    public final SignalConfig enableDebug() {
        this.debugEnabled = true;
        return this;
    }

    public final synchronized String getEndpoint() {
        return this.endpoint;
    }

    public final synchronized SignalConfig setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }
}
