/*
 * Shows ResetPasswordFragment in the login layout's container and, while started, opens wifi
 * redirect pages posted on the event bus.
 */
package com.elvivik.socsav.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.events.StringEvent;
import com.elvivik.socsav.fragment.ResetPasswordFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts ResetPasswordFragment, its email field filled from the extra "resetPasswordEmail".
 */
public class ResetPasswordActivity extends AppCompatActivity {
    private static final int WIFI_WEBVIEW_REQ = 154;
    private EventBus eventBus;

    /**
     * Wraps the base context with Calligraphy before any view is inflated.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        eventBus = SocialSavingsApplication.getComponent().eventBus();
        // Added only on a fresh start; on recreation the fragment manager restores the existing
        // fragment, and a new replace would discard its state.
        if (savedInstanceState == null) {
            // A missing extra gives a null email, which is passed on as is.
            String email = getIntent().getStringExtra("resetPasswordEmail");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, ResetPasswordFragment.newInstance(email)).commit();
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so redirects posted while this screen is
        // stopped are not handled here.
        eventBus.register(this);
    }

    @Override protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiRedirect(StringEvent redirectEvent) {
        // The request code matches the one the other screens use for the redirect page.
        WebviewActivityNoNav.openRedirect(this, redirectEvent.value, WIFI_WEBVIEW_REQ);
    }
}
