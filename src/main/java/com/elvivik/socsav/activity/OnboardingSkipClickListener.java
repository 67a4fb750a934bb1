/*
 * Debounced click listener created by OnboardingActivityBinding that passes the clicked view to
 * OnboardingActivity.onSkipClicked, so rapid repeat taps collapse into one call.
 */
package com.elvivik.socsav.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OnboardingSkipClickListener extends DebouncingOnClickListener {
  final OnboardingActivityBinding binding;

  final OnboardingActivity activity;

  OnboardingSkipClickListener(OnboardingActivityBinding binding, OnboardingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onSkipClicked(view);
  }
}
