/*
 * Adapter callback that passes a milestone selection on to the static
 * FriendDetailsFragment.onMilestoneSelected handler.
 */
package com.elvivik.socsav.fragment.profile;

import com.elvivik.socsav.adapter.friendDetails.FriendDetailsCallback;

final class FriendDetailsMilestoneCallback implements FriendDetailsCallback {

  private final FriendDetailsFragment fragment;

  FriendDetailsMilestoneCallback(FriendDetailsFragment friendDetailsFragment) {
    this.fragment = friendDetailsFragment;
  }

  @Override
  public final void onMilestoneSelected() {
    // The handler is static and takes no arguments.
    FriendDetailsFragment.onMilestoneSelected();
  }
}
