/*
 * Dagger members injector that sets a WebViewFragment's analytics field from a single provider,
 * calling get() on each injection. create is the only way to build one.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.analytics.AnalyticsService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebViewFragmentInjector implements MembersInjector<WebViewFragment> {
  private final Provider<AnalyticsService> dataProvider;

  private WebViewFragmentInjector(Provider<AnalyticsService> dataProvider) {
    // This check runs only when assertions are enabled. Otherwise a null provider fails later,
    // when injectMembers calls get() on it.
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // A null fragment is rejected with an explicit message before the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = dataProvider.get();
  }

  public static MembersInjector<WebViewFragment> create(Provider<AnalyticsService> dataProvider) {
    return new WebViewFragmentInjector(dataProvider);
  }
}
