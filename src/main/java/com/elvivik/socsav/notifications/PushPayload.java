package com.elvivik.socsav.notifications;

import android.os.Bundle;

public class PushPayload {

    @com.google.gson.a.c_2(a = "alert")
    String alert;

    /**
     * Has no serialized-name annotation, unlike the other fields, so Gson matches it by field
     * name.
     */
    String url;

    @com.google.gson.a.c_2(a = "messageSubType")
    String messageSubType;

    @com.google.gson.a.c_2(a = "parsePushId")
    String parsePushId;

    public PushPayload() {
    }

    private PushPayload(String alert, String messageSubType, String url) {
        this.alert = alert;
        this.messageSubType = messageSubType;
        this.url = url;
    }

    /**
     * Missing keys leave fields null; parsePushId is never set on this path.
     */
    public static PushPayload fromBundle(final Bundle pushBundle) {
        final String alert = pushBundle.getString("alert");
        final String messageSubType = pushBundle.getString("messageSubType");
        final String url = pushBundle.getString("url");
        return new PushPayload(alert, messageSubType, url);
    }
}
