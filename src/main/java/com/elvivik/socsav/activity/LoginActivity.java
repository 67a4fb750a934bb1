/*
 * Runs sign-in for the app. On start it reads the stored login type and then does one of these:
 * resumes an existing session ("TGT", or "FB" with a live token), restarts Facebook
 * read-permission login, connects the Google client, or, with no type, asks SmartLock for a saved
 * credential. Results come back as activity results keyed by request code, as Google client
 * callbacks, and as EventBus events from authService calls. The completion events lead to
 * fetchCheckoutProfile, and every hand-off to MainActivity goes through goToMainActivity. The
 * flags signInInProgress, userInitiatedSignIn, googleConnecting and resolutionPending are shared
 * by these paths so that a sign-in already under way is not started again.
 */
package com.elvivik.socsav.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.request.TargetLoginRequestBody;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.auth.CredentialRetrievalCallbacks;
import com.elvivik.socsav.auth.SmartLockHelper;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.dialog.BarcodeDialogFragment;
import com.elvivik.socsav.dialog.UnauthenticatedDialogFragment;
import com.elvivik.socsav.events.IntentEvent;
import com.elvivik.socsav.events.StringEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.InitEventsEvent;
import com.elvivik.socsav.events.offer.LoginEvent;
import com.elvivik.socsav.events.offer.LoginResponseEvent;
import com.elvivik.socsav.events.offer.SignInEvent;
import com.elvivik.socsav.events.offer.UserStatusUpdateEvent;
import com.elvivik.socsav.events.offer.VoidResponseEvent;
import com.elvivik.socsav.fragment.LoginFragment;
import com.elvivik.socsav.fragment.onboard.SplashFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserStatus;
import com.elvivik.socsav.util.IntentUtils;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.util.UiUtils;
import com.elvivik.socsav.deeplink.CategoriesDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.DeepLinkParser;
import com.elvivik.socsav.deeplink.FeaturedDeepLink;
import com.elvivik.socsav.deeplink.OfferDeepLink;
import com.elvivik.socsav.view.ActivityContentSetter;

import timber.log.Timber;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request codes; each must be distinct because onActivityResult and onRequestPermissionsResult
     * choose a branch by comparing requestCode against them.
     */
    private static final int REQ_PERMISSION_GET_ACCOUNTS = 111;
    private static final int WIFI_WEBVIEW_REQ = 154;
    private static final int REQ_SMARTLOCK_SEND_CREDENTIALS = 162;
    private static final int REQ_SMARTLOCK_READ = 222;
    private static final int REQ_GOOGLE_ERROR = 265;
    private static final int REQ_SMARTLOCK_SAVE = 9401;
    private static final int REQUEST_CODE_RESOLVE_ERROR = 9555;
    /**
     * Permission name passed to the check, rationale and request calls in
     * connectGoogleOrRequestPermission and the rationale dialog.
     */
    private static final String REQUEST_GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";

    /**
     * These fields are filled in by the app component's inject(this) call in onCreate and are null
     * before it runs.
     */
    CartwheelRequests authService;
    ActivityContentSetter layoutHelper;
    PreferenceHelper preferences;
    AnalyticsService tracker;
    AuthManager userSession;
    /**
     * Credential that onMyProfileRetrieved saves to SmartLock; it is set from a SmartLock read or
     * save result, built for Google in onConnected and for Facebook in resumeFacebookLogin, and
     * deleted after a 401 from the targetLogin call.
     */
    Credential credential;
    EventBus eventBus;
    /**
     * While true, onStart skips the whole login-type switch; it survives recreation through
     * onSaveInstanceState and the restore in onCreate.
     */
    public boolean signInInProgress;
    /**
     * When true, onConnectionFailed starts a resolution at once; handleSavedCredential sets it for
     * Google credentials, and onConnected or a non-OK resolution result clears it.
     */
    public boolean googleConnecting;
    /**
     * Gates two things: the automatic SmartLock read in onStart and the credential save in
     * onMyProfileRetrieved.
     */
    public boolean userInitiatedSignIn;
    /**
     * True while the resolution intent launched by resolveConnectionFailure is outstanding, so
     * onConnectionFailed does not overwrite connectionResult meanwhile.
     */
    private boolean resolutionPending;
    private CallbackManager callbackManager;
    /**
     * Last Google connection failure; null tells resolveGoogleConnection that no failure has been
     * seen yet and a plain connect should be tried.
     */
    private ConnectionResult connectionResult;
    private GoogleApiClient googleApiClient;
    /**
     * intentExtras, deepLinkUrl and searchQuery are gathered from the launching intent and
     * forwarded to MainActivity by goToMainActivity.
     */
    private Bundle intentExtras;
    private String loginType;
    private String deepLinkUrl;
    /**
     * Limits the token-clearing retry after a 401 from googleLogin to one per activity instance.
     */
    private boolean googleRetried = false;
    private String searchQuery;
    private SmartLockHelper smartLock;
    /**
     * Consumed by the next onResume, which requests publish_actions and then clears it.
     */
    boolean publishPermissionPending;

    /**
     * Wraps the base context with CalligraphyContextWrapper so that views inflated in this
     * activity go through Calligraphy's font handling.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the tracker and layoutHelper calls below, because those fields are null
        // until injection.
        SocialSavingsApplication.getAppComponent().inject(this);
        tracker.trackPage(new SectionPage("unauthenticated home page"));
        layoutHelper.setContentView(this, R.layout.login_activity);

        // May already call goToMainActivity and finish this activity for some deep links; the rest
        // of onCreate still runs.
        readIntentData();

        // Restoring the flags keeps a recreated activity from starting a second sign-in in onStart
        // while one is still pending.
        if (savedInstanceState != null) {
            signInInProgress = savedInstanceState.getBoolean("signInInProgress", false);
            userInitiatedSignIn = savedInstanceState.getBoolean("userInitiatedSignin", false);
        }

        // Offline start: shows the error and the barcode dialog, but the login setup below
        // continues.
        if (!SocialSavingsApplication.isNetworkAvailable()) {
            ToastUtils.showNoNetworkError();
            BarcodeDialogFragment.showIfNotShown(getSupportFragmentManager());
        }

        String action = getIntent().getAction();
        // Only the voice-search action supplies a query; goToMainActivity later forwards it under
        // the same action name.
        if (!UiUtils.isBlank(action) && action.equalsIgnoreCase("com.google.android.gms.actions.SEARCH_ACTION")) {
            searchQuery = IntentUtils.safeGetStringExtra(getIntent(), "query");
        }

        String extraLoginMsg = IntentUtils.safeGetStringExtra(getIntent(), "authFailed");
        if (!UiUtils.isBlank(extraLoginMsg)) {
            UnauthenticatedDialogFragment.showIfNotShown(getSupportFragmentManager());
        }
        // The splash fragment is added only on first creation, since after recreation the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SplashFragment())
                    .commit();
        }

        // Created before the Facebook callback is registered; onActivityResult offers every result
        // to this manager first.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        Plus.PlusOptions gpo = Plus.PlusOptions.builder().build();

        // The client is only built here; connect() is called later, from
        // connectGoogleOrRequestPermission, onRequestPermissionsResult or the resolution paths,
        // and its callbacks come back to this activity.
        googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API, gpo)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addScope(new Scope("email"))
                .build();

        // SmartLockHelper owns a separate apiClient, which is used for every credential read, save
        // and delete in this class.
        smartLock = new SmartLockHelper(this);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets readIntentData and later getIntent() calls see the new extras
        // instead of the ones from the first launch.
        setIntent(intent);

        readIntentData();
    }

    @Override protected void onStart() {
        super.onStart();
        // Registered before the switch so that events posted by the authService calls started
        // below reach this activity.
        eventBus.register(this);

        loginType = preferences.getString(PreferenceHelper.loginTypeKey);
        // Example: on a first launch no type is stored, so a page view is tracked and "invalid"
        // sends control to the SmartLock branch of the switch.
        if (loginType == null) {
            tracker.trackEvent(new PageViewEvent());
            loginType = "invalid";
        }

        if (!signInInProgress) {
            switch (loginType) {
                // A stored "TGT" session is resumed directly: the progress dialog is shown and
                // removeExpiredOffers is called without prompting for credentials.
                case "TGT":
                    ProgressDialogUtils.show(this, getString(R.string.loading));
                    authService.removeExpiredOffers();
                    break;

                case "FB":
                    final LoginManager fbManager = LoginManager.getInstance();
                    // Resume callback on the same callbackManager; a missing or expired token
                    // reopens Facebook login with read permissions, and a valid one resumes like
                    // "TGT".
                    fbManager.registerCallback(callbackManager, new FacebookResumeCallback(this));
                    AccessToken token = AccessToken.getCurrentAccessToken();
                    if (token == null) {
                        fbManager.logInWithReadPermissions(this, Arrays.asList("email", "user_friends"));
                    } else if (token.isExpired()) {
                        fbManager.logInWithReadPermissions(this, Arrays.asList("email", "user_friends"));
                    } else {
                        ProgressDialogUtils.show(this, getString(R.string.loading));
                        authService.removeExpiredOffers();
                    }
                    break;

                case "GGL":
                    // A stored "GGL" type reconnects the Google client, first asking for
                    // GET_ACCOUNTS if it is not granted.
                    connectGoogleOrRequestPermission();
                    break;

                default:
                    // if not authenticated, immediately check for SmartLock credentials,
                    // only if the user hasn't explicitly signed in
                    if (!userInitiatedSignIn) {
                        // On success the credential logs the user in; if a chooser is required it
                        // is launched under REQ_SMARTLOCK_READ, and signInInProgress is set so a
                        // later onStart does not ask again; any other failure is only logged and
                        // the user stays on the splash screen.
                        ResultCallback<CredentialRequestResult> credentialCallback = result -> {
                            if (result.getStatus().isSuccess()) {
                                handleSavedCredential(result.getCredential());
                            } else {
                                Status status = result.getStatus();
                                if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                    try {
                                        status.startResolutionForResult(this, REQ_SMARTLOCK_READ);
                                        signInInProgress = true;
                                    } catch (IntentSender.SendIntentException e) {
                                        Timber.e(e, "SmartLock failed to send credential read resolution");
                                    }
                                } else {
                                    Timber.w("SmartLock failed to resolve credential read request");
                                }
                            }
                        };
                        // If the client is already connected the request goes out now and the
                        // break skips the connect below.
                        if (smartLock.apiClient.isConnected()) {
                            smartLock.requestCredentials(credentialCallback);
                            break;
                        }
                        // request the credentials once the SmartLock client has connected
                        smartLock.apiClient.registerConnectionCallbacks(
                                new CredentialRetrievalCallbacks(smartLock, credentialCallback));
                        // CredentialRetrievalCallbacks sends the same callback once this
                        // connection succeeds.
                        smartLock.apiClient.connect();
                    }
                    break;
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Foreground flag is set here and cleared in onPause, so it is true only while this
        // activity is resumed.
        SocialSavingsApplication.setForeground(true);

        // request the publish permission if it has been flagged as pending
        if (publishPermissionPending) {
            // Runs at most once per flag set, because the flag is cleared right after the request.
            LoginManager.getInstance().logInWithPublishPermissions(this, Collections.singletonList("publish_actions"));
            publishPermissionPending = false;
        }
    }

    @Override protected void onPause() {
        super.onPause();
        SocialSavingsApplication.setForeground(false);
    }

    @Override protected void onStop() {
        super.onStop();

        // Unregistering pairs with the register in onStart; events posted while this activity is
        // stopped are not delivered here.
        eventBus.unregister(this);
        // Make sure Google is disconnected onStop() if it is connected
        if (googleApiClient.isConnected()) {
            // The "GGL" branch of onStart reconnects when the activity returns.
            googleApiClient.disconnect();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Keys must match the ones read in onCreate, including the lower-case
        // "userInitiatedSignin".
        outState.putBoolean("signInInProgress", signInInProgress);
        outState.putBoolean("userInitiatedSignin", userInitiatedSignIn);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Facebook SDK results are consumed first; when the manager handles the code, none of the
        // branches below run.
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        // Google resolution results: a result other than OK stops automatic resolution; any result
        // except CANCELED reconnects, and if the client is already connected the login continues
        // at once. Example: RESULT_OK reconnects and keeps googleConnecting; RESULT_CANCELED only
        // clears the flags.
        if (requestCode == REQUEST_CODE_RESOLVE_ERROR || requestCode == REQ_GOOGLE_ERROR) {
            resolutionPending = false;
            signInInProgress = false;
            if (resultCode != RESULT_OK) {
                googleConnecting = false;
            }

            if (resultCode != RESULT_CANCELED) {
                if (!googleApiClient.isConnecting()) {
                    googleApiClient.connect();
                }
                if (googleApiClient.isConnected()) {
                    navigateAfterLogin();
                }
            }
        } else if (requestCode == REQ_SMARTLOCK_SEND_CREDENTIALS) {
            if (resultCode == RESULT_OK) {
                Timber.i("SmartLock saved credential after resolution attempt");
            } else {
                Timber.i("SmartLock failed to save credential after resolution attempt");
            }
            // either way, continue with app
            goToMainActivity();
        } else if (requestCode == REQ_SMARTLOCK_READ) {
            signInInProgress = false;
            if (resultCode == RESULT_OK) {
                // The picked credential is handled as if the first read had succeeded.
                handleSavedCredential((Credential) data.getParcelableExtra(Credential.EXTRA_KEY));
            } else {
                Timber.w("Failed to read credential");
            }
        } else if (requestCode == REQ_SMARTLOCK_SAVE) {
            signInInProgress = false;
            if (resultCode == RESULT_OK) {
                // Marking the credential as user-entered makes onMyProfileRetrieved enrich it and
                // save it to SmartLock.
                userInitiatedSignIn = true;
                credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiRedirect(StringEvent redirectEvent) {
        String url = redirectEvent.value;
        // Opens the web view only for a non-null URL and when the app allows Wi-Fi redirects; the
        // web view result comes back under WIFI_WEBVIEW_REQ.
        if (url != null && SocialSavingsApplication.isWifiRedirectAllowed()) {
            Intent capFlow = new Intent(this, WebviewActivityNoNav.class);
            capFlow.putExtra("com.elvivik.socsav.webview.key", 99);
            capFlow.putExtra("com.elvivik.socsav.webview.ext.url", url);
            startActivityForResult(capFlow, WIFI_WEBVIEW_REQ);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacebookLoginComplete(LoginEvent loginEvent) {
        // Persists "FB" as the login type before fetching the profile.
        onFacebookLoggedIn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoogleLoginComplete(SignInEvent signInEvent) {
        // The Google, password and init-events completions all lead to the same next step, the
        // profile fetch.
        authService.fetchCheckoutProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetLoginComplete(LoginResponseEvent respEvent) {
        authService.fetchCheckoutProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitEventsComplete(InitEventsEvent itemEvent) {
        authService.fetchCheckoutProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyProfileRetrieved(UserStatusUpdateEvent event) {
        // update the credential using user's profile; iff the user entered the credential, not SmartLock
        if (userInitiatedSignIn && credential != null) {
            UserStatus status = event.status;

            // The builder starts from a copy of the existing credential; for Facebook it is
            // rebuilt with the preferred email as id and, when socialMergeId is present, a Graph
            // API picture URI for that id.
            Credential.Builder builder = new Credential.Builder(credential);
            if (IdentityProviders.FACEBOOK.equals(credential.getAccountType())) {
                builder = new Credential.Builder(status.getPreferredEmail()).setAccountType(
                        IdentityProviders.FACEBOOK);

                if (status.socialMergeId != null) {
                    Uri profilePic = Uri.parse("https://graph.facebook.com/" + status.socialMergeId + "/picture");
                    builder.setProfilePictureUri(profilePic);
                }
            }

            // The display name from the profile is applied for every account type.
            builder.setName(status.displayName);

            credential = builder.build();

            // save the credential
            if (smartLock.apiClient.isConnected()) {
                Auth.CredentialsApi.save(smartLock.apiClient, credential).setResultCallback(result -> {
                    Status status1 = result.getStatus();
                    if (status1.isSuccess()) {
                        Timber.i("SmartLock saved credential");
                        goToMainActivity();
                    } else if (status1.hasResolution()) {
                        try {
                            status1.startResolutionForResult(LoginActivity.this, REQ_SMARTLOCK_SEND_CREDENTIALS);
                        } catch (IntentSender.SendIntentException e) {
                            Timber.e(e, "SmartLock failed to resolve save credential request");
                            goToMainActivity();
                        }
                    } else {
                        Timber.w("SmartLock failed to save credential with no resolution");
                        goToMainActivity();
                    }
                });
            }
        } else {
            goToMainActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationFailed(VoidResponseEvent event) {
        // Clears the session and progress, then shows an error; the user stays on this screen.
        AuthManager.reset();
        ProgressDialogUtils.dismiss();

        ToastUtils.showErrorTitle(R.string.login_error_title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // Branches on the failed call's name carried in event.message; unknown names are ignored.
        switch (event.message) {
            case "com.elvivik.socsav.facebookLogin":
                ProgressDialogUtils.dismiss();
                // Re-reads the stored type; if one is stored, the failure is handled like a
                // completed Facebook login, otherwise a toast reports it.
                PreferenceHelper preferences = new PreferenceHelper(getApplicationContext());
                loginType = preferences.getString(PreferenceHelper.loginTypeKey);
                if (loginType == null) {
                    Toast.makeText(getApplicationContext(), "Facebook Sign in failed", Toast.LENGTH_SHORT).show();
                } else {
                    onFacebookLoggedIn();
                }
                break;
            case "com.elvivik.socsav.getMyProfile":
                ProgressDialogUtils.dismiss();
                // A failed profile fetch still continues to the main screen.
                goToMainActivity();
                break;
            case "com.elvivik.socsav.googleLogin":
                ProgressDialogUtils.dismiss();
                // Example: the first 401 clears the cached Google token and calls loginGoogle
                // again with googleRetried set; a second 401 only shows the message. Other status
                // codes just dismiss progress.
                if (event.statusCode == 401) {
                    String token = userSession.signInToken;
                    if (token != null) {
                        if (!googleRetried) {
                            try {
                                GoogleAuthUtil.clearToken(SocialSavingsApplication.getContext(), token);
                            } catch (GoogleAuthException | IOException ignored) { }
                            authService.loginGoogle();
                            googleRetried = true;
                        } else {
                            ToastUtils.showSuccess("Google Sign In Failed.  Please try again later.");
                        }
                    }
                }
                break;
            case "com.elvivik.socsav.targetLogin":
                if (event.statusCode == 401) {
                    // A rejected saved password is deleted from SmartLock when its client is
                    // connected.
                    if (smartLock.apiClient.isConnected()) {
                        Auth.CredentialsApi.delete(smartLock.apiClient, credential);
                    }
                }
                break;
            case "com.elvivik.socsav.postInitEvents":
                ProgressDialogUtils.dismiss();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoogleSignInError(IntentEvent event) {
        Intent intent = event.intent;
        if (intent != null) {
            // The Google error-resolution intent's result is handled in the REQ_GOOGLE_ERROR
            // branch of onActivityResult; the flag stops onStart from restarting sign-in
            // meanwhile.
            startActivityForResult(intent, REQ_GOOGLE_ERROR);
            signInInProgress = true;
        }
    }

    @SuppressLint("CommitTransaction") public final void showAccountFragment() {
        // Adding to the back stack lets Back return to the splash; commitAllowingStateLoss does
        // not throw if state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new LoginFragment())
                .addToBackStack(null).commitAllowingStateLoss();
    }

    public final void resumeFacebookLogin() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // With a current token it continues to loginFacebook through navigateAfterLogin; without
        // one it restarts Facebook login.
        if (token != null) {
            // no stored login type: build a Facebook credential for SmartLock
            if (userSession.loginType.equals("invalid")) {
                // The credential id is the Facebook user id here; onMyProfileRetrieved later swaps
                // it for the profile's preferred email.
                credential = new Credential.Builder(token.getUserId()).setAccountType(
                        IdentityProviders.FACEBOOK).build();
            }
            navigateAfterLogin();
        } else {
            LoginManager.getInstance()
                    .logInWithReadPermissions(this, Arrays.asList("email", "user_friends"));
        }
    }

    /**
     * No failure recorded and idle: connect, or ask for the permission. Failure recorded and idle:
     * start its resolution. While connecting, nothing is done.
     */
    public final void resolveGoogleConnection() {
        if (connectionResult == null && !googleApiClient.isConnecting()) {
            connectGoogleOrRequestPermission();
        } else if (!googleApiClient.isConnecting()) {
            resolveConnectionFailure();
        }
    }

    final void navigateAfterLogin() {
        // A Facebook token takes precedence over a connected Google client; with neither, nothing
        // is sent.
        if (AccessToken.getCurrentAccessToken() != null) {
            authService.loginFacebook();
        } else if (googleApiClient.isConnected()) {
            authService.loginGoogle();
        }
    }

    private void onFacebookLoggedIn() {
        userSession.loginType = "FB";
        PreferenceHelper preferenceHelper = new PreferenceHelper(getApplicationContext());
        // Persisting "FB" makes the next onStart take the Facebook branch.
        preferenceHelper.setString(PreferenceHelper.loginTypeKey, "FB");

        authService.fetchCheckoutProfile();
    }

    private void goToMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task, so Back from MainActivity does not
        // return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }
        if (deepLinkUrl != null) {
            // The deep link travels as the intent data, and the original extras are copied
            // alongside it.
            intent.setData(Uri.parse(deepLinkUrl));
        }
        if (!UiUtils.isBlank(searchQuery)) {
            intent.putExtra("com.google.android.gms.actions.SEARCH_ACTION", searchQuery);
        }

        // Dismissed here because every path in this class that hands off to MainActivity ends in
        // this method.
        ProgressDialogUtils.dismiss();

        finish();
        startActivity(intent);
    }

    private void connectGoogleOrRequestPermission() {
        // connect to Google once GET_ACCOUNTS is granted, otherwise request it
        if (ContextCompat.checkSelfPermission(this, REQUEST_GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            googleApiClient.connect();
        }
        else if (ActivityCompat.shouldShowRequestPermissionRationale(this, REQUEST_GET_ACCOUNTS)) {
            // explain why the permission is needed before requesting it
            new AlertDialog.Builder(this)
                    .setTitle(R.string.login_contacts_permission_rationale_title)
                    .setMessage(R.string.login_contacts_permission_rationale_body)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(
                            LoginActivity.this, new String[] {REQUEST_GET_ACCOUNTS}, REQ_PERMISSION_GET_ACCOUNTS))
                    .show();
        } else {
            // The answer to this request arrives in onRequestPermissionsResult under
            // REQ_PERMISSION_GET_ACCOUNTS.
            ActivityCompat.requestPermissions(this, new String[] {REQUEST_GET_ACCOUNTS}, REQ_PERMISSION_GET_ACCOUNTS);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQ_PERMISSION_GET_ACCOUNTS:
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    googleApiClient.connect();
                } else {
                    // The denial dialog lets the user dismiss it or open this app's system
                    // settings page to grant the permission there.
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.login_contacts_permission_rationale_title)
                            .setMessage(R.string.login_contacts_permission_rationale_body)
                            .setPositiveButton(R.string.login_contacts_permission_no_thanks, null)
                            .setNegativeButton(R.string.scan_unavailable_permission_denied_settings,
                                    (dialog, which) -> startActivity(new Intent(
                                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                                            Uri.parse("package:com.elvivik.socsav"))))
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void resolveConnectionFailure() {
        // A failure without a resolution is left as is, and no connect is retried.
        if (connectionResult != null && connectionResult.hasResolution()) {
            try {
                // Set before launching, so that failures reported while the resolution UI is
                // showing are ignored.
                resolutionPending = true;
                startIntentSenderForResult(connectionResult.getResolution().getIntentSender(),
                        REQUEST_CODE_RESOLVE_ERROR, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                resolutionPending = false;
                // If the resolution intent cannot be sent, the flag is cleared and a plain
                // reconnect is tried instead.
                googleApiClient.connect();
            }
        }
    }

    @Override public void onConnectionFailed(ConnectionResult result) {
        if (!resolutionPending) {
            connectionResult = result;
            // Outside the SmartLock Google path the failure is only stored until
            // resolveGoogleConnection acts on it.
            if (googleConnecting) {
                resolveConnectionFailure();
            }
        }
    }

    @Override public void onConnected(Bundle connectionHint) {
        try {
            ProgressDialogUtils.show(this, "Loading...");
            Model api = Model.getInstance();
            googleConnecting = false;
            Person person = Plus.PeopleApi.getCurrentPerson(googleApiClient);

            if (person == null) {
                ToastUtils.showErrorTitle(R.string.login_google_connect_error);
                return;
            }

            // Example: a stored "GGL" user who reconnects takes the removeExpiredOffers branch
            // below, while a first-time Google sign-in goes through navigateAfterLogin.
            boolean wasGoogle = userSession.loginType.equals("GGL"); // checked before the login type is overwritten
            userSession.loginType = "GGL";
            String email = Plus.AccountApi.getAccountName(googleApiClient);
            String rawPhoto = person.getImage().getUrl();

            // The Plus person id serves as the session token and is also persisted, together with
            // the account email, so the next start can resume as "GGL".
            userSession.sessionToken = person.getId();
            userSession.googleAccount = email;
            api.setGoogleProfileImageUrl(rawPhoto);

            PreferenceHelper preferenceHelper = new PreferenceHelper(SocialSavingsApplication.getContext());
            preferenceHelper.setString(PreferenceHelper.loginTypeKey, "GGL");
            preferenceHelper.setString(PreferenceHelper.googleUserIdKey, person.getId());
            preferenceHelper.setString(PreferenceHelper.googleAccountNameKey, email);

            // build the google credential for SmartLock
            Credential.Builder builder = new Credential.Builder(email).setAccountType(IdentityProviders.GOOGLE);
            if (rawPhoto != null) {
                builder.setProfilePictureUri(Uri.parse(rawPhoto));
            }
            // Kept for onMyProfileRetrieved, which saves it to SmartLock only if
            // userInitiatedSignIn is set.
            credential = builder.build();

            if (wasGoogle) {
                authService.removeExpiredOffers();
            } else {
                // navigateAfterLogin still prefers Facebook, so loginGoogle is sent only when no
                // Facebook token is current.
                navigateAfterLogin();
            }
        } catch (Exception e) {
            // Any failure while reading the profile or building the credential is only logged.
            Timber.e(e, "Failed to create Google credentials");
        }
    }

    @Override public void onConnectionSuspended(int cause) {
        // Reconnects right away on any suspension cause.
        googleApiClient.connect();
    }

    private void readIntentData() {
        intentExtras = getIntent().getExtras();
        final Uri data = getIntent().getData();
        final String linkText = IntentUtils.safeGetStringExtra(getIntent(), Intent.EXTRA_TEXT);
        // URI data wins over shared text; if neither is present, deepLinkUrl keeps whatever an
        // earlier intent set.
        if (data != null) {
            deepLinkUrl = data.toString();
        } else if (linkText != null) {
            deepLinkUrl = linkText;
        }

        // without stored credentials, offer, featured and categories links go straight to the main screen
        if (!AuthManager.hasStoredCredentials()) {
            final DeepLink link = DeepLinkParser.parse(getIntent());
            if (link != null) {
                if (link instanceof OfferDeepLink || link instanceof FeaturedDeepLink
                        || link instanceof CategoriesDeepLink) {
                    // goToMainActivity finishes this activity, so these links skip the login
                    // screens entirely.
                    goToMainActivity();
                }
            }
        }
    }

    // logs the user in; iff a credential has been saved
    private void handleSavedCredential(Credential savedCredential) {
        Timber.i("SmartLock found a credential");
        // Set first so that an onStart during the login below does not start a second one.
        signInInProgress = true;
        credential = savedCredential;

        String accountTypeStr = credential.getAccountType();

        // Target credential
        if (accountTypeStr == null) {
            // A null account type means a plain id/password credential, which is sent to
            // authService.loginTarget.
            ProgressDialogUtils.show(LoginActivity.this, getString(R.string.login_loading));
            authService.loginTarget(new TargetLoginRequestBody(savedCredential.getId(), savedCredential.getPassword()));
        }
        // Google credential
        else if (accountTypeStr.equals(IdentityProviders.GOOGLE)) {
            // enable auto-connect on google api
            googleConnecting = true;
            resolveGoogleConnection();
        }
        // Facebook credential
        else if (accountTypeStr.equals(IdentityProviders.FACEBOOK)) {
            resumeFacebookLogin();
        }
    }
}
