/*
 * Hosts the app's tab navigation: onCreate injects the dependencies and builds a MainTabManager
 * over the tab bar and the support fragment manager; a fresh start then opens the offers tab and
 * handles the launch intent, while a recreation reselects the saved tab. selectTab clears the back
 * stack and swaps the tab's fragment into fragment_container, and showFragment stacks other
 * screens on top of it in the same container. Between onStart and onStop the activity is
 * subscribed on the event bus, where screens post navigation requests, sign-out, auth failure and
 * API results. Sign-out and auth failure both end in completeSignOut, which clears the local
 * session and restarts at LoginActivity.
 */
package com.elvivik.socsav.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.TrackingRequest;
import com.elvivik.socsav.api.cartwheel.AccomplishmentsTask;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.SignoutCall;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.auth.AuthComponents;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.auth.LogoutTask;
import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.DeepLinkParser;
import com.elvivik.socsav.dialog.BadgeEarnedDialogFragment;
import com.elvivik.socsav.dialog.MergeSuggestionDialogFragment;
import com.elvivik.socsav.dialog.RateAppDialogFragment;
import com.elvivik.socsav.dialog.UpdateAvailableDialogFragment;
import com.elvivik.socsav.events.BooleanEvent;
import com.elvivik.socsav.events.OfferStatusEvent;
import com.elvivik.socsav.events.PlainEvent;
import com.elvivik.socsav.events.StringEvent;
import com.elvivik.socsav.events.offer.AccomplishmentsResponseEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.GenericResponseEvent;
import com.elvivik.socsav.events.offer.InitEventsEvent;
import com.elvivik.socsav.events.offer.UserStatusEvent;
import com.elvivik.socsav.events.offer.UserStatusUpdateEvent;
import com.elvivik.socsav.events.offer.VoidResponseEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.fragment.ListFullFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.fragment.profile.FriendDetailsFragment;
import com.elvivik.socsav.fragment.profile.badges.BadgesFragment;
import com.elvivik.socsav.holder.BaseHolder;
import com.elvivik.socsav.holder.EmptyHolder;
import com.elvivik.socsav.holder.HttpRequestHolder;
import com.elvivik.socsav.holder.PlaceholderHolder;
import com.elvivik.socsav.holder.StringHolder;
import com.elvivik.socsav.model.AccomplishmentsResult;
import com.elvivik.socsav.model.AppConfiguration;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.MainTab;
import com.elvivik.socsav.navigation.MainTabManager;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.util.DataHolder;
import com.elvivik.socsav.util.IntentUtils;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.util.UiUtils;
import com.elvivik.socsav.view.ActivityContentSetter;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The main screen: the tab bar, the tab screens and the screens they open in one container, the
 * links and actions the intent carries, and the app-wide events (sign out, full list, navigation)
 * the screens post on the bus.
 */
public class MainActivity extends AppCompatActivity implements TabNavigator {
    /**
     * Intent action handled in handleIntent; the offer comes from the int extra offerId.
     */
    public static final String ACTION_VIEW_OFFER_DETAILS = "com.elvivik.socsav.action.VIEW_OFFER_DETAILS";
    /**
     * Bundle key for the selected tab's enum name, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String STATE_CURRENT_TAB = "state.currentTab";
    /**
     * Request code matched in onActivityResult for the speech recognizer's result.
     */
    private static final int REQ_VOICE_SEARCH = 131;
    /**
     * Request code passed when onWifiRedirect opens the redirect page.
     */
    private static final int WIFI_WEBVIEW_REQ = 154;

    /**
     * These fields are filled by the app component's inject call in onCreate and are null before
     * it.
     */
    CartwheelRequests cartwheelApi;
    Model model;
    EventBus eventBus;
    /**
     * Used here only to record the tracking request of an incoming deep link.
     */
    AnalyticsService deepLinkEventBus;
    AuthManager sessionState;
    PreferenceHelper appDataStore;
    AppSettings perksPreferences;
    /**
     * Its dataCache holds the two flags that showRateAppPrompt reads and writes.
     */
    DataHolder rateAppManager;
    SearchHistoryManager voiceSearchHistory;
    ActivityContentSetter viewInflater;
    /**
     * Its data settings hold the last version an update prompt was shown for.
     */
    com.elvivik.socsav.inject.DataHolder versionPreferences;
    /**
     * Lazy: the session parts are first requested in completeSignOut.
     */
    Lazy<AuthComponents> sessionProvider;

    public ViewGroup snackbarHost;
    private View tabBar;
    /**
     * Owns the tab fragments and the current tab; created in onCreate, so every later callback
     * assumes onCreate has run.
     */
    private MainTabManager tabManager;
    // held here: the preferences keep their listeners only weakly
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    /**
     * Wraps the base context with Calligraphy, which must happen before any view is inflated for
     * custom fonts to apply.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first: viewInflater, appDataStore, model and the other fields used below
        // are null until it returns.
        SocialSavingsApplication.getAppComponent().inject(this);
        viewInflater.setContentView(this, R.layout.activity_main);
        // Binds the annotated views once the content view exists.
        ButterKnife.bind(this);

        tabBar = findViewById(R.id.tab_bar);
        tabManager = new MainTabManager(this, tabBar, getSupportFragmentManager());
        // The perks tab starts visible only while the rewards enrollment flag is set;
        // onPreferenceChanged keeps it in step later.
        tabManager.setPerksTabVisible(appDataStore.getFlag(PreferenceHelper.rewardsEnrolledKey));
        // Registered on the default preferences; onDestroy must unregister this same instance.
        preferenceListener = MainPreferenceListener.create(this);
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(preferenceListener);

        // Fresh start: offers is opened first and the intent handled after, so a tab chosen by the
        // intent wins; the merge, update and rate prompts are offered only here, not on
        // recreation.
        if (savedInstanceState == null) {
            selectTab(MainTab.OFFERS);
            handleIntent(getIntent());
            // The merge suggestion dialog is considered only when the model has non-blank merge
            // text.
            if (!UiUtils.isBlank(model.getMergeSuggestText())) {
                MergeSuggestionDialogFragment.showIfNotShown(getSupportFragmentManager());
            }
            showUpdatePrompt(model.getAppConfiguration());
            showRateAppPrompt();
        } else {
            // Restores the tab by enum name, falling back to OFFERS when the key is absent;
            // valueOf throws for a name that is not a MainTab constant.
            tabManager.selectTab(MainTab.valueOf(savedInstanceState.getString(STATE_CURRENT_TAB, MainTab.OFFERS.name())));
        }
    }

    /** The rate prompt: not on the first start, then once. */
    private void showRateAppPrompt() {
        // hasShownRateAppDialog ends the prompt for good; isFirstRateAppAttempt, true until
        // cleared, makes the first qualifying start skip it.
        final SharedPreferences global = rateAppManager.dataCache.preferences;
        if (global.getBoolean("hasShownRateAppDialog", false)) {
            return;
        }
        // Trace: the first fresh start only clears the first-attempt flag, the next one marks the
        // dialog shown and shows it, and every later start returns early.
        if (global.getBoolean("isFirstRateAppAttempt", true)) {
            rateAppManager.dataCache.setFirstRateAppAttempt(false);
        } else {
            // Marked before showing, so the prompt is not repeated even if the user never answers
            // it.
            rateAppManager.dataCache.setHasShownRateAppDialog(true);
            new RateAppDialogFragment().show(getSupportFragmentManager(), "RateAppDialogFragment");
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before handleIntent acts on it
        // in the running activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override protected void onStart() {
        eventBus.register(this); // before the fragments start: a /scan link's tab posts while starting
        super.onStart();
        if (AuthManager.hasStoredCredentials()) { // badges earned since the last poll
            // The poll starts from the stored last poll time, or from the epoch (0 ms) when none
            // is stored; a random long goes along with the call.
            new SessionLoadTask(new AccomplishmentsTask(cartwheelApi, new Date(appDataStore.getLong(
                    PreferenceHelper.accomplishmentsLastPollTimeKey, 0)), UUID.randomUUID().getLeastSignificantBits())).execute();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The app counts as in the foreground only while this screen is resumed; onPause clears
        // it.
        SocialSavingsApplication.setForeground(true);
    }

    @Override protected void onPause() {
        super.onPause();
        SocialSavingsApplication.setForeground(false);
    }

    @Override protected void onStop() {
        super.onStop();
        // Unsubscribed after the fragments stop, mirroring onStart, so no bus event reaches a
        // stopped activity.
        eventBus.unregister(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Needs the same listener instance registered in onCreate, or it stays registered.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before a tab is chosen; onCreate then falls back to OFFERS.
        if (tabManager.currentTab != null) {
            outState.putString(STATE_CURRENT_TAB, tabManager.currentTab.name());
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful voice search with data counts; the first transcript, the recognizer's
        // best match, is added to the history before its search screen opens.
        if (requestCode == REQ_VOICE_SEARCH && resultCode == RESULT_OK && data != null) {
            final ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                voiceSearchHistory.addSearchTerm(results.get(0));
                onNavigateSearch(new StringHolder(results.get(0)));
            }
        }
    }

    /**
     * The offer-details action opens that offer; a search query from the launcher opens its
     * results; a deep link opens its tab and is handed to the tab's screen.
     */
    private void handleIntent(final Intent intent) {
        // The launcher's search query extra; it is only acted on when the intent is not the
        // offer-details action.
        final String searchQuery = IntentUtils.safeGetStringExtra(intent, "com.google.android.gms.actions.SEARCH_ACTION");
        if (ACTION_VIEW_OFFER_DETAILS.equals(intent.getAction())) {
            selectTab(MainTab.OFFERS);
            // A missing offerId becomes "0"; the id is passed on as a string.
            showFragment(OfferDetailFragment.newInstance(String.valueOf(intent.getIntExtra("offerId", 0)),
                    intent.getStringExtra("offerFindingMethod")));
        } else if (!UiUtils.isBlank(searchQuery)) {
            selectTab(MainTab.OFFERS);
            onNavigateSearch(new StringHolder(searchQuery));
        } else {
            // Anything else is parsed as a deep link; a null result means the intent carries none,
            // and nothing happens.
            final DeepLink link = DeepLinkParser.parse(intent);
            if (link != null) {
                // the link's channel, and the push message it came with, go with the next events
                final Bundle push = intent.getBundleExtra("push");
                // The alert from the push bundle is used when the intent has one, otherwise the
                // plain push message extra.
                deepLinkEventBus.trackRequest(new TrackingRequest(link, false, push != null ? push.getString("alert")
                        : IntentUtils.safeGetStringExtra(intent, "com.elvivik.socsav.EXTRA_PUSH_MESSAGE")));
                // The tab is selected first so its fragment is added (selectTab runs the pending
                // transactions) before the link is posted to it; every tab's fragment must be a
                // BaseFragment for the cast.
                selectTab(link.getDestination());
                ((BaseFragment) tabManager.getFragment(link.getDestination())).postEvent(link);
            }
        }
    }

    public final void setTabBarVisible(final boolean visible) {
        // GONE takes the bar out of layout, not just out of sight.
        tabBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The guest's sign-in prompt on the offer lists. */
    public final void onOfferListCallback() {
        openLogin(false);
    }

    @Override public void selectTab(final MainTab tab) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Popping the whole back stack drops any screens stacked over the current tab, so a switch
        // always lands on a tab's root screen.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Called before the replace, while the leaving tab's fragment is still in the container.
        tabManager.saveCurrentFragmentState();
        // The tab's name becomes the fragment tag; the replace is not added to the back stack, so
        // Back never returns to the previous tab.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, tabManager.getFragment(tab), tab.toString())
                .commit();
        // Runs the commit now, so the tab fragment is in place when this method returns;
        // handleIntent relies on that when it posts a deep link.
        fragmentManager.executePendingTransactions();
        tabManager.selectTab(tab);
    }

    @Override public void selectTabWithArguments(final MainTab tab, final Bundle arguments) {
        // The tab's fragment is cleared and the back stack popped before the fragment is fetched.
        tabManager.clearFragment(tab);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        final Fragment fragment = tabManager.getFragment(tab);
        // Arguments can only be set on a fragment that is not yet added; an added one keeps its
        // old arguments.
        if (!fragment.isAdded()) {
            fragment.setArguments(arguments);
        }
        // selectTab pops again, now with nothing left, and swaps the fragment in.
        selectTab(tab);
    }

    @Override public void showFragment(final Fragment fragment) {
        // Replaces the container's content and adds a back-stack entry, so Back returns to the
        // previous screen; selectTab's pop removes these entries.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @SafeVarargs
    @Override public final void showFragmentWithSharedElements(final Fragment fragment, final Pair<String, View>... sharedElements) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each pair maps a transition name (first) to the view in the current screen (second).
        for (final Pair<String, View> element : sharedElements) {
            transaction.addSharedElement(element.second, element.first);
        }
        transaction.replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    /** Starts the login screen in a new task; authFailed makes it tell that the session ended. */
    final void openLogin(final boolean authFailed) {
        final Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the task before the login screen starts, so Back cannot
        // return into the signed-out app.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (authFailed) {
            // Sent as the string "true", not a boolean, so the login screen must read it as a
            // string.
            intent.putExtra("authFailed", "true");
        }
        startActivity(intent);
        finish();
    }

    /** Forgets the signed-in user on this device, then opens the login screen. */
    final void completeSignOut(final boolean authFailed) {
        // Closes any loading dialog left open by the sign-out request.
        ProgressDialogUtils.dismiss();
        final AuthComponents session = sessionProvider.get();
        session.model.clear();
        session.repository.certificates.clear();
        // Each of these four keys is set to null; a new credential key must be added here to be
        // cleared on sign-out.
        for (final String key : new String[] {PreferenceHelper.loginTypeKey, PreferenceHelper.tgtAuthTokenKey,
                PreferenceHelper.goggleAuthTokenKey, PreferenceHelper.fbUserIdKey}) {
            session.dataStore.setString(key, null);
        }
        // Runs asynchronously; openLogin finishes this activity right after, without waiting for
        // it.
        new LogoutTask(session.appContext).execute();
        openLogin(authFailed);
    }

    final void onPreferenceChanged(final String key) {
        // Other keys are ignored; the perks tab follows the enrollment flag's new value.
        if (PreferenceHelper.rewardsEnrolledKey.equals(key)) {
            tabManager.setPerksTabVisible(appDataStore.getFlag(key));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigateHome(final PlaceholderHolder event) {
        selectTab(MainTab.OFFERS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigateBadges(final EmptyHolder event) {
        // The profile tab is opened first, so the badges screen stacks over it and Back returns to
        // the profile.
        selectTab(MainTab.PROFILE);
        showFragment(BadgesFragment.newInstance());
    }

    /** true: a guest asked for something that needs an account; false: the user confirmed sign-out. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOut(final BooleanEvent event) {
        if (event.enabled) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.sign_in_required_title)
                    .setMessage(R.string.sign_in_required_message)
                    .setPositiveButton(R.string.sign_in, MainDialogConfirmClickListener.create(this))
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .show();
        } else {
            ProgressDialogUtils.show(this, getString(R.string.loading));
            // The progress dialog stays up until completeSignOut or the sign-out branch of
            // onApiCallFailed dismisses it.
            new SessionLoadTask(new SignoutCall(cartwheelApi, UUID.randomUUID().getLeastSignificantBits())).execute();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListFull(final OfferStatusEvent event) {
        showFragment(ListFullFragment.newInstance(event.offer, event.enabled, event.message));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiRedirect(final StringEvent event) {
        WebviewActivityNoNav.openRedirect(this, event.value, WIFI_WEBVIEW_REQ);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgesRetrieved(final AccomplishmentsResponseEvent event) {
        // The result is read from the model, not the event; the dialog is considered only when
        // there is at least one accomplishment.
        final AccomplishmentsResult result = model.getAccomplishmentsResult();
        if (result != null && result.accomplishments != null && !result.accomplishments.isEmpty()) {
            BadgeEarnedDialogFragment.showIfNeeded(getSupportFragmentManager(), result);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyProfileRetrieved(final UserStatusUpdateEvent event) {
        // Profile load and update results only end the loading dialog here.
        ProgressDialogUtils.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileComplete(final UserStatusEvent event) {
        ProgressDialogUtils.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitEventsComplete(final InitEventsEvent event) {
        cartwheelApi.fetchCheckoutProfile();
    }

    /** The update prompt: once for each version newer than this one that the server names. */
    private void showUpdatePrompt(final AppConfiguration configuration) {
        final AppSettings settings = versionPreferences.data;
        // Example: installed 40, last prompted 42: a server latest of 42 shows nothing, 43 shows
        // the prompt and records 43; a missing configuration counts as 0.
        final int latest = configuration == null ? 0 : configuration.latestVersionCode;
        if (latest > Math.max(SocialSavingsApplication.getVersionCode(), settings.getLastUpdatePromptVersion())) {
            // Recorded before showing, so the same version is never prompted twice.
            settings.setLastUpdatePromptVersion(latest);
            new UpdateAvailableDialogFragment().show(getSupportFragmentManager(), "UpdateAvailableDialogFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOutComplete(final GenericResponseEvent event) {
        completeSignOut(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent event) {
        // event.message names the failed call; only sign-out and profile failures are acted on
        // here, any other is ignored.
        if (event.message.equals("com.elvivik.socsav.signOut")) {
            // the server could not end the session: it is still ended on this device
            ProgressDialogUtils.dismiss();
            // Not cancelable, so the user must press OK, whose listener comes from
            // MainDialogClickListener.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.sign_out_failed_message)
                    .setPositiveButton(android.R.string.ok, MainDialogClickListener.create(this))
                    .setCancelable(false)
                    .show();
        } else if (event.message.equals("com.elvivik.socsav.getMyProfile")) {
            ProgressDialogUtils.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthFailed(final VoidResponseEvent event) {
        // The same local sign-out as a normal one, but the login screen is told the session ended.
        completeSignOut(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigateScan(final BaseHolder event) {
        startActivity(new Intent(this, ScanActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigateFriendDetail(final HttpRequestHolder event) {
        // The friend id is the URL's last path segment, e.g. a URL ending in /friends/123 gives
        // "123".
        showFragment(FriendDetailsFragment.newInstance(Uri.parse(event.request.url).getLastPathSegment()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigateSearch(final StringHolder event) {
        // Opens the results sorted by relevance, stacked over the current tab.
        showFragment(SearchOfferListFragment.newInstance(event.value, SortOption.SORT_TYPE_RELEVANCE, null, -1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartVoiceSearch(final PlainEvent event) {
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Devices with no speech recognizer throw ActivityNotFoundException; the user gets a toast
        // instead of a crash.
        try {
            startActivityForResult(intent, REQ_VOICE_SEARCH);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showErrorTitle(R.string.voice_search_unavailable);
        }
    }
}
