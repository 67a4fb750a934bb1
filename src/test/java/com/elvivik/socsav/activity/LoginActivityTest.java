/*
 * Robolectric tests of the app's start screens, each launched from the launcher intent against the
 * stub server fetched before each test. A new user goes through the tutorial to the sign-in
 * choices, and a stored sign-in or a saved credential goes straight to the main screen. Other
 * tests sign in through Facebook and Google and cover the expired-session notices, the offline
 * barcode dialog and the guest login page on Wi-Fi. Screens helpers launch activities, click
 * views, poll conditions and return the next started intent. The tests then check preferences,
 * visible views and the requests the server logged.
 */
package com.elvivik.socsav.activity;

import static com.elvivik.socsav.activity.Screens.click;
import static com.elvivik.socsav.activity.Screens.launch;
import static com.elvivik.socsav.activity.Screens.launcherIntent;
import static com.elvivik.socsav.activity.Screens.nextStarted;
import static com.elvivik.socsav.activity.Screens.signInChoices;
import static com.elvivik.socsav.activity.Screens.signedOut;
import static com.elvivik.socsav.activity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.dialog.UnauthenticatedDialogFragment;
import com.elvivik.socsav.events.StringEvent;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.StubServer;

/** The start (jobs 1, 4, 5, 6 and the session notices of 33), from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        // Fetched before each test; the tests create users and tokens on it and read its request
        // log.
        server = Screens.server();
    }

    @Test
    public void aNewUserGoesFromTheSplashThroughTheTutorialToTheSignInChoices() {
        ActivityController<LoginActivity> login = launch(launcherIntent());
        // With the tutorial not yet completed, this tap starts the tutorial rather than showing
        // the sign-in choices.
        click(login.get(), R.id.start_saving);
        Intent tutorial = nextStarted(login.get());
        assertEquals(OnboardingActivity.class.getName(), tutorial.getComponent().getClassName());

        // The tutorial is built from the intent the login screen started, as the system would do.
        // Two taps on next reach the last page, where skip is hidden and next reads as done.
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, tutorial).setup().get();
        click(onboarding, R.id.next);
        click(onboarding, R.id.next);
        assertEquals(View.GONE, onboarding.findViewById(R.id.skip).getVisibility());
        assertEquals(app.getString(R.string.onboarding_done), ((Button) onboarding.findViewById(R.id.next)).getText().toString());
        click(onboarding, R.id.next);
        // The final tap finishes with RESULT_OK and sets hasCompletedOnboarding in the global
        // preferences.
        assertTrue(onboarding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());
        assertTrue(onboardingCompleted());

        // Hands the tutorial's result back to the login screen; waitFor lets it build the sign-in
        // choices before the buttons are checked.
        shadowOf(login.get()).receiveResult(tutorial, Activity.RESULT_OK, null);
        waitFor(() -> login.get().findViewById(R.id.target_login_btn) != null);
        assertTrue(login.get().findViewById(R.id.facebook_login_btn).isShown());
        assertTrue(login.get().findViewById(R.id.google_btn).isShown());
    }

    @Test
    public void skippingTheTutorialAlsoCompletesItAndTheNextStartSkipsIt() {
        ActivityController<LoginActivity> login = launch(launcherIntent());
        click(login.get(), R.id.start_saving);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, nextStarted(login.get())).setup().get();
        // Skip ends the tutorial the same way as done, with RESULT_OK and the completion flag set.
        click(onboarding, R.id.skip);
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());
        assertTrue(onboardingCompleted());

        // On a second launch after completion, start_saving shows the sign-in choices in place and
        // starts no activity.
        ActivityController<LoginActivity> again = launch(launcherIntent());
        click(again.get(), R.id.start_saving);
        assertNotNull(again.get().findViewById(R.id.target_login_btn));
        assertEquals(null, shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void aStoredTargetLoginSignsInAgainAndOpensTheMainScreen() {
        // Stores a TGT login type with a token and user id that the server issued for a new user,
        // as an earlier sign-in would leave them.
        stubserver.State.User user = server.newUser();
        PreferenceHelper prefs = new PreferenceHelper(app);
        prefs.setString(PreferenceHelper.loginTypeKey, "TGT");
        prefs.setString(PreferenceHelper.tgtAuthTokenKey, server.signIn(user));
        prefs.setString(PreferenceHelper.tgtUserIdKey, user.id);

        // The launch alone, with no taps, signs in again and starts the main screen; the server
        // log must show the init events call and the profile fetch.
        Intent main = nextStarted(launch(launcherIntent()).get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /api/v6/initEvents")));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /api/v6/myProfile")));
    }

    @Test
    public void aCredentialSavedWithSmartLockSignsInWithoutAsking() {
        // Saves a credential through the Play services Credentials API before launch. The start
        // signs in with it without showing the choices and stores login type TGT.
        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Auth.CREDENTIALS_API).build();
        Auth.CredentialsApi.save(client, new Credential.Builder("demo@example.com").setPassword("demo1234").build());

        Intent main = nextStarted(launch(launcherIntent()).get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("TGT", new PreferenceHelper(app).getString(PreferenceHelper.loginTypeKey));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /api/v6/signIn")));
    }

    @Test
    public void facebookSignInSendsTheFacebookIdAndTokenAndOpensTheMainScreen() {
        // Signs in as one Facebook user, then another, then the first again. Each time the server
        // keeps the Facebook id as element 1 of the first account entry. The repeat sign-in must
        // return the first account id, so one Facebook id maps to one account.
        String first = signInWithFacebook("1000042");
        assertEquals("FB", new PreferenceHelper(app).getString(PreferenceHelper.loginTypeKey));
        assertEquals("1000042", server.user(first).accounts.get(0)[1]);
        signedOut();
        String other = signInWithFacebook("1000043");
        assertEquals("1000043", server.user(other).accounts.get(0)[1]);
        signedOut();
        assertEquals(first, signInWithFacebook("1000042"));
    }

    /**
     * Taps "Facebook" on the sign-in choices; Facebook's login screen can't be reached, so its result
     * is handed back as FacebookActivity returns it, with a token issued on this machine for the
     * user. Returns the account id the server answered.
     */
    private String signInWithFacebook(String facebookUser) {
        ActivityController<LoginActivity> login = signInChoices();
        click(login.get(), R.id.facebook_login_btn);
        Intent facebook = nextStarted(login.get());
        // The tap starts the Facebook SDK's own activity, which never runs here, so its result is
        // built by hand below.
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());

        // The token string comes from the server for this user and carries the app's Facebook app
        // id. The first list holds the granted permissions and the second the declined ones.
        AccessToken token = new AccessToken(server.facebookToken(facebookUser), app.getString(R.string.prod_fb_app_id), facebookUser,
                Arrays.asList("email", "user_friends"), Collections.singletonList("publish_actions"), null, null, new Date());
        // The login request the SDK put in the intent is read back so the token result is built
        // for that same request; createTokenResult is reached through reflection.
        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Parcelable result = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.facebook.login.LoginClient$Result"), "createTokenResult",
                ClassParameter.from(request.getClass(), request), ClassParameter.from(AccessToken.class, token));
        // The result goes back with RESULT_OK under the extra key the SDK's login fragment reads.
        shadowOf(login.get()).receiveResult(facebook, Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", result));

        assertEquals(MainActivity.class.getName(), nextStarted(login.get()).getComponent().getClassName());
        login.pause().stop().destroy(); // it finished as the main screen opened
        // Read from fbUserIdKey after the main screen opened; the caller compares these values
        // across sign-ins.
        return new PreferenceHelper(app).getString(PreferenceHelper.fbUserIdKey);
    }

    @Test
    public void googleSignInSendsTheGoogleIdAndTokenAndOpensTheMainScreen() {
        // Granting GET_ACCOUNTS first lets the Google sign-in go ahead without a permission
        // request; the tap then leads straight to the main screen with login type GGL.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        ActivityController<LoginActivity> login = signInChoices();
        click(login.get(), R.id.google_btn);

        Intent main = nextStarted(login.get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("GGL", new PreferenceHelper(app).getString(PreferenceHelper.loginTypeKey));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /api/v6/signIn")));
    }

    @Test
    public void aRejectedSessionSignsOutAndTheNextStartSaysTheSessionExpired() {
        PreferenceHelper prefs = new PreferenceHelper(app);
        prefs.setString(PreferenceHelper.loginTypeKey, "TGT");
        // The server does not know this token, so the stored sign-in fails. An error toast titled
        // with login_error_title appears and the login type becomes invalid.
        prefs.setString(PreferenceHelper.tgtAuthTokenKey, "expired-token");
        prefs.setString(PreferenceHelper.tgtUserIdKey, "1");
        ActivityController<LoginActivity> login = launch(launcherIntent());
        waitFor(() -> app.getString(R.string.login_error_title).equals(toastTitle()));
        assertEquals("invalid", AuthManager.getInstance().loginType);

        // A launch carrying the authFailed extra with 401 shows the unauthenticated dialog, whose
        // message text is then checked.
        ActivityController<LoginActivity> notice = launch(launcherIntent().putExtra("authFailed", "401"));
        waitFor(() -> notice.get().getSupportFragmentManager().findFragmentByTag("UnauthenticatedDialogFragment") != null);
        UnauthenticatedDialogFragment dialog = (UnauthenticatedDialogFragment)
                notice.get().getSupportFragmentManager().findFragmentByTag("UnauthenticatedDialogFragment");
        assertEquals(app.getString(R.string.unauthenticated_message),
                ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void withNoNetworkTheStartOffersTheStoredBarcode() {
        // A stored barcode number plus no active network makes the start show the barcode dialog.
        // The image is polled because its drawable may be set after the dialog appears.
        new PreferenceHelper(app).setString(PreferenceHelper.barcodeNumberKey, "4900000001");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<LoginActivity> login = launch(launcherIntent());
        waitFor(() -> login.get().getSupportFragmentManager().findFragmentByTag("BarcodeDialogFragment") != null);
        ImageView image = (ImageView) ((android.support.v4.app.DialogFragment) login.get().getSupportFragmentManager()
                .findFragmentByTag("BarcodeDialogFragment")).getDialog().findViewById(R.id.barcode_image);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void onWifiTheGuestLoginPageOpensWithoutNavigationAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network, then posts a string event with the guest login
        // address on the app's event bus. The login screen answers by starting the no-navigation
        // web view with that address as its url extra.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityController<LoginActivity> login = launch(launcherIntent());
        SocialSavingsApplication.getComponent().eventBus().post(new StringEvent("http://guestlogin.store.example/login"));
        Intent page = nextStarted(login.get());
        assertEquals(WebviewActivityNoNav.class.getName(), page.getComponent().getClassName());
        assertEquals("http://guestlogin.store.example/login", page.getStringExtra("com.elvivik.socsav.webview.ext.url"));

        WebviewActivityNoNav webview = Robolectric.buildActivity(WebviewActivityNoNav.class, page).setup().get();
        assertEquals("http://guestlogin.store.example/login", shadowOf((android.webkit.WebView) webview.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Tapping close finishes the web view with RESULT_CANCELED.
        click(webview, R.id.close);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(webview).getResultCode());
        assertTrue(webview.isFinishing());
    }

    private boolean onboardingCompleted() {
        // Read straight from the global preferences file; mode 0 is MODE_PRIVATE.
        return app.getSharedPreferences("com.elvivik.socsav_global", 0).getBoolean("hasCompletedOnboarding", false);
    }

    private static String toastTitle() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet, so waitFor keeps polling; otherwise this is the
        // title text of the custom toast layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.error_toast_title)).getText().toString();
    }
}
