/*
 * Process-wide singleton that holds the signed-in user's credentials and returns an access token
 * chosen by loginType: "TGT" reads a stored token, "FB" uses the current Facebook token and
 * schedules a refresh, and "GGL" asks GoogleAuthUtil for an OAuth token. Token fields start empty
 * and are filled lazily from PreferenceHelper or from a "facebook" SharedPreferences file. reset
 * clears them and sets loginType back to "invalid". Google failures are logged, and a recoverable
 * one is posted to the app event bus as an IntentEvent. It also fetches the advertising ID and
 * checks whether any credential is stored.
 */
package com.elvivik.socsav.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.IntentEvent;
import com.elvivik.socsav.facebook.FacebookProfile;
import com.elvivik.socsav.util.UiUtils;
import timber.log.Timber;

import java.io.IOException;

public class AuthManager {
    /**
     * Created lazily by getInstance; reset changes this instance in place and does not replace it.
     */
    private static AuthManager aInstance;
    public String cachedToken;
    public String tgtToken;
    public String sessionToken;
    public String googleAccount;
    public String mergeToken;
    public String signInToken;
    public String googleToken;
    /**
     * Milliseconds of the last scheduled Facebook refresh. The starting value of 0 means the first
     * "FB" call always schedules a refresh.
     */
    public long lastRefreshTime;
    /**
     * Expected to be "TGT", "FB" or "GGL"; any other non-null value, including "invalid", makes
     * both token getters return null.
     */
    public String loginType;
    public String facebookId;

    /**
     * Static, so reset does not clear it and every caller sees the same value; fetchAdvertisingId
     * sets it here.
     */
    public static String advertisingId;
    public boolean adTrackingEnabled;

    /**
     * Reads the saved Facebook ID, so the application context must already be available when the
     * first instance is built.
     */
    private AuthManager() {
        lastRefreshTime = 0;
        adTrackingEnabled = false;
        loginType = "invalid";
        facebookId = getPreferences().getString("facebook_id", null);
    }

    @Deprecated
    public static synchronized AuthManager getInstance() {
        if (aInstance == null) {
            aInstance = new AuthManager();
        }
        return aInstance;
    }

    /**
     * Leaves lastRefreshTime, the advertising fields and all saved preferences untouched, so lazy
     * getters such as getCachedToken read the saved values again afterwards. Does nothing if no
     * instance exists yet.
     */
    public static void reset() {
        if (aInstance != null) {
            aInstance.cachedToken = null;
            aInstance.tgtToken = null;
            aInstance.facebookId = null;
            aInstance.sessionToken = null;
            aInstance.mergeToken = null;
            aInstance.googleAccount = null;
            aInstance.googleToken = null;
            aInstance.signInToken = null;
            aInstance.loginType = "invalid";
        }
    }

    public static boolean isFacebookSignedIn() {
        return com.facebook.AccessToken.getCurrentAccessToken() != null;
    }

    /**
     * Unlike peekAccessToken, this may schedule a Facebook refresh or make a blocking Google token
     * request; it returns null when no token can be had.
     */
    public final String getAccessToken() {
        String str = null;
        switch (loginType) {
            case "TGT":
                if (tgtToken == null) {
                    // Loaded from preferences once and then kept; if the stored value is null, it
                    // is read again on the next call.
                    tgtToken = new PreferenceHelper(SocialSavingsApplication.getAppContext()).getString(PreferenceHelper.tgtAuthTokenKey);
                }
                str = tgtToken;
                break;
            case "FB":
                AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
                // With no current Facebook token, this returns null and schedules no refresh.
                if (null != currentAccessToken) {
                    // Example: if lastRefreshTime is 1,000,000, a call at 1,020,000 posts nothing,
                    // while a call at 1,031,000 posts a refresh and stores 1,031,000.
                    long currentTimeMillis = System.currentTimeMillis();
                    AuthManager authManager = AuthManager.this;
                    // Refresh the Facebook token at most once every 30 seconds.
                    if (authManager.lastRefreshTime + 30000 < currentTimeMillis) {
                        // Posted to the main looper so the refresh starts on the UI thread
                        // whatever thread calls this. The token returned below is the current one,
                        // not the refreshed one.
                        new Handler(Looper.getMainLooper()).post(new FacebookTokenRefresher(authManager));
                        authManager.lastRefreshTime = currentTimeMillis;
                    }
                    str = currentAccessToken.getToken();
                    break;
                }
                break;
            case "GGL":
                try {
                    if (googleAccount == null) {
                        googleAccount = new PreferenceHelper(SocialSavingsApplication.getAppContext())
                                .getString(PreferenceHelper.googleAccountNameKey);
                    }
                    // If no account name is stored, the "GGL" case returns null without contacting
                    // Google.
                    if (googleAccount != null) {
                        // getToken blocks on the network, so call this off the main thread; the
                        // result is also kept in googleToken for peekAccessToken.
                        googleToken = GoogleAuthUtil.getToken(SocialSavingsApplication.getAppContext(), googleAccount,
                                "oauth2:https://www.googleapis.com/auth/plus.login email");
                        str = googleToken;
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                } catch (UserRecoverableAuthException recoverableException) {
                    Timber.d(recoverableException, "User recoverable exception while getting access token");
                    // The exception carries an intent the UI can launch to resolve the problem,
                    // for example asking for consent; this method still returns null.
                    SocialSavingsApplication.getAppComponent().eventBus()
.post(new IntentEvent(recoverableException.getIntent()));
                    break;
                } catch (GoogleAuthException authException) {
                    authException.printStackTrace();
                    break;
                }
                break;
        }
        return str;
    }

    /**
     * Returns a token without network calls or refresh scheduling; for "GGL" it is whatever
     * getAccessToken or fetchMergeToken last stored, possibly null.
     */
    public final String peekAccessToken() {
        String str = null;
        switch (loginType) {
            case "FB":
                AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
                if (null != currentAccessToken) {
                    str = currentAccessToken.getToken();
                    break;
                }
                break;
            case "TGT":
                if (tgtToken == null) {
                    tgtToken = new PreferenceHelper(SocialSavingsApplication.getAppContext()).getString(PreferenceHelper.tgtAuthTokenKey);
                }
                str = tgtToken;
                break;
            case "GGL":
                str = googleToken;
                break;
        }
        return str;
    }

    /**
     * Requests a Google token whatever loginType is, and stores it in googleToken. mergeToken is
     * not set, so hasMergeToken gives the same answer afterwards.
     */
    public final String fetchMergeToken() {
        String str = null;
        try {
            if (googleAccount == null) {
                googleAccount = new PreferenceHelper(SocialSavingsApplication.getAppContext()).getString(PreferenceHelper.googleAccountNameKey);
            }
            googleToken = GoogleAuthUtil.getToken(SocialSavingsApplication.getAppContext(), googleAccount,
                    "oauth2:https://www.googleapis.com/auth/plus.login email");
            str = googleToken;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UserRecoverableAuthException recoverableException) {
            Timber.d(recoverableException, "User recoverable exception when getting token for merge");
            SocialSavingsApplication.getAppComponent().eventBus().post(new IntentEvent(recoverableException.getIntent()));
        } catch (GoogleAuthException authException) {
            authException.printStackTrace();
        }
        return str;
    }

    /**
     * Lazily loaded from the preference under PreferenceHelper.tgtUserIdKey and then kept; a null
     * stored value is read again on each call.
     */
    public final String getCachedToken() {
        String str;
        if (cachedToken != null) {
            str = cachedToken;
        } else {
            cachedToken = new PreferenceHelper(SocialSavingsApplication.getAppContext()).getString(PreferenceHelper.tgtUserIdKey);
            str = cachedToken;
        }
        return str;
    }

    /**
     * Checks only the field, so it returns false until getCachedToken has loaded a value, even
     * when one is stored.
     */
    public final boolean hasCachedToken() {
        return cachedToken != null;
    }

    public final boolean hasMergeToken() {
        return mergeToken != null;
    }

    /**
     * Locks the class, so this excludes getInstance as well. Returns null when Facebook has no
     * current token. If loaded is true and no ID is known, the ID is taken from FacebookProfile;
     * any known ID is then written to the "facebook" preferences on every call.
     */
    public final String getOrCreateFacebookId(boolean loaded) {
        String str;
        synchronized (AuthManager.class) {
            if (isFacebookSignedIn()) {
                AuthManager authManager = AuthManager.this;
                if (authManager.facebookId == null && loaded) {
                    authManager.facebookId = FacebookProfile.getInstance().getUserId();
                }
                if (authManager.facebookId != null) {
                    AuthManager.getPreferences().edit().putString("facebook_id", authManager.facebookId).apply();
                }
                str = authManager.facebookId;
            } else {
                str = null;
            }
        }
        return str;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private static SharedPreferences getPreferences() {
        return SocialSavingsApplication.getAppContext().getSharedPreferences("facebook", 0);
    }

    /**
     * Must run off the main thread, where the library throws IllegalStateException. Each failure
     * is only logged and leaves the previous values in place.
     */
    public final void fetchAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info advertisingIdInfo =
 AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (advertisingIdInfo != null) {
                advertisingId = advertisingIdInfo.getId();
                // Tracking counts as enabled exactly when the user has not asked to limit ad
                // tracking.
                adTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled() ? false : true;
            }
        } catch (IOException e) {
            Timber.d(e, "Unrecoverable error connecting to Google Play  services (e.g.,the old version of the service doesn't support getting AdvertisingId");
        } catch (GooglePlayServicesNotAvailableException notAvailableException) {
            Timber.d(notAvailableException, "Google Play services is not available entirely.");
        } catch (IllegalStateException e) {
            Timber.d(e, "IllegalStateException: ");
        } catch (GooglePlayServicesRepairableException repairableException) {
            Timber.d(repairableException, "Google Play Services is not installed, up-to-date, or enabled");
        }
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * True when any of the stored Google token, TGT token or Facebook user ID is non-blank
     * according to UiUtils.isBlank; it reads storage, not the in-memory fields.
     */
    public static boolean hasStoredCredentials() {
        PreferenceHelper prefs = new PreferenceHelper(SocialSavingsApplication.getAppContext());
        String googleAuthToken = prefs.getString(PreferenceHelper.goggleAuthTokenKey);
        String tgtAuthToken = prefs.getString(PreferenceHelper.tgtAuthTokenKey);
        String fbUserId = prefs.getString(PreferenceHelper.fbUserIdKey);
        return !UiUtils.isBlank(googleAuthToken) || !UiUtils.isBlank(tgtAuthToken) || !UiUtils.isBlank(fbUserId);
    }
}
