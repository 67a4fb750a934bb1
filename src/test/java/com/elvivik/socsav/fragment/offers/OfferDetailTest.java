/*
 * Robolectric tests of the offer detail screen, driven through the MainScreen helpers. Each test
 * first sets up a signed-in or guest session. It then opens the main activity either without a
 * path or at an /o/ path, and taps views by their text. Finally it checks the requests recorded by
 * SERVER, the user's State list or redeemed map, the fragment on top, or the latest dialog or
 * started activity. openOffer serves the tests that reach an offer by tapping its title rather
 * than by opening its path.
 */
package com.elvivik.socsav.fragment.offers;

import static com.elvivik.socsav.activity.MainScreen.SERVER;
import static com.elvivik.socsav.activity.MainScreen.tap;
import static com.elvivik.socsav.activity.MainScreen.text;
import static com.elvivik.socsav.activity.MainScreen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.MainScreen;
import com.elvivik.socsav.fragment.ListFullFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class OfferDetailTest {

    /**
     * Opens the main activity without a path and taps the given title. The returned activity is
     * what later top and tap calls inspect.
     */
    private static MainActivity openOffer(String title) {
        MainActivity main = MainScreen.open(null);
        tap(main, title);
        return main;
    }

    @Test
    public void anOfferShowsItsDetailsAndItsBrandLinkSearchesTheBrand() {
        MainScreen.signedIn();
        MainActivity main = openOffer("Crunchwell Tortilla Chips");

        View detail = top(main).getView();
        // The detail must be fetched by id 1001, the same id the add test later expects in the
        // user's list.
        assertTrue(SERVER.requests().contains("GET /api/v6/offers/1001"));
        assertNotNull(text(detail, "Crunchwell Tortilla Chips"));
        assertNotNull(text(detail, "20% off"));
        assertNotNull(text(detail, "Snacks"));
        assertNotNull(text(detail, "Game Day Snacks"));
        // Tapping the brand text must replace the detail with a search fragment that queries for
        // that brand.
        tap(main, "Crunchwell");

        assertTrue(top(main) instanceof SearchOfferListFragment);
        // The whole request list is passed as the assertion message, so a failure prints every
        // recorded request.
        assertTrue(SERVER.requests().toString(), SERVER.requests().toString().contains("/api/v6/offers/search?") 
                && SERVER.requests().toString().contains("q=Crunchwell"));
    }

    @Test
    public void addingAndRemovingAnOfferChangesTheListAndTheButton() {
        State.User user = MainScreen.signedIn();
        MainActivity main = openOffer("Crunchwell Tortilla Chips");

        tap(main, "ADD");
        // user.list is the stub server's State for the signed-in user, so the tap is checked by
        // its effect on the server. The button text must then flip to REMOVE.
        assertEquals(Collections.singletonList(1001), user.list);
        assertNotNull(text(top(main).getView(), "REMOVE"));
        tap(main, "REMOVE");
        assertTrue(user.list.isEmpty());
        assertNotNull(text(top(main).getView(), "ADD"));

        // an offer featured in no collection is added the same way
        tap(MainScreen.open("/o/1019"), "ADD");
        // The REMOVE above emptied the list, so after adding 1019 the list holds only that id.
        assertEquals(Collections.singletonList(1019), user.list);
    }

    @Test
    public void onAFullListTheOfferTakesThePlaceOfTheOneRemoved() {
        State.User user = MainScreen.signedIn();
        // Five ids already in the list must make ADD open ListFullFragment instead of adding
        // straight away.
        user.list.addAll(Arrays.asList(1002, 1003, 1004, 1005, 1006));
        MainActivity main = openOffer("Crunchwell Tortilla Chips");
        tap(main, "ADD");

        assertTrue(top(main) instanceof ListFullFragment);
        // The row is two parents above the title text. Clicking the row's added-state control
        // chooses which listed offer gives way.
        View row = (View) text(top(main).getView(), "Crunchwell Pretzel Twists").getParent().getParent();
        row.findViewById(R.id.offer_added_state).performClick();
        MainScreen.settle();
        // The Pretzel Twists row stands for 1002 here. Removing it and appending 1001 turns [1002,
        // 1003, 1004, 1005, 1006] into [1003, 1004, 1005, 1006, 1001], and the screen returns to
        // the offer detail.
        assertEquals(Arrays.asList(1003, 1004, 1005, 1006, 1001), user.list);
        assertTrue(top(main) instanceof OfferDetailFragment);
    }

    @Test
    public void anOfferUsedUpAsksBeforeItIsRemoved() {
        State.User user = MainScreen.signedIn();
        // With 1001 listed and redeemed once, REMOVE must ask first, using the limit-reached
        // message, rather than removing at once.
        user.list.add(1001);
        user.redeemed.put(1001, 1);
        MainActivity main = MainScreen.open("/o/1001");
        tap(main, "REMOVE");

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.delete_offer_limit_reached_message), ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The list only empties after the positive button is clicked and the work has settled.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreen.settle();
        assertTrue(user.list.isEmpty());
    }

    @Test
    public void aGuestIsAskedToSignInBeforeAdding() {
        MainScreen.guest();
        MainActivity main = MainScreen.open("/o/1001");
        tap(main, "ADD");

        // A guest tapping ADD gets a prompt, and its positive button must lead to LoginActivity.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreen.settle();
        // The started login screen is read as the next activity started in the application.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
