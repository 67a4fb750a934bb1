package com.elvivik.socsav.analytics;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.util.UiUtils;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends view and user events with their item ids to the event logging client.
 */
public final class AnalyticsTracker {

    /**
     * Parameters waiting to be sent with the next tracked offer detail view.
     */
    public HashMap<String, String> trackingParams;
    /**
     * Lazily created singleton; getInstance is synchronized so only one is made.
     */
    private static AnalyticsTracker instance;
    private Context context;
    private PreferenceHelper preferences;


    private AnalyticsTracker(Context context) {
        this.context = context;
        preferences = new PreferenceHelper(this.context);
    }

    public synchronized static AnalyticsTracker getInstance() {
        if (instance == null) {
            // Uses the application-level context so the singleton holds no single activity.
            instance = new AnalyticsTracker(SocialSavingsApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Track screen view
     * @param screenName Screen name
     * @param itemId     Item id of page
     */
    public final void trackPageView(String screenName, String itemId) {
        // Blank screen names are ignored, and nothing is sent.
        if (!UiUtils.isBlank(screenName)) {
            JSONObject jObj = new JSONObject();
            JSONObject json = new JSONObject();
            LinkedList items = new LinkedList<>();
            // The user id is set before each event so the event carries it.
            sendVisitorId();
            try {
                if (screenName.equalsIgnoreCase("offer_detail_view")) {
                    json.put("id", itemId);
                    items.add(json);
                    jObj.put("items", items);

                    // Pending params are used once: consumed by the next offer detail view and
                    // then cleared.
                    if (trackingParams != null && trackingParams.containsKey("rs_oid")) {
                        jObj.put("offer_id", trackingParams.get("rs_oid"));
                    }
                    // Cleared even without "rs_oid", so stale params never reach a later view.
                    trackingParams = null;

                    com.welvara.client.TrackingClient.logEventWithData(screenName, jObj);
                } else if (screenName.equalsIgnoreCase("category_view")) {
                    json.put("category_id", itemId);
                    items.add(json);
                    jObj.put("items", items);
                    com.welvara.client.TrackingClient.logEventWithData(screenName, jObj);

                } else if (screenName.equalsIgnoreCase("collection_view")) {
                    jObj.put("collection_id", itemId);
                    com.welvara.client.TrackingClient.logEventWithData(screenName, jObj);

                } else {
                    // Track generic view event
                    com.welvara.client.TrackingClient.logEvent("view");
                }

            } catch (JSONException ex) {

            }

        }

    }

    /**
     * Track a user event for the given item
     * @param eventName  Event name
     * @param id    given offer id or category id
     */
    public final void trackEvent(String eventName, String id) {
        // Both the name and the id must be non-blank, or nothing is sent.
        if (!UiUtils.isBlank(eventName) && !UiUtils.isBlank(id)) {
            JSONObject jObj = new JSONObject();
            JSONObject json = new JSONObject();
            LinkedList items = new LinkedList<>();
            sendVisitorId();
            try {
                json.put("id", id);
                items.add(json);
                jObj.put("items", items);
                com.welvara.client.TrackingClient.logEventWithData(eventName, jObj);

            } catch (JSONException ex) {

            }

        }
    }


    /**
     * Sets the stored barcode number as user id for the following events.
     */
    private void sendVisitorId(){
        // Only a non-blank stored barcode number is sent as the user id.
        if(preferences != null) {
            String userId = preferences.getString(PreferenceHelper.barcodeNumberKey);
            if (!UiUtils.isBlank(userId)) {
                com.welvara.client.TrackingClient.setUserId(userId);
            }
        }
    }
}
