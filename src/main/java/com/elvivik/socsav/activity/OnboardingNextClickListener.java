/*
 * Debounced click listener that forwards the clicked view to OnboardingActivity.onNextClicked;
 * ButterKnife's base class drops a second click that arrives before it re-enables clicks.
 */
package com.elvivik.socsav.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OnboardingNextClickListener extends DebouncingOnClickListener {
  final OnboardingActivityBinding binding;

  final OnboardingActivity activity;

  OnboardingNextClickListener(OnboardingActivityBinding binding, OnboardingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onNextClicked(view);
  }
}
