/*
 * Drives the My list tab through ListScreens, using stub users whose lists hold given offer ids.
 * It checks swipe to remove, drag to reorder surviving a restart, removal of expired offers, and
 * the empty state. touch dispatches one MotionEvent to the RecyclerView and then runs 20 ms of
 * main-thread time, so calls sharing one down time form a single gesture. Results are read three
 * ways: titles reads the rows bound on screen, the stub user's list shows what the server holds,
 * and storedOrder reads the OfferListPosition table through OfferPositionStore.
 */
package com.elvivik.socsav.fragment.list;

import static com.elvivik.socsav.activity.MainScreen.await;
import static com.elvivik.socsav.fragment.list.ListScreens.idle;
import static com.elvivik.socsav.fragment.list.ListScreens.openMyList;
import static com.elvivik.socsav.fragment.list.ListScreens.shown;
import static com.elvivik.socsav.fragment.list.ListScreens.userWith;
import static com.elvivik.socsav.activity.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.data.myoffers.OfferListPosition;
import com.elvivik.socsav.data.myoffers.OfferPositionStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;

/** My list (job 14): the added offers, swipe to remove, drag to reorder, expired offers, empty. */
@RunWith(RobolectricTestRunner.class)
public class MyListFragmentTest {
    /**
     * These are the titles the stub gives offers 1001, 1002 and 1004, as the assertions below pair
     * them.
     */
    private static final String CHIPS = "Crunchwell Tortilla Chips";
    private static final String PRETZELS = "Crunchwell Pretzel Twists";
    private static final String WATER = "Brookside Sparkling Water";

    @Test
    public void anOfferSwipedAwayIsGoneFromTheServerList() {
        State.User user = userWith(1001, 1002, 1004);
        MainActivity activity = openMyList().get();
        RecyclerView list = shown(activity, MyListFragment.class).offersView;
        // titles counts only bound rows, so the test waits until at least two have views.
        await(() -> titles(list).size() >= 2);
        idle(1000); // the first look's hint has put the row back

        View row = row(list, PRETZELS);
        // Every event uses the row's vertical centre, so the whole gesture stays on that one row.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // This is a leftward swipe from x 310 to x 5, with four moves and 20 ms of main-thread
        // time after each event.
        touch(list, down, MotionEvent.ACTION_DOWN, 310, y);
        for (float x : new float[]{290, 200, 100, 5}) {
            touch(list, down, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, down, MotionEvent.ACTION_UP, 5, y);

        // The removal reaches the server asynchronously, so the test waits on the stub's list
        // before checking the remaining order 1001, 1004.
        await(() -> !user.list.contains(1002));
        assertEquals(Arrays.asList(1001, 1004), user.list);
        assertEquals(Arrays.asList(CHIPS, WATER), titles(list));
    }

    @Test
    public void aDraggedOrderIsKeptAfterARestart() {
        State.User user = userWith(1001, 1002);
        ActivityController<MainActivity> controller = openMyList();
        MyListFragment fragment = shown(controller.get(), MyListFragment.class);
        RecyclerView list = fragment.offersView;
        await(() -> titles(list).size() == 2);
        idle(1000);
        assertEquals(Arrays.asList(CHIPS, PRETZELS), titles(list));

        // long press the first offer, then drag it below the second
        View row = row(list, CHIPS);
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, 100, y);
        // Holding still past the tap timeout plus the long-press timeout, with 100 ms to spare,
        // makes this touch a long press that starts a drag rather than a swipe.
        idle(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
        // Moving one row height down places the finger over the second row, so the two rows swap.
        touch(list, down, MotionEvent.ACTION_MOVE, 100, y + row.getHeight());
        idle(500);
        touch(list, down, MotionEvent.ACTION_UP, 100, y + row.getHeight());
        idle(500);
        assertEquals(Arrays.asList(PRETZELS, CHIPS), titles(list));

        // the order is in the OfferListPosition table
        await(() -> storedOrder().equals(Arrays.asList(1002, 1001)));

        // a restart: nothing in memory, the server sends its own order again
        controller.pause().stop().destroy();
        fragment.myOffersRepository.positionsById.clear();
        // openMyList also clears Model before building a new MainActivity, so the reload starts
        // with nothing in memory.
        RecyclerView again = shown(openMyList().get(), MyListFragment.class).offersView;
        await(() -> titles(again).size() == 2);
        assertEquals(Arrays.asList(PRETZELS, CHIPS), titles(again));
    }

    @Test
    public void expiredOffersAreRemovedAndCounted() {
        // Offer 1022 is expired in the stub data. The app must drop it from the server list,
        // report it in the expired text, and leave only 1001 in the stored positions.
        State.User user = userWith(1001, 1022);
        MainActivity activity = openMyList().get();
        RecyclerView list = shown(activity, MyListFragment.class).offersView;

        await(() -> list.findViewById(R.id.expired_text) != null);
        assertEquals(Arrays.asList(1001), user.list);
        assertEquals("1 offer in your list has expired.", ((TextView) list.findViewById(R.id.expired_text)).getText().toString());
        assertEquals(Arrays.asList(CHIPS), titles(list));
        await(() -> storedOrder().equals(Arrays.asList(1001)));
    }

    @Test
    public void anEmptyListSaysSo() {
        // Calling userWith with no ids gives a signed-in user whose list is empty.
        userWith();
        MainActivity activity = openMyList().get();
        String empty = activity.getString(R.string.my_list_empty);
        await(() -> text(activity.getWindow().getDecorView(), empty) != null);
        // text returns null when no view shows the string, so no offer row may be present.
        assertNull(text(activity.getWindow().getDecorView(), CHIPS));
    }

    private static void touch(RecyclerView list, long down, int action, float x, float y) {
        // The event keeps the gesture's down time and uses the current time as its event time. It
        // is recycled once dispatched, since obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        // Running 20 ms of main-thread time lets handlers and animations react before the next
        // event.
        idle(20);
    }

    /** The offer titles in the list's order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Rows without a bound view holder are skipped, so the list covers only what is on screen,
        // in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView title = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.offer_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        View label = text(list, title);
        // The title is used as the message, so a missing row names itself.
        assertNotNull(title, label);
        return list.findContainingItemView(label);
    }

    /**
     * The stored rows are sorted by ascending position and mapped to offer ids. For example, 1001
     * at position 5 and 1002 at position 2 give [1002, 1001].
     */
    private static List<Integer> storedOrder() {
        List<OfferListPosition> positions = new ArrayList<>(new OfferPositionStore(RuntimeEnvironment.getApplication()).loadPositions());
        positions.sort((a, b) -> Integer.compare(a.getPosition(), b.getPosition()));
        List<Integer> ids = new ArrayList<>();
        for (OfferListPosition position : positions) {
            ids.add(position.getOfferId());
        }
        return ids;
    }
}
