/*
 * Puts a PerksAdapter holding one reward into a RecyclerView inside an activity. It checks that
 * OfferItemDecoration, given RewardViewHolder as its type, gives card margins to the reward row
 * and none to the other row.
 */
package com.elvivik.socsav.view.decoration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.rewards.PerksAdapter;
import com.elvivik.socsav.adapter.rewards.RewardViewHolder;
import com.elvivik.socsav.model.Reward;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferItemDecorationTest {

    @Test
    public void onlyRowsOfTheGivenHolderTypesGetTheCardMargin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PerksAdapter adapter = new PerksAdapter(null);
        list.setAdapter(adapter);
        OfferItemDecoration decoration = new OfferItemDecoration(activity, RewardViewHolder.class);
        list.addItemDecoration(decoration);
        // Attaching the list at a fixed size lets it lay out its rows.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        adapter.setRewards(Collections.singletonList(new Reward()));
        // Runs the queued main-looper work so the adapter change is laid out and both child views
        // exist.
        shadowOf(Looper.getMainLooper()).idle();

        Rect header = new Rect();
        // One reward yields two children here; the test expects child 0 to get empty offsets.
        decoration.getItemOffsets(header, list.getChildAt(0), list, new RecyclerView.State());
        Rect reward = new Rect();
        decoration.getItemOffsets(reward, list.getChildAt(1), list, new RecyclerView.State());

        assertEquals(new Rect(), header);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.offer_card_margin);
        // The reward row gets the full margin at its sides and half above and below, so two
        // adjacent rows add up to one margin between them.
        assertEquals(new Rect(margin, margin / 2, margin, margin / 2), reward);
    }
}
