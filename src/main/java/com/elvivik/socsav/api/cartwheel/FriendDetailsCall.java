/*
 * Once the session has loaded, fetches one friend's details, with friendId as the path segment.
 * The GetFriendDetails callback gets the request id, the owner's context and the same friendId
 * along with the response.
 */
package com.elvivik.socsav.api.cartwheel;

/**
 * Runs a friend details call
 */
public final class FriendDetailsCall implements com.elvivik.socsav.api.cartwheel.session.SessionLoadListener {
    final String friendId;
    final long requestId;
    final CartwheelRequests owner;

    public FriendDetailsCall(CartwheelRequests owner, String friendId, long requestId) {
        this.owner = owner;
        this.friendId = friendId;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        owner.api.getFriendDetails(friendId).enqueue(
                new com.elvivik.socsav.api.cartwheel.calls.GetFriendDetails(this.requestId, this.owner.context,
                        friendId));
    }
}
