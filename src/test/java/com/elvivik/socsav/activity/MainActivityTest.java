/*
 * Robolectric tests of MainActivity, reached the way the app reaches it. Each test first resets
 * the device, auth state, model and stub server through MainScreen.signedIn or guest.
 * MainScreen.open then passes a link through LoginActivity and shows the MainActivity it starts.
 * open settles until the server's request count has stayed unchanged for 15 looper rounds.
 * Assertions read the requests SERVER recorded, the views and fragments on screen, and the
 * activities the app started. SERVER and the model are static and outlive each test, so every test
 * must call signedIn or guest before it opens a screen.
 */
package com.elvivik.socsav.activity;

import static com.elvivik.socsav.activity.MainScreen.SERVER;
import static com.elvivik.socsav.activity.MainScreen.open;
import static com.elvivik.socsav.activity.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aSignedInUserSeesTheOffersPickedForThem() {
        MainScreen.signedIn();
        MainActivity main = open(null);

        View screen = main.getWindow().getDecorView();
        // open(null) sends an intent with no data, so the screen shows its default: the offers
        // tab, which fetches the recommended list.
        assertTrue(SERVER.requests().contains("GET /api/v6/offers/recommended"));
        assertNotNull(text(screen, "10 offers for you"));
        assertNotNull(text(screen, "Crunchwell Tortilla Chips"));
        assertTrue(main.findViewById(R.id.tab_offers).isSelected());
        // the perks tab follows the stored enrolment, as a profile answer writes it
        assertFalse(main.findViewById(R.id.tab_perks).isShown());
        // commit writes synchronously, so the next line sees the value. No reopen and no looper
        // run sits in between, so the tab has to follow the preference write by itself.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("rewardsEnrolled", true).commit();
        assertTrue(main.findViewById(R.id.tab_perks).isShown());
    }

    @Test
    public void theRatePromptComesOnTheSecondStartOnceAndOpensTheStore() {
        MainScreen.signedIn();
        // Each open(null) is a new start through LoginActivity, and the order of the three starts
        // is what is checked. The first start shows no rate prompt. The second shows it, and its
        // positive button opens the store. The third does not show it again.
        assertNull(open(null).getSupportFragmentManager().findFragmentByTag("RateAppDialogFragment"));
        assertOpensTheStore(open(null), "RateAppDialogFragment");
        assertNull(open(null).getSupportFragmentManager().findFragmentByTag("RateAppDialogFragment"));
    }

    @Test
    public void aNewerVersionThatTheServerAnnouncesIsPromptedOnceAndUpdateOpensTheStore() {
        MainScreen.signedIn();
        assertNull(open(null).getSupportFragmentManager().findFragmentByTag("UpdateAvailableDialogFragment"));
        // Before the announcement no update prompt is shown. After the server announces 233, the
        // next start shows it once and the start after that does not.
        SERVER.announceVersion(233);
        assertOpensTheStore(open(null), "UpdateAvailableDialogFragment");
        assertNull(open(null).getSupportFragmentManager().findFragmentByTag("UpdateAvailableDialogFragment"));
    }

    /** The prompt shown under this tag opens the app's store listing with its positive button. */
    private static void assertOpensTheStore(MainActivity main, String tag) {
        android.support.v4.app.DialogFragment prompt = (android.support.v4.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag(tag);
        // Idling lets the dialog fragment create its dialog, so getDialog and its buttons exist.
        // The second idle runs whatever the click posted before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.support.v7.app.AlertDialog) prompt.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so this reads the start caused by
        // the click: the store details page for the app's package.
        assertEquals(Uri.parse("market://details?id=com.elvivik.socsav"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void aPushMessagesLinkIsTrackedWithTheMessage() throws Exception {
        MainScreen.signedIn();
        // the tracking SDK is a process singleton that earlier tests' apps have paused: start it
        // afresh with this test's app, as a new process would
        for (Class<?> singleton : new Class<?>[] {app.signal.sdk.Signal.class, app.signal.util.UserIdentity.class}) {
            // Each class's static field named instance is cleared by reflection.
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // onCreate is called again by hand, so the application's startup runs with those fields
        // now null.
        RuntimeEnvironment.getApplication().onCreate();
        // the device's sticky battery broadcast, which the event publisher reads before it sends
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_CHARGING));
        // The view link carries the push message text as an extra, and both have to survive the
        // hand-off from LoginActivity to MainActivity.
        MainScreen.openWith(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/o/1001"))
                .putExtra("com.elvivik.socsav.EXTRA_PUSH_MESSAGE", "Half off chips"));
        // await polls up to 500 times with 20 ms sleeps, so the hit may be sent from a background
        // thread after the screen is up. The test passes once any collected hit's form maps
        // channel.pushMessage to the message.
        MainScreen.await(() -> SERVER.collected().stream().anyMatch(hit -> "Half off chips".equals(hit.form.get("channel.pushMessage"))));
    }

    /** Link, the tab it selects, then the screen shown (the pager's page after a '#'), or the activity started. */
    private static final String[][] LINKS = {
            {"/", "tab_offers", "OffersTabFragment#0"},
            {"/o/1001", "tab_offers", "OfferDetailFragment"},
            {"/offer/1001", "tab_offers", "OfferDetailFragment"},
            {"/f/501", "tab_offers", "CollectionDetailFragment"},
            {"/featured/502", "tab_offers", "CollectionDetailFragment"},
            {"/search?searchTerm=chips&sort=discount", "tab_offers", "SearchOfferListFragment"},
            {"/c/snacks", "tab_offers", "SearchOfferListFragment"},
            {"/categories", "tab_offers", "OffersTabFragment#1"},
            {"/browse", "tab_offers", "CategoryFragment"},
            {"/collections", "tab_offers", "OffersTabFragment#2"},
            {"/recommended", "tab_offers", "OffersTabFragment#0"},
            {"/map", "tab_deals", "MyListTabFragment"},
            {"/barcode", "tab_deals", "MyListTabFragment"},
            {"/checkout", "tab_checkout", "CheckoutTabFragment"},
            {"/mycartwheel", "tab_profile", "ProfileTabFragment"},
            {"/settings", "tab_profile", "SettingsFragment"},
            {"/settings/accounts", "tab_profile", "AccountMergeFragment"},
            {"/help", "tab_profile", "HelpCenterFragment"},
            {"/friends", "tab_profile", "FriendsFragment"},
            {"/friend/f-ana", "tab_profile", "FriendDetailsFragment"},
            {"/badges", "tab_profile", "BadgesFragment"},
            {"/badges?badgeId=joined", "tab_profile", "BadgeDetailFragment"},
    };

    @Test
    public void theOfferActionAndEachLinkOpenTheirTabAndScreen() {
        MainScreen.signedIn();
        open("/scan"); // through the sign-in screen, on a fresh main screen
        // open already consumed the MainActivity intent, so the next started intent is what the
        // main screen launched for /scan.
        assertEquals(ScanActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // This start skips LoginActivity and asks for offer 1001 directly. The screen must show
        // that offer's detail fragment and fetch it by id.
        Intent details = new Intent(MainActivity.ACTION_VIEW_OFFER_DETAILS).putExtra("offerId", 1001)
                .putExtra("offerFindingMethod", "scan - suggested offer");
        ActivityController<MainActivity> fromScan = Robolectric.buildActivity(MainActivity.class, details).setup();
        MainScreen.settle();
        assertTrue(MainScreen.top(fromScan.get()) instanceof OfferDetailFragment);
        assertTrue(SERVER.requests().contains("GET /api/v6/offers/1001"));
        // Each MainActivity is driven to destroy before the next is built, so one screen is live
        // at a time while its tab and fragment are read.
        fromScan.pause().stop().destroy();
        for (String[] link : LINKS) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example" + link[0]));
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
            MainActivity main = controller.get();
            MainScreen.settle();
            // Read right after settle, this consumes any activity the link launched. Null means
            // the link stayed inside MainActivity.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Fragment top = MainScreen.top(main);
            // When the link started an activity, the result is its simple class name. Otherwise it
            // is the top fragment's simple name, plus '#' and the current page when the fragment
            // holds the offers pager; for example, /categories gives OffersTabFragment#1.
            String shown = started != null ? started.getComponent().getShortClassName().replaceFirst(".*\\.", "")
                    : top.getClass().getSimpleName() + (top.getView().findViewById(R.id.offers_fragment_pager) == null ? ""
                    : "#" + ((ViewPager) top.getView().findViewById(R.id.offers_fragment_pager)).getCurrentItem());
            // The link is the assertion message, so a failure names its row.
            assertEquals(link[0], link[2], shown);
            // The tab column is a string that getIdentifier turns into a view id at run time.
            assertTrue(link[0], main.findViewById(main.getResources().getIdentifier(link[1], "id", main.getPackageName())).isSelected());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aGuestIsAskedToSignInAndTheButtonOpensTheLoginScreen() {
        MainScreen.guest();
        // A guest opening /categories still has the category list requested, and the sign-in
        // button is shown.
        MainActivity main = open("/categories");

        View signIn = main.findViewById(R.id.sign_in);
        assertTrue(signIn.isShown());
        assertTrue(SERVER.requests().contains("GET /api/v6/categories"));
        signIn.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The button both starts LoginActivity and finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void anEndedSessionSendsTheUserToTheLoginScreenWithANotice() {
        MainScreen.signedIn();
        MainActivity main = open(null);
        MainScreen.tap(main, "Crunchwell Tortilla Chips");
        // Resetting the server after the offer detail is open drops the signed-in session, so the
        // ADD request fails authentication.
        SERVER.reset();
        MainScreen.tap(main, "ADD");

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // authFailed arrives as the string "true", not as a boolean extra.
        assertEquals("true", next.getStringExtra("authFailed"));
        assertTrue(main.isFinishing());
    }
}
