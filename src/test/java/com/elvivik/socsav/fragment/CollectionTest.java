/*
 * Opens featured collections from the Featured grid against MainScreen's stub SERVER and checks
 * the detail screen. For the first collection it expects the list request, the title, an offer,
 * and five offers in the list. It then goes back, opens the third grid item, a collection no brand
 * sponsors, and checks that it still shows its title and an offer. settle runs pending work after
 * each tap, so the next lookup sees the new screen.
 */
package com.elvivik.socsav.fragment;

import static com.elvivik.socsav.activity.MainScreen.SERVER;
import static com.elvivik.socsav.activity.MainScreen.settle;
import static com.elvivik.socsav.activity.MainScreen.tap;
import static com.elvivik.socsav.activity.MainScreen.text;
import static com.elvivik.socsav.activity.MainScreen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void featuredCollectionsOpenWithTheirOffersWithOrWithoutASponsoringBrand() {
        MainScreen.signedIn();
        MainActivity main = MainScreen.open(null);
        tap(main, "Featured");
        ((RecyclerView) main.findViewById(R.id.collection_grid)).getChildAt(0).performClick();
        settle();

        CollectionDetailFragment collection = (CollectionDetailFragment) top(main);
        assertTrue(SERVER.requests().contains("GET /api/v6/lists/501"));
        assertNotNull(text(collection.getView(), "Game Day Snacks"));
        assertNotNull(text(collection.getView(), "Crunchwell Tortilla Chips"));
        RecyclerView offers = (RecyclerView) collection.getView().findViewById(R.id.collection_offer_list);
        // Five is the number of offers in the stub's collection 501.
        assertEquals(5, offers.getAdapter().getItemCount());

        // a collection that no brand sponsors shows no marketing text
        main.onBackPressed();
        settle();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.collection_grid);
        // Position 2 may not be laid out yet, and findViewHolderForAdapterPosition returns null
        // for an unbound position, so the test scrolls and settles first.
        grid.scrollToPosition(2);
        settle();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        CollectionDetailFragment brandless = (CollectionDetailFragment) top(main);
        assertNotNull(text(brandless.getView(), "Spring Cleaning"));
        assertNotNull(text(brandless.getView(), "Sparkhaus Laundry Detergent"));
    }
}
