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
import com.elvivik.socsav.adapter.my_list.MyListAdapter;
import com.elvivik.socsav.adapter.my_list.MyListOfferListener;
import com.elvivik.socsav.adapter.my_list.MyListOfferViewHolder;
import com.elvivik.socsav.adapter.my_list.MyListState;
import com.elvivik.socsav.model.Discount;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferDetails;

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
        MyListAdapter adapter = new MyListAdapter(MyListState.LOADING, (MyListOfferListener) null);
        list.setAdapter(adapter);
        OfferItemDecoration decoration = new OfferItemDecoration(activity, MyListOfferViewHolder.class);
        list.addItemDecoration(decoration);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        Offer offer = new Offer();
        offer.discount = new Discount();
        offer.details = new OfferDetails();
        adapter.setOffers(Collections.singletonList(offer));
        shadowOf(Looper.getMainLooper()).idle();

        Rect header = new Rect();
        decoration.getItemOffsets(header, list.getChildAt(0), list, new RecyclerView.State());
        Rect row = new Rect();
        decoration.getItemOffsets(row, list.getChildAt(1), list, new RecyclerView.State());

        assertEquals(new Rect(), header);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.offer_card_margin);
        assertEquals(new Rect(margin, margin / 2, margin, margin / 2), row);
    }
}
