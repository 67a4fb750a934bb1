package com.elvivik.socsav.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvivik.socsav.R;

/**
 * Spaces the cards of an offer list: rows whose holder is one of the given types get the card
 * margin on each side; other rows (headers, footers, placeholders) get none.
 */
public class OfferItemDecoration extends RecyclerView.ItemDecoration {

    private final Class<? extends RecyclerView.ViewHolder>[] holderTypes;
    private final int margin;

    @SafeVarargs
    public OfferItemDecoration(final Context context, final Class<? extends RecyclerView.ViewHolder>... holderTypes) {
        this.holderTypes = holderTypes;
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.offer_card_margin);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        for (Class<? extends RecyclerView.ViewHolder> type : holderTypes) {
            if (type.isInstance(holder)) {
                // Puts half the margin above and half below, so neighbouring cards sit a full
                // margin apart. For example, a 16 px margin gives 8 + 8.
                outRect.set(margin, margin / 2, margin, margin / 2);
                return;
            }
        }
        outRect.setEmpty();
    }
}
