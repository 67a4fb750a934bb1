/*
 * WebViewClient that records whether a page load failed. When the page finishes, it either shows
 * the fragment's error state or marks the fragment loaded and makes the web view visible.
 */
package com.elvivik.socsav.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.ui.common.LoadState;
import com.elvivik.socsav.util.ToastUtils;

final class WebViewFragmentClient extends WebViewClient {

    /**
     * Set either when the network is missing at page start or by onReceivedError. Nothing in this
     * class clears it, so once it is set, later finished pages also show the error state.
     */
    boolean hasError = false;

    final WebViewFragment fragment;

    WebViewFragmentClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Content is shown even when offline. The failure is only recorded here and is acted on in
        // onPageFinished.
        if (!SocialSavingsApplication.isNetworkAvailable()) {
            ToastUtils.showNoNetworkError();
            hasError = true;
        }

        fragment.showContent();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (hasError) {
            fragment.showErrorState();
        }
        else {
            // stateListener and webView can each be null here, so each is checked before use.
            if (fragment.stateListener != null) {
                fragment.stateListener.setState(LoadState.LOADED);
            }

            // finish loading and render the full web view
            if (fragment.webView != null) {
                fragment.webView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        hasError = true;
    }
}
