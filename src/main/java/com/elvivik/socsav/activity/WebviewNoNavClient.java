/*
 * WebViewClient for WebviewActivityNoNav that loads every requested URL in the same WebView and
 * hides the activity's loading view.
 */
package com.elvivik.socsav.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebviewNoNavClient extends WebViewClient {
    final WebviewActivityNoNav activity;

    private WebviewNoNavClient(WebviewActivityNoNav activity) {
        this.activity = activity;
    }

    WebviewNoNavClient(WebviewActivityNoNav activity, byte unused) {
        this(activity);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        activity.loadingView.setVisibility(View.GONE);
        // Returning true tells WebView that the host handled the URL; the explicit loadUrl above
        // is what actually loads it.
        return true;
    }
}
