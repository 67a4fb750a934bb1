/*
 * Click handler for the Google button on the login fragment; it flags the hosting activity as
 * connecting and user-initiated, then asks it to resolve the Google connection.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.activity.LoginActivity;

final class GoogleLoginClickListener implements android.view.View.OnClickListener {
  private final LoginFragment fragment;

  private GoogleLoginClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(LoginFragment fragment) {
    return new GoogleLoginClickListener(fragment);
  }

  @Override
  public final void onClick(android.view.View view) {
    // Both flags are set before resolveGoogleConnection runs.
    LoginActivity activity = (LoginActivity)  fragment.getActivity();
    activity.googleConnecting = true;
    activity.userInitiatedSignIn = true;
    activity.resolveGoogleConnection();
  }
}
