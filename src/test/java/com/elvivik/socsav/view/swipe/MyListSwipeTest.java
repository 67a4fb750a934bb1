/*
 * Drives a MyListAdapter holding three offers with synthetic touch events on a RecyclerView that
 * has a SwipeTouchHelper with MyListSwipeCallback attached. The callback's move and swipe lambdas
 * record positions in the moved and swiped arrays, which start at -1 so a callback that never
 * fires shows up. The move lambda also notifies the adapter so the drag can carry on. Each gesture
 * shares one down time across its events, which go straight to the list.
 */
package com.elvivik.socsav.view.swipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.my_list.MyListAdapter;
import com.elvivik.socsav.adapter.my_list.MyListOfferListener;
import com.elvivik.socsav.adapter.my_list.MyListState;
import com.elvivik.socsav.fragment.list.MyListSwipeCallback;
import com.elvivik.socsav.model.Discount;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferDetails;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyListSwipeTest {

    private RecyclerView list;
    /**
     * Arrays let the lambdas write results back; -1 means the callback was not called.
     */
    private final int[] moved = {-1, -1};
    private final int[] swiped = {-1};

    @Before
    public void showMyList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The null listener is cast to pick the constructor overload.
        final MyListAdapter adapter = new MyListAdapter(MyListState.LOADING, (MyListOfferListener) null);
        list.setAdapter(adapter);
        new SwipeTouchHelper(new MyListSwipeCallback((from, to) -> {
            moved[0] = from;
            moved[1] = to;
            // Notifying the move keeps the adapter in step with the dragged row, and returning
            // true reports the move as accepted.
            adapter.notifyItemMoved(from, to);
            return true;
        }, position -> swiped[0] = position)).attachToRecyclerView(list);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));

        List<Offer> offers = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Offer offer = new Offer();
            offer.offerId = i;
            offer.title = "offer " + i;
            offer.discount = new Discount();
            offer.details = new OfferDetails();
            offers.add(offer);
        }
        adapter.setOffers(offers);
        // Idling the main looper lets the list lay out the rows before any test looks them up by
        // position.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipingARowPastItsDeletePointReportsItsPosition() {
        View row = list.getLayoutManager().findViewByPosition(2);
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, 450, y);
        // A small first move crosses the touch slop so the helper takes the gesture. The long move
        // then travels 350 pixels, from 450 to 100, past the delete point.
        touch(down, MotionEvent.ACTION_MOVE, 420, y);
        touch(down, MotionEvent.ACTION_MOVE, 100, y);
        touch(down, MotionEvent.ACTION_UP, 100, y);

        assertEquals(2, swiped[0]);
    }

    @Test
    public void aShortSwipeRestsOpenAtTheStickyPointUntilTheListIsTouchedElsewhere() {
        View row = list.getLayoutManager().findViewByPosition(2);
        View content = row.findViewById(R.id.offer_container);
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, 450, y);
        touch(down, MotionEvent.ACTION_MOVE, 420, y);
        touch(down, MotionEvent.ACTION_MOVE, 350, y);
        // A 100-pixel drag that stops short of the delete point.
        touch(down, MotionEvent.ACTION_UP, 350, y);
        // Draws the list so the helper's drawing callback runs, which is when the test expects the
        // resting translation to be set.
        list.draw(new Canvas());

        assertEquals(-1, swiped[0]);
        int sticky = row.getResources().getDimensionPixelSize(R.dimen.my_list_offer_sticky_point);
        // The content is expected to rest shifted left by exactly the sticky-point dimension.
        assertEquals(-sticky, content.getTranslationX(), 0f);

        View other = list.getLayoutManager().findViewByPosition(1);
        // A new down on another row is expected to slide the open row back to zero.
        touch(SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 200, other.getTop() + 5);
        assertEquals(0f, content.getTranslationX(), 0f);
    }

    @Test
    public void draggingARowOverTheNextReportsBothPositions() {
        View first = list.getLayoutManager().findViewByPosition(1);
        View second = list.getLayoutManager().findViewByPosition(2);
        float y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, 200, y);
        // Advances the main looper past the long-press timeout, so the helper starts a drag
        // instead of a swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Moves just past half the next row's height, then to just below its centre, so the
        // dragged row crosses the next one and the callback reports 1 to 2.
        touch(down, MotionEvent.ACTION_MOVE, 200, y + second.getHeight() / 2f + 1);
        touch(down, MotionEvent.ACTION_MOVE, 200, second.getTop() + second.getHeight() / 2f + 2);

        assertEquals(1, moved[0]);
        assertEquals(2, moved[1]);
    }

    private void touch(long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        // Returns the obtained event to the pool once it has been dispatched.
        event.recycle();
    }
}
