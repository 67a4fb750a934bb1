/*
 * Sends analytics events through a Tracker client, adding to each event's parameters the current
 * page and deep-link channel data. A background task then adds common app and guest state.
 * trackPage and trackRequest store state that later trackEvent calls read: the page supplies
 * pageType and pageName, and the request supplies channel fields and marks the next page-view
 * event as a deeplink. endSession clears the link context but not the current page. trackView
 * takes the page and device info directly and neither reads nor changes the stored state. Every
 * send is queued as a SendEventTask on one static pool shared by all instances.
 */
package com.elvivik.socsav.analytics.tracking;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.signal.sdk.Tracker;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.TrackingParams;
import com.elvivik.socsav.analytics.TrackingRequest;
import com.elvivik.socsav.analytics.device.DeviceInfo;
import com.elvivik.socsav.analytics.event.AnalyticsEvent;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.Page;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsTracker implements AnalyticsService {
    @NonNull public static final Executor executor;
    @NonNull private static final BlockingQueue<Runnable> workQueue;
    @NonNull private static final ThreadFactory threadFactory;

    static {
        threadFactory = new AnalyticsThreadFactory();
        workQueue = new LinkedBlockingQueue<>(64);
        // Starts with one core thread and adds a second only once the 64-slot queue is full; an
        // idle extra thread ends after one second. When the queue is full and both threads are
        // busy, execute throws RejectedExecutionException.
        executor = new ThreadPoolExecutor(1, 2, 1, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    @NonNull private final Tracker client;
    @NonNull private final TrackingParams visitorSource;
    /**
     * Null until the first trackPage call; while null, trackEvent logs a warning and sends no page
     * fields.
     */
    @Nullable private Page currentPage;
    /**
     * Set by trackRequest and cleared by endSession. While set, every trackEvent adds channel
     * fields from it.
     */
    @Nullable private TrackingRequest linkContext;
    /**
     * True from trackRequest until the next PageViewEvent is tracked, so only that first page view
     * is tagged deeplink.
     */
    private boolean deeplinkPending;

    /**
     * Passes fixed app identity and device values to the client as key/value pairs, once per
     * tracker instance.
     */
    public AnalyticsTracker(@NonNull final Tracker client,
                            @NonNull final TrackingParams visitorSource,
                            @NonNull final DeviceInfo deviceInfo) {
        this.client = client;
        this.visitorSource = visitorSource;

        client.track("_type", "app");
        client.track("appState.osVersion", deviceInfo.getOsVersion());
        client.track("application.platform", "android");
        client.track("application.name", "cartwheel");
        client.track("application.schemaVersion", "1.0.1");
        client.track("application.version", "2.3.2");
        client.track("guest.deviceType", deviceInfo.getPlatform());
        client.track("guest.deviceName", deviceInfo.getDeviceModel());
        client.track("guest.os", deviceInfo.getSdkVersion());
        client.track("guest.screenSize", deviceInfo.getScreenSize());
    }

    @Override
    public void trackEvent(@NonNull final AnalyticsEvent event) {
        // This map is modified in place here and again by SendEventTask on a worker thread.
        final Map<String, String> map = event.toParams();

        // Other event types leave the flag set, so the tag waits for the next page view.
        if (deeplinkPending && event instanceof PageViewEvent) {
            map.put("guest.eventType", "deeplink");
            deeplinkPending = false;
        }

        final String category = event.getCategory();

        if (currentPage != null) {
            map.put("appState.pageType", currentPage.getPageType());
            map.put("appState.pageName", currentPage.getPageName());
        } else {
            timber.log.Timber.tag("Analytics");
            timber.log.Timber.w("Sending event %s with no current page information.", category);
        }

        if (linkContext != null) {
            final TrackingRequest request = linkContext;
            final Map<String, String> queryParams = request.item.getQueryParams();
            if (queryParams.containsKey("afid")) {
                map.put("channel.queryParamAfid", queryParams.get("afid"));
            }
            if (queryParams.containsKey("cpng")) {
                map.put("channel.queryParamCpng", queryParams.get("cpng"));
            }
            if (queryParams.containsKey("ref")) {
                final String ref = queryParams.get("ref");
                map.put("channel.queryParamRef", ref);
                // A ref of tgt_email sets the channel to email, but an enabled request below
                // overrides it with appindex.
                if (ref.equals("tgt_email")) {
                    map.put("channel.marketingChannel", "email");
                }
            }
            if (request.enabled) {
                map.put("channel.marketingChannel", "appindex");
            }
            if (request.label != null) {
                map.put("channel.pushMessage", request.label);
            }
            // Stores the full link URI text, not only its host.
            map.put("channel.referrerDomain", request.item.uri.toString());
        }

        try {
            // new Date() fixes the event time before queueing, so waiting in the queue does not
            // shift guest.systemTime.
            executor.execute(new SendEventTask(client, visitorSource, new Date(), category, map));
        } catch (final RejectedExecutionException e) {
            // When the pool rejects the task, the event is dropped and logged instead of the
            // exception reaching the caller.
            timber.log.Timber.e(e, "Failed to send analytics event.");
        }
    }

    @Override
    public void trackView(@NonNull final DeviceInfo deviceInfo,
                          @NonNull final Page view,
                          @NonNull final AnalyticsEvent event) {
        // Device fields are taken from the argument for this event, not from the values given to
        // the constructor.
        final Map<String, String> params = event.toParams();
        params.put("appState.pageType", view.getPageType());
        params.put("appState.pageName", view.getPageName());
        params.put("appState.osVersion", deviceInfo.getOsVersion());
        params.put("guest.deviceType", deviceInfo.getPlatform());
        params.put("guest.deviceName", deviceInfo.getDeviceModel());
        params.put("guest.os", deviceInfo.getSdkVersion());
        params.put("guest.screenSize", deviceInfo.getScreenSize());

        // Unlike trackEvent, a RejectedExecutionException here is not caught and reaches the
        // caller.
        executor.execute(new SendEventTask(client, visitorSource, new Date(), event.getCategory(), params));
    }

    @Override
    public void trackPage(@NonNull final Page page) {
        currentPage = page;
    }

    @Override
    public void trackRequest(@NonNull final TrackingRequest request) {
        linkContext = request;
        deeplinkPending = true;
    }

    @Override
    public void endSession() {
        // deeplinkPending is left unchanged, so a page view after endSession is still tagged
        // deeplink if none was tracked since trackRequest.
        linkContext = null;
    }
}
