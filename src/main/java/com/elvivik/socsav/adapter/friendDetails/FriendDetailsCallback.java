package com.elvivik.socsav.adapter.friendDetails;

/**
 * Callback interface for tapping on a milestone.
 */
public interface FriendDetailsCallback {

    /**
     * Takes no arguments, so the listener is not told which milestone was tapped.
     */
    void onMilestoneSelected();
}
