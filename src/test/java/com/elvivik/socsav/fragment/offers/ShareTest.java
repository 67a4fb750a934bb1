/*
 * One Robolectric test that shares an offer, a featured collection and the user's list in turn,
 * and checks that each shared text ends with its app.example link. sharedText takes the next
 * started activity from the application, checks that it is a chooser, and reads the text from the
 * intent wrapped inside it. Because each call consumes one started activity, it must follow
 * exactly one share click.
 */
package com.elvivik.socsav.fragment.offers;

import static com.elvivik.socsav.activity.MainScreen.settle;
import static com.elvivik.socsav.activity.MainScreen.tap;
import static com.elvivik.socsav.activity.MainScreen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static String sharedText() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT, so the text is read from that
        // inner intent.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void anOfferACollectionAndMyListAreSharedWithTheirLinks() {
        State.User user = MainScreen.signedIn();
        MainActivity main = MainScreen.open(null);
        tap(main, "Crunchwell Tortilla Chips");
        main.findViewById(R.id.action_share).performClick();
        String offer = sharedText();
        assertTrue(offer, offer.contains("20% off") && offer.endsWith("http://app.example/o/1001"));

        // Back leaves the offer detail so the Featured tab can be tapped. The first cell of the
        // collection grid must be collection 501.
        main.onBackPressed();
        tap(main, "Featured");
        ((RecyclerView) main.findViewById(R.id.collection_grid)).getChildAt(0).performClick();
        settle();
        main.findViewById(R.id.action_share).performClick();
        assertTrue(sharedText().endsWith("http://app.example/f/501"));

        tap(main, "My list");
        top(main).getView().findViewById(R.id.action_share).performClick();
        // The list link ends with the signed-in user's id under /friend/, so it must be built from
        // that user.
        assertTrue(sharedText().endsWith("http://app.example/friend/" + user.id));
    }
}
