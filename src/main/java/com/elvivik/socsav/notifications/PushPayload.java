/*
 * Plain model for a push payload, filled either by Gson from the JSON "data" string or by
 * fromBundle from loose bundle extras.
 */
package com.elvivik.socsav.notifications;

import android.os.Bundle;

public class PushPayload {

    @com.google.gson.annotations.SerializedName("alert")
    String alert;

    /**
     * Without an annotation, Gson still maps this field from the JSON key "url", which matches its
     * field name.
     */
    String url;

    @com.google.gson.annotations.SerializedName("messageSubType")
    String messageSubType;

    @com.google.gson.annotations.SerializedName("parsePushId")
    String parsePushId;

    public PushPayload() {
    }

    private PushPayload(String alert, String messageSubType, String url) {
        this.alert = alert;
        this.messageSubType = messageSubType;
        this.url = url;
    }

    /**
     * Missing keys give null fields, and parsePushId is never set on this path.
     */
    public static PushPayload fromBundle(final Bundle pushBundle) {
        final String alert = pushBundle.getString("alert");
        final String messageSubType = pushBundle.getString("messageSubType");
        final String url = pushBundle.getString("url");
        return new PushPayload(alert, messageSubType, url);
    }
}
