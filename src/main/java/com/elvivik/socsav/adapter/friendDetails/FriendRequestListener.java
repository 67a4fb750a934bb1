package com.elvivik.socsav.adapter.friendDetails;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.FriendClickCallback;
import com.elvivik.socsav.holder.HttpRequestHolder;
import com.elvivik.socsav.model.Friend;

/**
 * Listener that posts a request for a friend when that friend is tapped in the facepile.
 */

final class FriendRequestListener implements FriendClickCallback {

    private final FriendDetailsFooter footer;

    /**
     * Keeps the footer even though onFriendClick does not use it.
     */
    FriendRequestListener(final FriendDetailsFooter friendDetailsFooter) {
        this.footer = friendDetailsFooter;
    }

    @Override
    public final void onFriendClick(final Friend friend) {
        HttpRequestHolder request = new HttpRequestHolder(friend.friendRequest);
        SocialSavingsApplication.getInstance().getEventBus().post(request);
    }

}
