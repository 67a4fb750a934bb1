/*
 * Click listener that asks the fragment captured by create to load its friend details again.
 */
package com.elvivik.socsav.fragment.profile;

import android.view.View;

final class FriendDetailsRetryClickListener implements View.OnClickListener {

  private final FriendDetailsFragment fragment;

  private FriendDetailsRetryClickListener(FriendDetailsFragment friendDetailsFragment) {
    this.fragment = friendDetailsFragment;
  }

  public static View.OnClickListener create(FriendDetailsFragment friendDetailsFragment) {
    return new FriendDetailsRetryClickListener(friendDetailsFragment);
  }

  @Override
  public final void onClick(View view) {
    // Calls the instance method directly, so every click runs loadFriendDetails on the same
    // fragment.
    this.fragment.loadFriendDetails();
  }
}
