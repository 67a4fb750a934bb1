/*
 * Fills an OnboardingActivity's onboardingStore with an AppSettings and its eventTracker with an
 * AnalyticsService, taking one get() from each provider per injection; the provider field names do
 * not match the fields they fill.
 */
package com.elvivik.socsav.activity;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.data.AppSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingActivityMembersInjector implements MembersInjector {
  private final Provider<AppSettings> localStoreProvider;
  private final Provider<AnalyticsService> dataManagerProvider;

  @Override
  public final void injectMembers(Object onboardingActivity) {
    // A wrong type fails at the cast first, so only a null argument reaches the
    // NullPointerException below.
    OnboardingActivity instance = (OnboardingActivity) onboardingActivity;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.onboardingStore = localStoreProvider.get();
    instance.eventTracker = dataManagerProvider.get();
  }

  private OnboardingActivityMembersInjector(Provider<AppSettings> localStoreProvider,
      Provider<AnalyticsService> dataManagerProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails at
    // injection.
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<AppSettings> localStoreProvider, Provider<AnalyticsService> dataManagerProvider) {
    return new OnboardingActivityMembersInjector(localStoreProvider, dataManagerProvider);
  }
}
