/*
 * Shows a row of friends as circular profile pictures in a RecyclerView. Each item is an ImageView
 * built in code, sized and padded from dimension resources, with a press-fade touch effect.
 * Binding loads the friend's picture with Picasso, crops it to fit, cuts it to a circle and sets
 * an accessibility description. A click goes to FriendClickListener, which looks up the friend in
 * this adapter's list and hands it to the FriendClickCallback. setFriends replaces the list and
 * redraws every row.
 */
package com.elvivik.socsav.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Friend;
import com.elvivik.socsav.offers.PressFadeTouchListener;
import com.elvivik.socsav.view.transform.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

public class FacepileAdapter extends RecyclerView.Adapter
{
    private final Context context;
    final FriendClickCallback listener;
    /**
     * Package-visible so FriendClickListener can read the friend at the clicked position;
     * setFriends stores the list reference as given.
     */
    List<Friend> friends;

    private final int imageSize;
    private final int imageMargin;

    public FacepileAdapter(Context context, FriendClickCallback listener)
    {
        this.context = context;
        this.friends = new ArrayList<>(0);
        this.listener = listener;

        final Resources resources = context.getResources();
        this.imageSize = resources.getDimensionPixelSize(R.dimen.facepile_image_size);
        this.imageMargin = resources.getDimensionPixelSize(R.dimen.facepile_image_margin);
    }

    @Override
    public final long getItemId(int position)
    {
        // The id is just the position, so it stays with the slot rather than with a particular
        // friend.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final ImageView view = new ImageView(context);
        view.setOnTouchListener(new PressFadeTouchListener());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
        // The margin is applied as padding inside the square, so a 48 px size with a 4 px margin
        // leaves a 40 px picture.
        view.setPadding(imageMargin, imageMargin, imageMargin, imageMargin);
        view.setLayoutParams(params);
        return new FacepileViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final FacepileViewHolder facepileViewHolder = (FacepileViewHolder) holder;
        final Friend friend = friends.get(position);

        // The URL carries a ${fbPictureType} placeholder, which is filled with "normal" before
        // loading.
        final String url = friend.getImageRequest().url.replace("${fbPictureType}", "normal");
        RequestCreator requestCreator = Picasso.with(context).load(url);
        // fit waits until the view has been measured and resizes to its bounds, and centerCrop
        // then fills those bounds.
        requestCreator.fit();
        requestCreator.centerCrop()
                      .transform(new CircleTransformation())
                      .into(facepileViewHolder.imageView, null);

        // A description is set only when friendRequest is non-null, using the name if present and
        // a generic label if not. Otherwise it is cleared, so a recycled view does not keep the
        // previous friend's text.
        if (friend.friendRequest != null)
        {
            String contentDescription = (friend.getName() != null) ?
                    context.getString(R.string.accessibility_profile_image_button, friend.getName()) :
                    context.getString(R.string.accessibility_fallback_profile_image_button);
            facepileViewHolder.itemView.setContentDescription(contentDescription);
        }
        else
        {
            facepileViewHolder.itemView.setContentDescription(null);
        }

        // A new click listener is attached on each bind, and it reads the position only when
        // clicked.
        facepileViewHolder.itemView.setOnClickListener(FriendClickListener.create(this, facepileViewHolder));
    }

    @Override
    public final int getItemCount()
    {
        return friends.size();
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row rebinds.
     */
    public void setFriends(List<Friend> friends)
    {
        this.friends = friends;
        notifyDataSetChanged();
    }
}
