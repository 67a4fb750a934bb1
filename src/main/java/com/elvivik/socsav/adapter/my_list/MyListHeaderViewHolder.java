package com.elvivik.socsav.adapter.my_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

/**
 * ViewHolder for the list header. Displays counts of stored offers and remaining open spots.
 */
public class MyListHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Bound by ButterKnife; updateCounts needs both to be non-null.
     */
    @BindView(R.id.offer_count) TextView offerCountView;
    @BindView(R.id.open_spot_count) TextView openSpotsView;

    public MyListHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Updates the count views to new values.
     * @param offerCount New offer count to display.
     * @param openSpots New open spot count to display.
     */
    public final void updateCounts(int offerCount, int openSpots) {
        final Context c = offerCountView.getContext();
        // Plural form depends on offerCount, for example "1 saved offer" against "3 saved offers".
        final String offerCountString = c.getResources().getQuantityString(R.plurals.my_list_saved_offers, offerCount,
                offerCount);
        final String openSpotsString = c.getString(R.string.my_list_open_spots, openSpots);
        offerCountView.setText(offerCountString);
        // Zero or a negative count hides the open-spots line entirely instead of showing "0".
        if (openSpots > 0) {
            openSpotsView.setText(openSpotsString);
            openSpotsView.setVisibility(View.VISIBLE);
        } else {
            openSpotsView.setVisibility(View.GONE);
        }
    }
}
