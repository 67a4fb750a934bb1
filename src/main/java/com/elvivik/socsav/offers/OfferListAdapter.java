package com.elvivik.socsav.offers;

import android.support.v7.widget.GridLayoutManager;

import com.elvivik.socsav.model.OfferList;

import java.util.List;

/**
 * Span size lookup that gives each position the image column size
 * of its offer list.
 */
public final class OfferListAdapter extends GridLayoutManager.SpanSizeLookup {

    public List<OfferList> offers;

    /**
     * Returns 0 when no list is set or the position is past its end.
     */
    @Override
    public final int getSpanSize(final int position) {
        int imageColumnSize = 0;

        if (offers != null && position < offers.size()) {
            imageColumnSize = offers.get(position).imageColumnSize;
        }

        return imageColumnSize;
    }
}
