/*
 * Dagger members injector that sets a LicenseFragment's tracker field to whatever the analytics
 * provider returns, each time injectMembers runs. Instances come from create, and a null instance
 * is rejected with NullPointerException.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.analytics.AnalyticsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LicenseFragmentMembersInjector implements MembersInjector {

  private final Provider<AnalyticsService> analyticsProvider;

  @Override
  public final void injectMembers(Object instance) {
    // Casting null succeeds, so the null check after the cast still catches a null instance.
    LicenseFragment fragment = (LicenseFragment) instance;
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragment.tracker = analyticsProvider.get();
  }

  private LicenseFragmentMembersInjector(
      Provider<AnalyticsService> analyticsProvider) {
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LicenseFragment> create(
      Provider<AnalyticsService> analyticsProvider) {
    return new LicenseFragmentMembersInjector(analyticsProvider);
  }
}
