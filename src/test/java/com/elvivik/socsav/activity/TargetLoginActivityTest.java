/*
 * Robolectric tests of TargetLoginActivity, the email screen reached from the sign-in choices.
 * Before each test, Screens.server gives a fresh server and a signed-out device, and signInChoices
 * launches LoginActivity past the splash. Tapping the email button then starts
 * TargetLoginActivity, whose intent must carry requestCode 2. The test builds that activity from
 * the same intent while LoginActivity stays stopped. Each test types into fields and reads the
 * outcome: the result code and credential, the dialogs shown, the requests the server recorded,
 * and the login type kept in preferences.
 */
package com.elvivik.socsav.activity;

import static com.elvivik.socsav.activity.Screens.click;
import static com.elvivik.socsav.activity.Screens.nextStarted;
import static com.elvivik.socsav.activity.Screens.signInChoices;
import static com.elvivik.socsav.activity.Screens.type;
import static com.elvivik.socsav.activity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.view.CustomEditTextControl;
import com.google.android.gms.auth.api.credentials.Credential;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Email sign-in, account creation and password reset (jobs 2, 3, 7), from the sign-in choices. */
@RunWith(RobolectricTestRunner.class)
public class TargetLoginActivityTest {
    private StubServer server;
    private ActivityController<LoginActivity> login;
    private Intent request;
    private TargetLoginActivity target;

    @Before
    public void openEmailSignIn() {
        server = Screens.server();
        login = signInChoices();
        click(login.get(), R.id.target_login_btn);
        // The intent is kept so it can later be handed back to LoginActivity as the request that
        // the result answers.
        request = nextStarted(login.get());
        assertEquals(2, request.getIntExtra("requestCode", 0));
        // LoginActivity is paused and stopped but not destroyed, so it can still receive the
        // result and restart.
        login.pause().stop();
        target = Robolectric.buildActivity(TargetLoginActivity.class, request).setup().get();
    }

    @Test
    public void signingInWithEmailAndPasswordOpensTheMainScreen() {
        type(target, R.id.email, "demo@example.com");
        type(target, R.id.password, "demo1234");
        click(target, R.id.signin);
        // The sign-in request runs off the main thread, so waitFor runs the looper until the
        // screen finishes or 15 s pass.
        waitFor(target::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(target).getResultCode());
        Credential credential = shadowOf(target).getResultIntent().getParcelableExtra(Credential.EXTRA_KEY);
        assertEquals("demo@example.com", credential.getId());

        // The result goes back to LoginActivity with the original request, then restart and resume
        // bring it forward. Only after that does it start MainActivity.
        shadowOf(login.get()).receiveResult(request, Activity.RESULT_OK, shadowOf(target).getResultIntent());
        login.restart().resume();
        Intent main = nextStarted(login.get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The stored login type is TGT, the same value MainScreen.signedIn writes for a signed-in
        // user.
        assertEquals("TGT", new PreferenceHelper(target).getString(PreferenceHelper.loginTypeKey));
    }

    @Test
    public void aWrongPasswordIsClearedAndOffersAPasswordResetThatSendsTheLink() {
        type(target, R.id.email, "demo@example.com");
        type(target, R.id.password, "wrong-password");
        click(target, R.id.signin);
        // The reset offer only appears once the server has refused the password, so it is awaited
        // rather than read straight after the click.
        waitFor(() -> target.getSupportFragmentManager().findFragmentByTag("resetPasswordDialog") != null);
        // On refusal the password field is emptied, while the email stays and is later carried to
        // the reset screen.
        assertEquals("", ((CustomEditTextControl) target.findViewById(R.id.password)).getText());

        Dialog offer = ((DialogFragment) target.getSupportFragmentManager().findFragmentByTag("resetPasswordDialog")).getDialog();
        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // nextStarted waits for the click on the offer's positive button to start the reset
        // screen.
        Intent reset = nextStarted(target);
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());

        ResetPasswordActivity resetScreen = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
        // The email typed on the sign-in screen arrives filled in.
        assertEquals("demo@example.com", ((CustomEditTextControl) resetScreen.findViewById(R.id.email)).getText());
        click(resetScreen, R.id.submit);
        // Both the reset request and the confirmation dialog are awaited, since the request can be
        // recorded before the dialog is built.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /api/v6/resetPassword"))
                && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("We sent a link to reset your password to demo@example.com.",
                ((TextView) sent.findViewById(android.R.id.message)).getText().toString());
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation's positive button closes the reset screen.
        waitFor(resetScreen::isFinishing);
    }

    @Test
    public void anEmptyOrShortFieldIsRefusedBeforeAnyRequest() {
        type(target, R.id.email, "demo@example.com");
        // With only the email filled in, the button stays disabled. Any password, even a short
        // one, enables it, so length is judged on click.
        assertFalse(target.findViewById(R.id.signin).isEnabled());
        type(target, R.id.password, "short");
        assertTrue(target.findViewById(R.id.signin).isEnabled());
        click(target, R.id.signin);
        // The refusal dialog is shown synchronously by the click, with no wait.
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_error_credentials),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertEquals("", ((CustomEditTextControl) target.findViewById(R.id.password)).getText());
        // No request containing signIn reached the server, so the short password was refused
        // locally.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("signIn")));
    }

    @Test
    public void creatingAnAccountSignsTheNewUserIn() {
        type(target, R.id.first_name, "Ada");
        type(target, R.id.last_name, "Shopper");
        type(target, R.id.create_email, "ada@example.com");
        type(target, R.id.create_password, "Secret123");
        type(target, R.id.password_verification, "Secret123");
        click(target, R.id.create);
        waitFor(target::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(target).getResultCode());
        // The server now holds an account under the new email, and the new user is signed in with
        // the same login type.
        assertNotNull(server.user("ada@example.com"));
        assertEquals("TGT", new PreferenceHelper(target).getString(PreferenceHelper.loginTypeKey));
    }
}
