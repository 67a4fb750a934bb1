/*
 * Robolectric tests of the badges screen and the badge-earned dialog, using ProfileTest's static
 * helpers to sign in, start a fresh main screen and wait. The first test reads the unlocked count
 * and opens a badge's detail. The second stores the last accomplishments poll time as now, so the
 * joining badge counts as already seen. It then earns a badge through the API and expects only
 * that badge to be announced on the next fresh start.
 */
package com.elvivik.socsav.fragment.profile.badges;

import static com.elvivik.socsav.fragment.profile.ProfileTest.await;
import static com.elvivik.socsav.fragment.profile.ProfileTest.findText;
import static com.elvivik.socsav.fragment.profile.ProfileTest.signIn;
import static com.elvivik.socsav.fragment.profile.ProfileTest.mainScreen;
import static com.elvivik.socsav.fragment.profile.ProfileTest.openFromProfile;
import static com.elvivik.socsav.fragment.profile.ProfileTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.elvivik.socsav.fragment.profile.ProfileTest.addAndRemove;

import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.dialog.BadgeEarnedDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** The badges grid, a badge's detail and the badge-earned dialog (job 22). */
@RunWith(RobolectricTestRunner.class)
public class BadgesTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server and users.
     */
    private final StubServer server = StubServer.start();

    @Test
    public void theGridCountsTheUnlockedBadgesAndABadgeOpensItsDetail() throws Exception {
        signIn(server);
        MainActivity main = mainScreen();
        // Grid entry 2 opens badges. The count text is filled only after loading, so the test
        // waits for it to be non-empty before comparing.
        BadgesFragment badges = (BadgesFragment) openFromProfile(main, 2);
        TextView unlocked = (TextView) badges.getView().findViewById(R.id.unlocked_count);
        await(() -> unlocked.getText().length() > 0);
        // A new user holds only the joining badge, hence 1 of 6.
        assertEquals("1 of 6 badges unlocked", unlocked.getText().toString());

        RecyclerView grid = (RecyclerView) badges.getView().findViewById(R.id.badge_recycler);
        // The tile is found by its name and clicked through its containing item view. The detail
        // must then show the badge's description and the number of list spots it unlocks.
        grid.findContainingItemView(findText(grid, "Deal Hunter")).performClick();
        BadgeDetailFragment detail = (BadgeDetailFragment) shown(main);
        await(() -> detail.getView() != null && findText(detail.getView(), "You added ten offers.") != null);
        assertNotNull(findText(detail.getView(), "Unlocks 0 spots on your list"));
    }

    /**
     * The count is compared for equality, so a wait on it fails if more polls than expected happen
     * before the check.
     */
    private static boolean polled(StubServer server, int times) {
        return server.requests().stream().filter(r -> r.startsWith("GET /api/v6/myProfile/accomplishments")).count() == times;
    }

    @Test
    public void onlyABadgeEarnedSinceTheLastPollIsAnnounced() throws Exception {
        State.User user = signIn(server);
        // the badge for joining came before the last poll
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong(PreferenceHelper.accomplishmentsLastPollTimeKey, System.currentTimeMillis()).commit();
        // The polls made before this start are counted as a baseline, so the wait below looks for
        // exactly one new poll.
        long polls = server.requests().stream().filter(r -> r.startsWith("GET /api/v6/myProfile/accomplishments")).count();
        MainActivity main = mainScreen();
        await(() -> polled(server, (int) polls + 1));
        shown(main);
        // The joining badge predates the stored poll time, so no dialog may appear after this
        // poll.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("BadgeEarnedDialogFragment"));

        // One add and remove through the API earns a new badge after the stored poll time.
        addAndRemove(server, user, server.signIn(user), 1001);
        // A second fresh start polls again and must show the dialog with a single page, the new
        // First Pick badge only.
        MainActivity next = mainScreen();
        await(() -> next.getSupportFragmentManager().findFragmentByTag("BadgeEarnedDialogFragment") != null);
        BadgeEarnedDialogFragment earned = (BadgeEarnedDialogFragment) next.getSupportFragmentManager().findFragmentByTag("BadgeEarnedDialogFragment");
        assertEquals(1, ((ViewPager) earned.getView().findViewById(R.id.badge_pager)).getAdapter().getCount());
        await(() -> findText(earned.getView(), "First Pick") != null);

        // The dialog's badges button must lead to the badges screen.
        earned.getView().findViewById(R.id.badges_btn).performClick();
        assertTrue(shown(next) instanceof BadgesFragment);
    }
}
