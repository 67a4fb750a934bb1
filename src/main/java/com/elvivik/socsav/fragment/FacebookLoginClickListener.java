/*
 * Click handler that hands the login fragment's Facebook button over to the hosting login
 * activity.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.activity.LoginActivity;

final class FacebookLoginClickListener implements android.view.View.OnClickListener {
  private final LoginFragment fragment;

  private FacebookLoginClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(LoginFragment fragment) {
    return new FacebookLoginClickListener(fragment);
  }

  @Override
  public final void onClick(android.view.View view) {
    // The cast fails unless the fragment sits in a LoginActivity; the flag is set first, so it is
    // already true when resumeFacebookLogin runs.
    LoginActivity activity = (LoginActivity)  fragment.getActivity();
    activity.userInitiatedSignIn = true;
    activity.resumeFacebookLogin();
  }
}
