/*
 * Forwards a click on its view to FriendDetailsFragment.navigateBack, passing the fragment that
 * create captured when it built the listener.
 */
package com.elvivik.socsav.fragment.profile;

import android.view.View;

final class FriendDetailsBackClickListener implements View.OnClickListener {

  private final FriendDetailsFragment fragment;

  private FriendDetailsBackClickListener(FriendDetailsFragment friendDetailsFragment) {
    this.fragment = friendDetailsFragment;
  }

  public static View.OnClickListener create(FriendDetailsFragment friendDetailsFragment) {
    return new FriendDetailsBackClickListener(friendDetailsFragment);
  }

  @Override
  public final void onClick(View view) {
    // navigateBack is static, so the stored fragment is passed in as its argument.
    FriendDetailsFragment.navigateBack(this.fragment);
  }
}
