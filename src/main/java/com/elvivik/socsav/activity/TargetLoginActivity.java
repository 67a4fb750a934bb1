/*
 * Puts the sign-in fragment in a Calligraphy-wrapped activity and hands the result back to the
 * caller. onCreate reads the launching intent once to pick merge mode and adds the fragment. The
 * activity listens on the shared EventBus only between onStart and onStop. Sign-in and account
 * creation both finish with RESULT_OK.
 */
package com.elvivik.socsav.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.credentials.Credential;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.events.StringEvent;
import com.elvivik.socsav.fragment.TargetLoginFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts TargetLoginFragment, which signs in with an email and password or creates an account; the
 * extra "requestCode" 45 checks them for an account merge instead. A sign-in or a new account
 * returns its Credential to the caller under Credential.EXTRA_KEY.
 */
public class TargetLoginActivity extends AppCompatActivity {
    private static final int WIFI_WEBVIEW_REQ = 154;
    private EventBus eventBus;

    /**
     * Wrapping the base context lets Calligraphy apply its fonts to the views this activity
     * inflates.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        eventBus = SocialSavingsApplication.getComponent().eventBus();
        // Only on a fresh start: after a restore the fragment manager brings the fragment back
        // itself, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            // A missing extra reads as 0, which means an ordinary sign-in.
            boolean isMerge = getIntent().getIntExtra("requestCode", 0) == 45;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, TargetLoginFragment.newInstance(isMerge)).commit();
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the bus holds this activity only while it is
        // started; a StringEvent posted while it is stopped is not delivered here.
        eventBus.register(this);
    }

    @Override protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    public void onLoginSuccess(Credential credential) {
        setResult(RESULT_OK, new Intent().putExtra(Credential.EXTRA_KEY, credential));
        finish();
    }

    /**
     * Gives the same result as a sign-in, so the caller cannot tell a new account from an existing
     * one by the result alone.
     */
    public void onAccountCreated(Credential credential) {
        onLoginSuccess(credential);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiRedirect(StringEvent redirectEvent) {
        // Runs on the main thread because it starts an activity. Nothing opens when the url is
        // null or redirects are off; otherwise the webview reports back under WIFI_WEBVIEW_REQ.
        WebviewActivityNoNav.openRedirect(this, redirectEvent.value, WIFI_WEBVIEW_REQ);
    }
}
