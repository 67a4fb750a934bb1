package com.elvivik.socsav.fragment.profile;

import android.view.View;

/**
 * Click listener that forwards a click on the action view to FriendsFragment.navigateBack.
 */
final class FriendsActionClickListener implements View.OnClickListener {

  private final FriendsFragment fragment;

  private FriendsActionClickListener(FriendsFragment friendsFragment) {
    this.fragment = friendsFragment;
  }

  public static View.OnClickListener create(FriendsFragment friendsFragment) {
    return new FriendsActionClickListener(friendsFragment);
  }

  @Override
  public final void onClick(View view) {
    FriendsFragment.navigateBack(this.fragment);
  }
}
