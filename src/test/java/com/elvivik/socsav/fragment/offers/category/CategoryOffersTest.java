/*
 * Robolectric tests of category offer lists: paging through All Offers, changing its sort, and a
 * named category with its child tabs. last walks SERVER's request log backwards and returns the
 * newest request starting with a prefix, or null if none does. Each check therefore looks at the
 * request caused by the latest action, not at an earlier page or sort.
 */
package com.elvivik.socsav.fragment.offers.category;

import static com.elvivik.socsav.activity.MainScreen.SERVER;
import static com.elvivik.socsav.activity.MainScreen.settle;
import static com.elvivik.socsav.activity.MainScreen.tap;
import static com.elvivik.socsav.activity.MainScreen.text;
import static com.elvivik.socsav.activity.MainScreen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.MainScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryOffersTest {

    private static String last(String prefix) {
        List<String> requests = SERVER.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).startsWith(prefix)) {
                return requests.get(i);
            }
        }
        return null;
    }

    @Test
    public void allOffersComeAPageAtATimeInTheChosenOrder() {
        MainScreen.signedIn();
        MainActivity main = MainScreen.open(null);
        tap(main, "Categories");
        tap(main, "All Offers");

        CategoryFragment category = (CategoryFragment) top(main);
        RecyclerView list = (RecyclerView) category.getView().findViewById(R.id.offer_list);
        String first = last("GET /api/v6/offers?");
        // The first page must ask for offset 0 and 20 items in newest_asc order, with
        // parentCategoryId=null for All Offers.
        assertTrue(first, first.contains("parentCategoryId=null") && first.contains("offset=0") && first.contains("limit=20")
                && first.contains("sort=newest_asc"));
        // 21 offers in total with only 20 loaded means one more page is due.
        assertNotNull(text(category.getView(), "21 offers"));
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolling to position 19, the 20th item, must fetch the next page at offset 20. That
        // page adds the last offer, so 20 + 1 = 21 items.
        list.scrollToPosition(19);
        settle();
        String next = last("GET /api/v6/offers?");
        assertTrue(next, next.contains("offset=20") && next.contains("sort=newest_asc"));
        assertEquals(21, list.getAdapter().getItemCount());

        ((Spinner) category.getView().findViewById(R.id.sort_spinner)).setSelection(1);
        // Sort position 1 must restart from offset 0 with percent_off_desc, so the list drops back
        // to a single page of 20.
        settle();
        String sorted = last("GET /api/v6/offers?");
        assertTrue(sorted, sorted.contains("offset=0") && sorted.contains("sort=percent_off_desc"));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aCategoryShowsItsOwnOffersNewestFirstAndEachChildTabItsOwn() {
        MainScreen.signedIn();
        MainActivity main = MainScreen.open(null);
        tap(main, "Categories");
        tap(main, "Grocery");

        CategoryFragment category = (CategoryFragment) top(main);
        // A named category uses its own path, categories/grocery/offers, and still starts at
        // offset 0 in newest_asc order.
        String grocery = last("GET /api/v6/categories/grocery/offers?");
        assertTrue(grocery, grocery.contains("offset=0") && grocery.contains("sort=newest_asc"));
        assertNotNull(text(category.getView(), "9 offers"));
        RecyclerView list = (RecyclerView) category.getView().findViewById(R.id.offer_list);
        assertNotNull(text(list.getChildAt(0), "Sunrise Mills Granola Bars"));

        // The Snacks child tab must load from its own path and replace the count, 4 instead of 9,
        // in the same CategoryFragment view.
        tap(main, "Snacks");
        assertNotNull(last("GET /api/v6/categories/snacks/offers?"));
        assertNotNull(text(category.getView(), "4 offers"));
    }
}
