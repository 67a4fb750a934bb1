/*
 * Holds one FriendsFragment, supplied through create, and on every click passes it to the static
 * retryLoadFriends so the list is requested again.
 */
package com.elvivik.socsav.fragment.profile;

import android.view.View;

/**
 * Click listener that retries loading the friends list through FriendsFragment.retryLoadFriends.
 */
final class FriendsRetryClickListener implements View.OnClickListener {

  private final FriendsFragment fragment;

  private FriendsRetryClickListener(FriendsFragment friendsFragment) {
    this.fragment = friendsFragment;
  }

  public static View.OnClickListener create(FriendsFragment friendsFragment) {
    return new FriendsRetryClickListener(friendsFragment);
  }

  @Override
  public final void onClick(View view) {
    // retryLoadFriends is static, so the fragment is passed in as an argument.
    FriendsFragment.retryLoadFriends(this.fragment);
  }
}
