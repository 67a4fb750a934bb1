/*
 * Holds an advertiser id, a tracking-enabled flag and an app version, all set by the constructor;
 * the flag is a Boolean, so it may be null.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class InitEventsRequestBody
{
    String advertiser_id;
    Boolean advertiser_tracking_enabled;
    String app_version;

    public InitEventsRequestBody(String advertiser_id, Boolean advertiser_tracking_enabled, String app_version) {
        this.advertiser_id = advertiser_id;
        this.advertiser_tracking_enabled = advertiser_tracking_enabled;
        this.app_version = app_version;
    }
}
