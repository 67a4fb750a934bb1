/*
 * Starts the app process. onCreate builds the component, injects this object from it, starts the
 * third-party libraries once per process, and then launches the startup and push-token tasks.
 * Other code reaches the component, the application context and helpers for network, foreground,
 * version and Play services state through static methods, many of them aliases of one another.
 * Every static that uses instance or component needs onCreate to have run, since both are null
 * until then.
 */
package com.elvivik.socsav;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.accessibility.AccessibilityManager;

import com.apsalar.sdk.Apsalar;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AppLifecycleCallbacks;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.deeplink.DeepLinkParser;
import com.elvivik.socsav.dialog.BarcodeDialogFragment;
import com.elvivik.socsav.dialog.MergeAccountDialogFragment;
import com.elvivik.socsav.fragment.AccountMergeFragment;
import com.elvivik.socsav.fragment.profile.HistoryFragment;
import com.elvivik.socsav.fragment.profile.ProfileTabFragment;
import com.elvivik.socsav.fragment.profile.badges.BadgeDetailFragment;
import com.elvivik.socsav.fragment.profile.badges.BadgesFragment;
import com.elvivik.socsav.notifications.GcmTokenRegistrationTask;
import com.elvivik.socsav.ui.common.ServerEnvironment;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.parse.Parse;
import com.welvara.client.TrackingClient;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: builds the object graph once and hands it, the context and the device state to
 * the rest of the app through static getters.
 */
public class SocialSavingsApplication extends Application {
    /**
     * Set first in onCreate; getAppContext and every method built on it dereference it.
     */
    private static SocialSavingsApplication instance;
    private static AppComponent component;
    /**
     * Volatile, so a write from setForeground is seen by readers on other threads.
     */
    private static volatile boolean foreground;
    /**
     * Read and set only in onCreate.
     */
    private static boolean librariesStarted;

    /**
     * Neither field is assigned in this class; onCreate plants logTree right after
     * component.inject(this) returns.
     */
    Timber.Tree logTree;
    PreferenceHelper preferenceHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // instance is set first, and component has to be built before inject and before the
        // lifecycle callbacks read analyticsService from it.
        component = SocialSavingsComponent.builder().appModule(new ApplicationModule(this)).build();
        component.inject(this);

        // The libraries keep their setup for the life of the process, which may outlive this object.
        if (!librariesStarted) {
            // Set before the library calls run, so even if one of them throws, this block is not
            // entered again in the same process.
            librariesStarted = true;
            Timber.plant(logTree);
            // Uses the PROD environment's Facebook app id and sets it before sdkInitialize runs.
            FacebookSdk.setApplicationId(getString(ServerEnvironment.PROD.getFbAppIdResId()));
            FacebookSdk.sdkInitialize(this);
            Parse.initialize(this, getString(R.string.parse_application_id), getString(R.string.parse_client_key));
            TrackingClient.setEndpointUrl(getString(R.string.welvara_endpoint));
            TrackingClient.initialize(getString(R.string.welvara_site_id), this);
        }
        // Runs on every onCreate, outside the once-only block.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_book)).setFontAttrId(R.attr.fontPath).build());
        // Replaces the whole set with the single host from resources; Collections.singleton
        // returns an immutable set, so a later add on it throws.
        DeepLinkParser.allowedHosts = Collections.singleton(getString(R.string.deep_link_host));
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(component.analyticsService()));

        // The two tasks start last, once the graph and the libraries are in place.
        new AppInitTask(this, (byte) 0).execute();
        new GcmTokenRegistrationTask(this).execute();
    }

    /**
     * Null until onCreate builds it; getAppComponent, component and a all return this same field.
     */
    public static AppComponent getComponent() {
        return component;
    }

    public static AppComponent getAppComponent() {
        return getComponent();
    }

    public static AppComponent component() {
        return getComponent();
    }

    public static AppComponent a() {
        return getComponent();
    }

    public static SocialSavingsApplication getInstance() {
        return instance;
    }

    public static SocialSavingsApplication get() {
        return getInstance();
    }

    /**
     * Throws NullPointerException if called before onCreate, because instance is still null.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * No active network, or one that is not connected, counts as offline; isOnline,
     * isNetworkConnected and f give the same answer.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo network = activeNetwork();
        return network != null && network.isConnected();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean f() {
        return isNetworkAvailable();
    }

    /**
     * True only for a connected network of type TYPE_WIFI; mobile data gives false.
     */
    public static boolean isOnWifi() {
        NetworkInfo network = activeNetwork();
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The store's guest wifi is the wifi the device is on; its login page comes with a redirect. */
    public static boolean isStoreWifi() {
        return isOnWifi();
    }

    public static boolean isWifiRedirectAllowed() {
        return isOnWifi();
    }

    /** On the store's wifi, a failed call may mean its terms page has not been accepted yet. */
    public static boolean isTermsAcceptanceRequired() {
        return isStoreWifi();
    }

    /**
     * getSystemService can return null; the check turns that into a null result, which callers
     * read as no network.
     */
    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Nothing in this class calls it, so the flag stays false until some caller does.
     */
    public static void setForeground(boolean inForeground) {
        foreground = inForeground;
    }

    public static boolean isInForeground() {
        return foreground;
    }

    public static boolean isAppActive() {
        return isInForeground();
    }

    /**
     * Maps the flag to the string foreground or background.
     */
    public static String getAppUse() {
        return isInForeground() ? "foreground" : "background";
    }

    public static AccessibilityManager getAccessibilityManager() {
        return (AccessibilityManager) getAppContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static String getVersionName() {
        try {
            return getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Null if the package lookup fails.
            return null;
        }
    }

    public static int getVersionCode() {
        try {
            return getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 if the package lookup fails.
            return 0;
        }
    }

    /** SmartLock needs Play services. */
    public static boolean isCredentialsApiEnabled() {
        // Any status other than SUCCESS, such as missing or outdated services, gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getAppContext()) == ConnectionResult.SUCCESS;
    }

    /** Starts the ad tracker's session; AppInitTask fetches the advertising id first. */
    public static void initMobileAdTracker() {
        // The key and secret are read from resources on each call.
        Apsalar.startSession(getAppContext(), getAppContext().getString(R.string.apsalar_api_key),
                getAppContext().getString(R.string.apsalar_secret));
    }

    /**
     * These instance getters read the static component, so they also fail until onCreate has built
     * it.
     */
    public EventBus getEventBus() {
        return component.getEventBus();
    }

    public EventBus getBus() {
        return getEventBus();
    }

    public AnalyticsService getAnalytics() {
        return component.getAppState();
    }

    public MyOffersTracker getMyOffersTracker() {
        return component.getMyOffers();
    }

    /**
     * Each of these forwards to the component's inject overload for the same static type, which in
     * turn calls one abstract injector.
     */
    public void inject(AccountMergeFragment fragment) {
        component.inject(fragment);
    }

    public void inject(HistoryFragment fragment) {
        component.inject(fragment);
    }

    public void inject(ProfileTabFragment fragment) {
        component.inject(fragment);
    }

    public void inject(BadgesFragment fragment) {
        component.inject(fragment);
    }

    public void inject(BadgeDetailFragment fragment) {
        component.inject(fragment);
    }

    public void inject(BarcodeDialogFragment fragment) {
        component.inject(fragment);
    }

    public void inject(MergeAccountDialogFragment fragment) {
        component.inject(fragment);
    }
}
