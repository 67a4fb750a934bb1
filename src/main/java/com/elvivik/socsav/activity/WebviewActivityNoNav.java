package com.elvivik.socsav.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;

/**
 * Shows a page, such as the store wifi's login page, with no navigation but a close button; links
 * open in place. Extras: "com.elvivik.socsav.webview.ext.url" the page, "com.elvivik.socsav.webview.key"
 * what it is for (99: the wifi login page).
 */
public class WebviewActivityNoNav extends AppCompatActivity {
    View loadingView;

    /** Opens the wifi login page at url, when there is one and the redirect is allowed. */
    static void openRedirect(Activity activity, String url, int requestCode) {
        // With a null url or redirects disallowed, nothing starts, so the caller never gets a
        // result for requestCode.
        if (url != null && SocialSavingsApplication.isWifiRedirectAllowed()) {
            Intent capFlow = new Intent(activity, WebviewActivityNoNav.class);
            // 99 marks the page as the wifi login page.
            capFlow.putExtra("com.elvivik.socsav.webview.key", 99);
            capFlow.putExtra("com.elvivik.socsav.webview.ext.url", url);
            activity.startActivityForResult(capFlow, requestCode);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_no_nav);
        loadingView = findViewById(R.id.loading);
        findViewById(R.id.close).setOnClickListener(new WebviewCloseClickListener(this, (byte) 0));

        WebView webView = (WebView) findViewById(R.id.web_view);
        // Set before loadUrl so the first page and the links in it stay in this view.
        webView.setWebViewClient(new WebviewNoNavClient(this, (byte) 0));
        // Without the url extra this passes null.
        webView.loadUrl(getIntent().getStringExtra("com.elvivik.socsav.webview.ext.url"));
    }
}
