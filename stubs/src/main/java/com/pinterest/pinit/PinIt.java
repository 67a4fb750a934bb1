// Stand-in for the Pinterest PinIt SDK (not served): hands the pin's link, image and description to the Pinterest app.
package com.pinterest.pinit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public final class PinIt {

    private static String partnerId;
    private static boolean debugMode;

    private String url;
    private String imageUrl;
    private String description;
    private PinItListener listener;

    public static void setPartnerId(String id) {
        partnerId = id;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setListener(PinItListener listener) {
        this.listener = listener;
    }

    public void doPinIt(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.pinterest").setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url)
                .putExtra(Intent.EXTRA_SUBJECT, description)
                .putExtra("com.pinterest.EXTRA_IMAGE_URL", imageUrl)
                .putExtra("com.pinterest.EXTRA_PARTNER_ID", partnerId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onException(e);
            }
        }
    }
}
