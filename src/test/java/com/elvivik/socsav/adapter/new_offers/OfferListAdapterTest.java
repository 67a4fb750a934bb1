/*
 * Renders two offers through OfferListAdapter inside a real RecyclerView hosted by a Robolectric
 * activity. It checks each row's title text, its added-state view and its state text, and that
 * tapping a row reports the offer and its adapter position to the OfferActionListener. The offer
 * marked as added is also recorded in the application's my-offers tracker before the list is
 * bound, so the flag and the tracker agree when the rows are drawn.
 */
package com.elvivik.socsav.adapter.new_offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.model.Discount;
import com.elvivik.socsav.model.HttpRequest;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferDetails;
import com.elvivik.socsav.view.OfferAddedStateView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferListAdapterTest {

    /**
     * One-element arrays let the anonymous listener record the tapped offer and its position; -1
     * means no tap has arrived yet.
     */
    private final Offer[] tapped = new Offer[1];
    private final int[] tappedAt = {-1};

    @Test
    public void anOfferListShowsEachOffersTitleAndWhetherItIsInMyList() {
        Offer added = offer(1, "ground coffee");
        Offer notAdded = offer(2, "paper towels");
        added.added = true;
        // Recorded in the application-wide tracker before any row is bound, so the offer counts as
        // added both by its own flag and in the tracker.
        SocialSavingsApplication.getInstance().getMyOffersTracker().updateOffer(added);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        OfferListAdapter adapter = new OfferListAdapter(new OfferActionListener() {
            @Override
            public void onAddOffer(Offer offer, int position) {
                tapped[0] = offer;
                tappedAt[0] = position;
            }

            @Override
            public void onAddOfferPrivately(Offer offer, int position) {
            }
        });
        list.setAdapter(adapter);
        // Attaching the list with a fixed 480 by 800 size lets it measure and lay out, so both
        // rows exist as children to read below.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        adapter.setOffers(Arrays.asList(added, notAdded));
        // Runs the queued main-looper work so the new data is bound and laid out before the rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        // The offers were built with lowercase titles, so these checks show that the row displays
        // them in title case.
        assertEquals("Ground Coffee", text(first, R.id.offer_title));
        assertEquals("Paper Towels", text(second, R.id.offer_title));
        assertEquals(true, ((OfferAddedStateView) first.findViewById(R.id.offer_added_state)).isAdded());
        // Only the added row shows its state text; the other row's state text is GONE rather than
        // INVISIBLE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.offer_state_text).getVisibility());
        assertEquals(false, ((OfferAddedStateView) second.findViewById(R.id.offer_added_state)).isAdded());
        assertEquals(View.GONE, second.findViewById(R.id.offer_state_text).getVisibility());

        // Clicking the second row must pass position 1 and the very same Offer instance, not a
        // copy, to onAddOffer.
        second.performClick();
        assertSame(notAdded, tapped[0]);
        assertEquals(1, tappedAt[0]);
    }

    /**
     * Finds the view by id and reads its text; the id must name a TextView in the row, or the cast
     * throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the smallest offer a row can bind: an empty label, a default discount and details, an
     * expiry seven days ahead (86400000 ms per day times 7), and an add action.
     */
    private static Offer offer(int id, String title) {
        Offer offer = new Offer();
        offer.offerId = id;
        offer.title = title;
        offer.label = "";
        offer.discount = new Discount();
        offer.details = new OfferDetails();
        offer.details.expiryDate = System.currentTimeMillis() + 86400000L * 7;
        offer.actions = new Offer.Actions();
        offer.actions.add = new HttpRequest("add");
        return offer;
    }
}
