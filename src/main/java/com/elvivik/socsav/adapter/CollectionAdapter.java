/*
 * Shows offer lists as tappable images in a RecyclerView, with stable ids taken from each list's
 * offerListId. The image size depends on imageColumnSize: 1 requests 300x300, 2 requests 963x460,
 * and any other value builds no URL, so no load starts. Each image view carries the list name as
 * its tag and in a spoken description. Clicks go through CollectionClickListener, built with the
 * adapter and the holder.
 */
package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class CollectionAdapter extends RecyclerView.Adapter {

    public List<OfferList> collections = new ArrayList<>(0);

    public CollectionAdapter() {
        // setHasStableIds has to be called before an observer is registered; getItemId supplies
        // the ids.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CollectionAdapter$CollectionViewHolder holder = new CollectionAdapter$CollectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collection_image, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionAdapter$CollectionViewHolder collectionViewHolder = (CollectionAdapter$CollectionViewHolder) holder;
        OfferList collection = collections.get(position);

        final String imageUrl;
        switch (collection.imageColumnSize) {
            case 1:
                imageUrl = ImageUrlUtils.buildImageUrl(collection.imageRequest, 300, 300);
                break;
            case 2:
                imageUrl = ImageUrlUtils.buildImageUrl(collection.imageRequest, 963, 460);
                break;
            default:
                // An unknown column size leaves imageUrl null, and the blank check below then
                // makes no Picasso request.
                imageUrl = null;
        }

        if (!UiUtils.isBlank(imageUrl)) {
            Picasso.with(collectionViewHolder.collectionImage.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.collection_image_placeholder)
                    .into(collectionViewHolder.collectionImage, null);
        }
        collectionViewHolder.collectionImage.setOnClickListener(CollectionClickListener.create(this, collectionViewHolder));

        collectionViewHolder.collectionImage.setTag(collection.name);
        // The content description is the list name, a space, and the localized tap prompt string.
        collectionViewHolder.collectionImage.setContentDescription(collection.name
                + " " + collectionViewHolder.collectionImage.getContext().getString(R.string.accessibility_tap_open_prompt));
    }

    @Override
    public long getItemId(int position) {
        // Each offerListId must be unique within the list for the stable ids to hold.
        return collections.get(position).offerListId;
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }
}
