/*
 * Click handler that opens the Target login screen from the login fragment's hosting activity,
 * started for a result so LoginActivity gets the outcome, and marks sign-in as in progress.
 */
package com.elvivik.socsav.fragment;

import android.content.Intent;

import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.TargetLoginActivity;

final class TargetLoginClickListener implements android.view.View.OnClickListener {
  private final LoginFragment fragment;

  private TargetLoginClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(LoginFragment fragment) {
    return new TargetLoginClickListener(fragment);
  }

  @Override
  public final void onClick(android.view.View view) {
    LoginActivity activity = (LoginActivity)  fragment.getActivity();
    // Intent for target login screen
    Intent intent = new Intent(activity, TargetLoginActivity.class);
    // The extra requestCode 2 and the request code 9401 are separate values; the activity's result
    // callback receives 9401.
    intent.putExtra("requestCode", 2);
    activity.startActivityForResult(intent, 9401);
    activity.signInInProgress = true;
  }
}
