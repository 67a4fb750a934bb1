/*
 * State view controller for the web view screen. Its content and placeholder views are passed to
 * StateViewController, and its retry action reloads the fragment's request.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

import com.elvivik.socsav.ui.common.StateViewController;

final class WebViewConnectionCallback extends StateViewController {

    final WebViewFragment fragment;

    WebViewConnectionCallback(WebViewFragment fragment, View content, View placeholder) {
        super(content, placeholder);
        this.fragment = fragment;
    }

    @Override
    public final void onRetry() {
        fragment.loadRequest();
    }
}
