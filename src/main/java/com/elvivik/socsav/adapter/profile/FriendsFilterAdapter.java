/*
 * Shows the friends leaderboard in a RecyclerView and lets it be filtered by name. It keeps two
 * lists: friends, the full set supplied from outside, and filteredFriends, the rows actually
 * shown. FriendsFilter reads the first and replaces the second, and FriendClickListener reads the
 * second. Each bound row shows name, rank, formatted savings and a profile picture. The row named
 * "YOU" gets a badge and red text, loads its picture from the user's social merge id and is not
 * clickable. Every other row loads the friend's own image and posts that friend's publisher
 * request when tapped.
 */
package com.elvivik.socsav.adapter.profile;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Friend;
import com.elvivik.socsav.model.UserStatus;
import com.elvivik.socsav.view.transform.CircleTransformation;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for populating the friends leaderboard list.
 */
public final class FriendsFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * A single filter created in the constructor serves the adapter for its whole life and holds a
     * back reference to it.
     */
    private FriendsFilter filter;
    public UserStatus userStatus;
    /**
     * This is the full list the filter searches. Changing it alone does not change the rows,
     * because getItemCount and binding use filteredFriends.
     */
    public List<Friend> friends;
    /**
     * These are the rows displayed. Both lists start empty, so nothing shows until this one is
     * set, either directly or by running the filter.
     */
    public List<Friend> filteredFriends;

    public FriendsFilterAdapter(UserStatus userStatus) {
        filter = new FriendsFilter(this);
        friends = new ArrayList<>(0);
        filteredFriends = new ArrayList<>(0);
        this.userStatus = userStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed so its layout params apply, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.friend_item, parent, false);
        RecyclerView.ViewHolder result = new FriendViewHolder(view);
        return result;
    }

    /**
     * Populate the data for each entry in the leaderboard
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FriendViewHolder) {
            FriendViewHolder friendHolder = (FriendViewHolder) holder;
            Context context = friendHolder.name.getContext();
            Friend friend = filteredFriends.get(position);

            // Holders are reused, so the rank badge and colour are reset first; otherwise a holder
            // that last showed the "YOU" row would keep its badge.
            friendHolder.rank.setBackgroundResource(android.R.color.transparent);
            friendHolder.rank.setTextColor(
                    ContextCompat.getColor(context, R.color.turtlewax_dark_gray));

            friendHolder.name.setText(friend.getName());
            friendHolder.rank.setText(String.valueOf(friend.getRank()));

            // NaN savings show an em dash. Any other value is shown as US currency, for example
            // 12.5 becomes "$12.50".
            if (!Double.isNaN(friend.getFriendSavings())) {
                NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
                String savingsText = numberFormat.format(friend.getFriendSavings());
                friendHolder.savings.setText(savingsText);
            } else {
                friendHolder.savings.setText(context.getString(R.string.emdash));
            }

            // The user's own row is recognised only by the name "YOU", in any letter case.
            if (friend.getName().equalsIgnoreCase("YOU")) {

                // The picture URL for the user's own row comes from userStatus.socialMergeId, not
                // from the friend's image request.
                String url = String.format("https://graph.facebook.com/%s/picture?type=normal", userStatus.socialMergeId);
                friendHolder.rank.setBackgroundResource(R.drawable.aisle_badge_background);
                friendHolder.rank.setTextColor(
                        ContextCompat.getColor(context, R.color.eden_white));
                friendHolder.name.setTextColor(
                        ContextCompat.getColor(context, R.color.eden_red));
                friendHolder.savings.setTextColor(
                        ContextCompat.getColor(context, R.color.eden_red));

                RequestCreator requestCreator = Picasso.with(context).load(url);
                requestCreator.fit();
                requestCreator.centerCrop()
                        .transform(new CircleTransformation())
                        .into(friendHolder.profilePic, null);

                // The position is shown 1-based, so the first row (position 0) reads as "1".
                String accessibilityFriendPosition =
                        context.getString(R.string.accessibility_friend_leaderboard,
                                "You", String.valueOf(position + 1), friendHolder.savings.getText());
                friendHolder.rootView.setContentDescription(accessibilityFriendPosition);

                // The listener is removed explicitly because a reused holder may still carry one
                // from an earlier friend row.
                friendHolder.rootView.setOnClickListener(null);
                friendHolder.rootView.setClickable(false);
            } else {
                // The literal placeholder "${fbPictureType}" in the friend's image URL is replaced
                // with the size "normal".
                String imageUrl = friend.getImageRequest().url.replace("${fbPictureType}", "normal");

                friendHolder.name.setTextColor(
                        ContextCompat.getColor(context, R.color.eden_grey_3));
                friendHolder.savings.setTextColor(
                        ContextCompat.getColor(context, R.color.eden_grey_3));

                RequestCreator requestCreator = Picasso.with(context).load(imageUrl);
                requestCreator.fit();
                requestCreator.centerCrop()
                        .transform(new CircleTransformation())
                        .into(friendHolder.profilePic, null);

                friendHolder.rootView.setClickable(true);
                // This clears a "You" description left on a reused holder. The block below may set
                // a new description.
                friendHolder.rootView.setContentDescription(null);
                // A new listener is attached on every bind. It reads the holder's position when
                // tapped, not now.
                friendHolder.rootView.setOnClickListener(FriendClickListener.create(this, friendHolder));
            }

            // When the friend has a friend request, this description replaces any set above,
            // including on the "YOU" row. A generic text is used when the name is null.
            if (friend.friendRequest != null) {
                String accessibilityFriendPosition;
                if (friend.getName() != null) {
                    accessibilityFriendPosition =
                            context.getString(R.string.accessibility_friend_leaderboard,
                                    friend.getName(), String.valueOf(position + 1), friendHolder.savings.getText());
                } else {
                    accessibilityFriendPosition = context.getString(R.string.accessibility_fallback_profile_image_button);
                }
                friendHolder.rootView.setContentDescription(accessibilityFriendPosition);
            }
        }
    }

    @Override
    public int getItemCount() {
        return filteredFriends.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Uses the list position as the item ID.
     *
     * @return - item ID
     */
    @Override
    public long getItemId(int position) {
        // After filtering, an id follows the row position rather than the friend, so the same
        // friend can get a different id.
        return position;
    }

    /**
     * Populate the data for a particular friend on the leaderboard
     */
    static class FriendViewHolder extends RecyclerView.ViewHolder {
        /**
         * This holds the whole row, which gets the click listener and the content description.
         */
        View rootView;
        /**
         * These four fields are package-private because FriendViewHolderUnbinder assigns them
         * directly.
         */
        @BindView(R.id.profile_pic) ImageView profilePic;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.savings) TextView savings;
        @BindView(R.id.rank) TextView rank;

        public FriendViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;;
            // ButterKnife locates the binder for this holder class, which fills the four annotated
            // views from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
