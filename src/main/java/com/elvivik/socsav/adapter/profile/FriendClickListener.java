/*
 * Posts a leaderboard friend's publisher request on the application event bus when that friend's
 * row is tapped. The listener keeps the adapter and the row's view holder. It reads the holder's
 * adapter position only at click time and looks the friend up in the adapter's filtered list, so a
 * tap still finds the right friend after the list has been filtered or rebound.
 */
package com.elvivik.socsav.adapter.profile;

import android.view.View;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.holder.HttpRequestHolder;
import com.elvivik.socsav.model.Friend;

/**
 * OnClickListener for friend rows on the leaderboard
 */
final class FriendClickListener implements View.OnClickListener {

    private final FriendsFilterAdapter adapter;

    private final FriendsFilterAdapter.FriendViewHolder holder;

    private FriendClickListener(FriendsFilterAdapter adapter, FriendsFilterAdapter.FriendViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(FriendsFilterAdapter adapter, FriendsFilterAdapter.FriendViewHolder holder) {
        return new FriendClickListener(adapter, holder);
    }

    @Override
    public void onClick(View view) {
        // Post the friend's publisher request
        final int position = holder.getAdapterPosition();
        // RecyclerView reports NO_POSITION (-1) while a row is being removed or the data is
        // changing, so there is no friend to look up and the tap is dropped.
        if (position < 0) {
            return;
        }
        // Positions refer to the rows on screen, so the lookup uses filteredFriends and not the
        // full friends list.
        Friend thisFriend = adapter.filteredFriends.get(position);

        // A null friend, or a friend without a publisher request, posts nothing.
        if (thisFriend != null && thisFriend.getPublisherRequest() != null) {
            HttpRequestHolder holder = new HttpRequestHolder(thisFriend.getPublisherRequest());
            SocialSavingsApplication.getInstance().getEventBus().post(holder);
        }

    }
}
