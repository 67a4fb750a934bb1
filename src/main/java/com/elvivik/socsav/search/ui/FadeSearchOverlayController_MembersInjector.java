/*
 * Sets the package-private tracker field of a FadeSearchOverlayController from a Provider. It asks
 * the provider for a value on each injectMembers call and rejects a null instance with a
 * NullPointerException.
 */
package com.elvivik.socsav.search.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.elvivik.socsav.analytics.AnalyticsService;

public final class FadeSearchOverlayController_MembersInjector implements MembersInjector<FadeSearchOverlayController> {
  private final Provider<AnalyticsService> tracker;

  private FadeSearchOverlayController_MembersInjector(Provider<AnalyticsService> tracker) {
    // Checked only when Java assertions are enabled.
    assert tracker != null;
    this.tracker = tracker;
  }

  public static MembersInjector<FadeSearchOverlayController> create(
      Provider<AnalyticsService> tracker) {
    return new FadeSearchOverlayController_MembersInjector(tracker);
  }

  @Override
  public final void injectMembers(FadeSearchOverlayController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = tracker.get();
  }
}
