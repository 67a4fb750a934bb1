package com.elvivik.socsav.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.view.CustomEditTextControl;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Drives the screens as a user would, from the launcher intent, against the stub server. */
final class Screens {
    private Screens() {
    }

    /**
     * A fresh server; no one signed in, nothing saved with SmartLock and no toast shown (that state
     * is process-wide); and, as on a device without it, no Play services ad id service to bind.
     */
    static StubServer server() {
        StubServer server = StubServer.start();
        MainScreen.settle(); // what earlier tests left in flight lands before the device is cleared
        server.reset();
        signedOut();
        // The field is static, so it is zeroed by reflection or it would carry into the next test.
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastShownMillis", 0L);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        return server;
    }

    /** The device as signing out leaves it: no one signed in, no login type stored, nothing saved with SmartLock. */
    static void signedOut() {
        AuthManager.reset();
        AccessToken.setCurrentAccessToken(null);
        new PreferenceHelper(RuntimeEnvironment.getApplication()).setString(PreferenceHelper.loginTypeKey, null);
        GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(Auth.CREDENTIALS_API).build();
        CredentialRequest all = new CredentialRequest.Builder().setPasswordLoginSupported(true)
                .setAccountTypes(IdentityProviders.GOOGLE, IdentityProviders.FACEBOOK).build();
        // This asks again after each delete and stops only when no saved credential comes back.
        for (Credential saved; (saved = Auth.CredentialsApi.request(client, all).await().getCredential()) != null; ) {
            Auth.CredentialsApi.delete(client, saved);
        }
    }

    /** Runs the main looper until done holds, while the app's requests run on their threads. */
    static void waitFor(BooleanSupplier done) {
        // The deadline is 15 s. A condition that already holds returns after one idle.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This runs what was posted in the round that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<LoginActivity> launch(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    /** The manifest's launcher intent. */
    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
    }

    /** Splash, then "start saving" for a user who has seen the tutorial: the sign-in choices. */
    static ActivityController<LoginActivity> signInChoices() {
        // Mode 0 is MODE_PRIVATE. With onboarding marked done, "start saving" goes straight to the
        // sign-in choices.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.elvivik.socsav_global", 0).edit()
                .putBoolean("hasCompletedOnboarding", true).commit();
        ActivityController<LoginActivity> login = launch(launcherIntent());
        click(login.get(), R.id.start_saving);
        return login;
    }

    static void click(Activity activity, int id) {
        // Idling first applies pending view changes before the visibility check. Clicking a hidden
        // view fails the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((CustomEditTextControl) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity's next start and returns its intent. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the start. The array carries it out of the lambda.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
