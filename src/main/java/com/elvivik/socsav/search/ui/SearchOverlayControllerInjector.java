/*
 * Dagger members injector that fills the tracker field of a CircularRevealSearchOverlayController
 * from the analytics service provider. Instances come only from create, because the constructor is
 * private. injectMembers rejects a null controller with a NullPointerException and otherwise calls
 * the provider's get on each injection.
 */
package com.elvivik.socsav.search.ui;

import com.elvivik.socsav.analytics.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchOverlayControllerInjector
  implements MembersInjector<CircularRevealSearchOverlayController>
{
  private final Provider<AnalyticsService> analyticsServiceProvider;
  
  private SearchOverlayControllerInjector(Provider<AnalyticsService> analyticsServiceProvider)
  {
    assert (analyticsServiceProvider != null);
    this.analyticsServiceProvider = analyticsServiceProvider;
  }
  
  public static MembersInjector<CircularRevealSearchOverlayController> create(Provider<AnalyticsService> analyticsServiceProvider)
  {
    return new SearchOverlayControllerInjector(analyticsServiceProvider);
  }
  
  @Override
  public final void injectMembers(CircularRevealSearchOverlayController controller)
  {
    if (controller == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    controller.tracker = this.analyticsServiceProvider.get();
  }
}
