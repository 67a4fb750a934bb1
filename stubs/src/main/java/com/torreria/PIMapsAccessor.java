// Stand-in for the indoor-maps SDK's entry point: keeps the host and API key that the SDK's feed and product requests go to.
package com.torreria;

import android.content.Context;

public final class PIMapsAccessor {
    private static String host;
    private static String apiKey;

    private PIMapsAccessor() {
    }

    public static synchronized void init(Context context, String host, String apiKey) {
        PIMapsAccessor.host = host;
        PIMapsAccessor.apiKey = apiKey;
    }

    public static synchronized boolean isInitialized() {
        return host != null;
    }

    public static synchronized String getHost() {
        return host;
    }

    public static synchronized String getApiKey() {
        return apiKey;
    }
}
