/*
 * Handles clicks on a collection row. At click time it reads the row's adapter position, looks up
 * the matching OfferList in the adapter's collections and posts it on the application's event bus,
 * wrapped in an OfferListHolder, for any subscriber.
 */
package com.elvivik.socsav.adapter;

import android.view.View;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.holder.OfferListHolder;
import com.elvivik.socsav.model.OfferList;

final class CollectionClickListener implements View.OnClickListener
{
    private final CollectionAdapter adapter;
    private final CollectionAdapter$CollectionViewHolder holder;

    private CollectionClickListener(CollectionAdapter adapter, CollectionAdapter$CollectionViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(CollectionAdapter adapter, CollectionAdapter$CollectionViewHolder holder)
    {
        return new CollectionClickListener(adapter, holder);
    }

    @Override
    public final void onClick(View v)
    {
        final CollectionAdapter adapter = this.adapter;
        // The position is read when the click happens rather than captured at bind, so it reflects
        // any moves made since binding.
        final int position = holder.getAdapterPosition();
        final OfferList offerList = adapter.collections.get(position);

        final OfferListHolder event = new OfferListHolder(offerList);
        SocialSavingsApplication.getInstance().getEventBus().post(event);
    }
}
