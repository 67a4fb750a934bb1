/*
 * Runs sign-out end to end against a stub server. After signIn, the main screen opens, settings is
 * reached from the profile tab, and the sign-out row raises a confirmation dialog. Confirming it
 * must call the server's invalidate endpoint, clear the stored login type, start LoginActivity and
 * finish the main activity. The dialog and the next activity appear asynchronously, so the test
 * waits for each with ProfileTest.await.
 */
package com.elvivik.socsav.dialog;

import static com.elvivik.socsav.fragment.profile.ProfileTest.await;
import static com.elvivik.socsav.fragment.profile.ProfileTest.signIn;
import static com.elvivik.socsav.fragment.profile.ProfileTest.mainScreen;
import static com.elvivik.socsav.fragment.profile.ProfileTest.openFromProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.data.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Sign out from settings: confirm, the server ends the session, the login screen opens (job 24). */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    /**
     * A new stub server comes with each test instance. It is handed to signIn, and its requests()
     * log is read at the end to find the invalidate call.
     */
    private final StubServer server = StubServer.start();

    @Test
    public void signingOutEndsTheSessionClearsTheStoredLoginAndOpensTheLoginScreen() throws Exception {
        signIn(server);
        MainActivity main = mainScreen();
        // Index 3 opens the settings screen; SettingsTest casts the same call's result to
        // SettingsFragment.
        openFromProfile(main, 3).getView().findViewById(R.id.settings_sign_out).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("LogoutConfirmDialogFragment") != null);
        LogoutConfirmDialogFragment confirm = (LogoutConfirmDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("LogoutConfirmDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // peekNextStartedActivity leaves the intent queued, so waiting does not consume it;
        // getNextStartedActivity then takes it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(server.requests().contains("GET /api/v6/inValidate"));
        // After sign-out the login type key reads back as null.
        assertNull(new PreferenceHelper(main).getString(PreferenceHelper.loginTypeKey));
        assertTrue(main.isFinishing());
    }
}
