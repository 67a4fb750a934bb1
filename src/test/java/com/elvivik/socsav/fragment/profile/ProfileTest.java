package com.elvivik.socsav.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.navigation.MainTab;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** The profile tab, its history feed, the friends list and a friend's offers (job 21). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own stub server.
     */
    private final StubServer server = StubServer.start();
    private State.User user;
    private MainActivity main;

    @Before
    public void setUp() {
        user = signIn(server);
        main = mainScreen();
    }

    /** Signs a new user in as a returning user with a stored sign-in. */
    public static State.User signIn(StubServer server) {
        // Writes a stored TGT sign-in, so the next start finds a returning user.
        State.User user = server.newUser();
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.setString(PreferenceHelper.loginTypeKey, "TGT");
        prefs.setString(PreferenceHelper.tgtUserIdKey, user.id);
        prefs.setString(PreferenceHelper.tgtAuthTokenKey, server.signIn(user));
        // Called after the keys are written.
        AuthManager.reset();
        return user;
    }

    /** Runs the main looper while the app's background work completes, until done holds. */
    public static void await(Callable<Boolean> done) throws Exception {
        // At most 400 rounds of 20 ms sleep, about 8 seconds of real time, for background threads.
        // The assertion below fails if done still does not hold.
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** The shown text view with this text, or null. */
    public static TextView findText(View view, String text) {
        // Needs the whole text to match exactly and the view to be shown. Hidden views are
        // skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        // The instanceof check in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The main screen of a fresh start: the model singleton forgets the previous test's user, and
     * the Facebook SDK's ad-id lookup, to which Robolectric would bind a null service, is refused.
     */
    public static MainActivity mainScreen() {
        com.elvivik.socsav.activity.MainScreen.settle(); // what is in flight lands before the model is cleared
        Model.getInstance().clear();
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The fragment the main screen shows now. */
    public static Fragment shown(MainActivity main) {
        // Idling first lets pending fragment transactions commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Opens the profile tab and taps its grid entry (0 history, 1 friends, 2 badges, 3 settings). */
    public static Fragment openFromProfile(MainActivity main, int entry) throws Exception {
        main.selectTab(MainTab.PROFILE);
        GridView grid = (GridView) shown(main).getView().findViewById(R.id.grid);
        // The clicked view is a fresh one from the adapter, and its position doubles as its id.
        grid.performItemClick(grid.getAdapter().getView(entry, null, grid), entry, entry);
        return shown(main);
    }

    /** Adds an offer and removes it again through the API, as another device of the user would. */
    public static void addAndRemove(StubServer server, State.User user, String token, int offerId) throws Exception {
        // Each request must return 200. The list ends as it began, but each pair adds entries to
        // the history.
        for (String method : new String[] {"POST", "DELETE"}) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v6/myProfile/offers/" + offerId).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "TSSLogin type=TGT id=" + user.id + " access_token=" + token);
            assertEquals(200, c.getResponseCode());
        }
    }

    @Test
    public void theProfileShowsItsStatsTheHistoryPagesAndAFriendsOfferIsAdded() throws Exception {
        user.saved = 12.5;
        user.redeemCount = 7;
        String token = server.signIn(user);
        // Ten offers, 1001 to 1010.
        for (int i = 0; i < 10; i++) {
            addAndRemove(server, user, token, 1001 + i);
        }
        main = mainScreen(); // a fresh start that loads the profile as it stands now
        main.selectTab(MainTab.PROFILE);
        await(() -> findText(shown(main).getView(), "Test Shopper") != null);
        await(() -> findText(shown(main).getView(), "$12.50") != null);
        await(() -> findText(shown(main).getView(), "7") != null);

        HistoryFragment history = (HistoryFragment) openFromProfile(main, 0);
        RecyclerView items = (RecyclerView) history.getView().findViewById(R.id.history_list);
        // joined, its badge, ten adds, the first-add and ten-adds badges: a page of ten, then the rest on scrolling
        await(() -> items.getAdapter().getItemCount() == 10);
        items.scrollToPosition(9);
        // 1 joined + 1 badge + 10 adds + 2 badges = 14. The second page is the 4 items after
        // offset 10.
        await(() -> items.getAdapter().getItemCount() == 14);
        assertTrue(server.requests().contains("GET /api/v6/myProfile/newsItems?offset=10&limit=10"));

        main.onBackPressed();
        FriendsFragment friends = (FriendsFragment) openFromProfile(main, 1);
        RecyclerView list = (RecyclerView) friends.getView().findViewById(R.id.friends_list);
        await(() -> findText(list, "Ana Lind") != null);
        ((EditText) friends.getView().findViewById(R.id.custom_edit_text_control_text)).setText("Ben");
        await(() -> findText(list, "Ana Lind") == null && findText(list, "Ben Okafor") != null);
        ((Toolbar) friends.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_app_invite, 0);
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", shadowOf(main).getNextStartedActivity().getAction());

        ((EditText) friends.getView().findViewById(R.id.custom_edit_text_control_text)).setText("");
        await(() -> findText(list, "Ana Lind") != null);
        list.findContainingItemView(findText(list, "Ana Lind")).performClick();
        FriendDetailsFragment details = (FriendDetailsFragment) shown(main);
        await(() -> details.getView() != null && findText(details.getView(), "Ana Lind") != null);
        RecyclerView offers = (RecyclerView) details.getView().findViewById(R.id.friend_details_list);
        // Scrolls so the row at position 1 is bound before its title is searched.
        offers.scrollToPosition(1);
        await(() -> findText(offers, "Crunchwell Tortilla Chips") != null);
        offers.findContainingItemView(findText(offers, "Crunchwell Tortilla Chips")).findViewById(R.id.offer_added_state).performClick();
        await(() -> user.list.contains(1001));
    }

    @Test
    public void aFriendWhoseDetailsAreNotAvailableSaysSoAndGoesHome() throws Exception {
        main.selectTab(MainTab.PROFILE);
        // By the toast that follows, the stub server has no details for "f-chloe".
        main.showFragment(FriendDetailsFragment.newInstance("f-chloe"));
        await(() -> shown(main) instanceof OffersTabFragment);
        assertEquals(main.getString(R.string.friend_detail_not_available), ShadowToast.getTextOfLatestToast());
    }
}
