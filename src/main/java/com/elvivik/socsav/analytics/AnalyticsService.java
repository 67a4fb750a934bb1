package com.elvivik.socsav.analytics;

import com.elvivik.socsav.analytics.device.DeviceInfo;
import com.elvivik.socsav.analytics.event.AnalyticsEvent;
import com.elvivik.socsav.analytics.page.Page;

/**
 * Analytics operations used across the app; implementations decide how each call is sent.
 */
public interface AnalyticsService {

    /**
     * Ends the tracking session.
     */
    void endSession();

    /**
     * Track page view with device info and event.
     *
     * @param deviceInfo  device info
     * @param page        page being viewed
     * @param event event to track
     */
    void trackView(DeviceInfo deviceInfo, Page page, AnalyticsEvent event);

    /**
     * Track event.
     *
     * @param event event to track
     */
    void trackEvent(AnalyticsEvent event);

    /**
     * Track page view.
     *
     * @param page page being viewed
     */
    void trackPage(Page page);

    /**
     * track deep link requests.
     * @param request request to track
     */
    void trackRequest(TrackingRequest request);
}
