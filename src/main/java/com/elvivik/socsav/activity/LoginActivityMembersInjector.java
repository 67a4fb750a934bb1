/*
 * Fills the injected fields of a LoginActivity from six providers. create wraps the providers into
 * an injector, and each injectMembers call takes one fresh get() from every provider and stores
 * it. Until injection runs, the activity's fields stay null.
 */
package com.elvivik.socsav.activity;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.view.ActivityContentSetter;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LoginActivityMembersInjector implements MembersInjector {
  /**
   * Provider field names do not follow the fields they fill, and only the assignments in
   * injectMembers pair them; this one, for example, supplies tracker.
   */
  private final Provider<AnalyticsService> dataManagerProvider;
  private final Provider<CartwheelRequests> cartwheelApiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AuthManager> settingsStoreProvider;
  private final Provider<ActivityContentSetter> viewManagerProvider;
  private final Provider<PreferenceHelper> dataStoreProvider;

  @Override
  public final void injectMembers(Object locationListAdapter) {
    // The cast runs before the null check, so an object of another type fails with
    // ClassCastException, while null casts fine and reaches the explicit NullPointerException.
    LoginActivity instance = (LoginActivity) locationListAdapter;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = dataManagerProvider.get();
    instance.authService = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.userSession = settingsStoreProvider.get();
    instance.layoutHelper = viewManagerProvider.get();
    instance.preferences = dataStoreProvider.get();
  }

  private LoginActivityMembersInjector(
      Provider<AnalyticsService> dataManagerProvider,
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AuthManager> settingsStoreProvider,
      Provider<ActivityContentSetter> viewManagerProvider,
      Provider<PreferenceHelper> dataStoreProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws NullPointerException at its get() during injection.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
    assert viewManagerProvider != null;
    this.viewManagerProvider = viewManagerProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<AnalyticsService> dataManagerProvider,
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AuthManager> settingsStoreProvider,
      Provider<ActivityContentSetter> viewManagerProvider,
      Provider<PreferenceHelper> dataStoreProvider) {
    // Arguments pass through in the constructor's parameter order; each has a different Provider
    // type argument, so a swapped pair would not compile.
    return new LoginActivityMembersInjector(dataManagerProvider, cartwheelApiProvider, eventBusProvider, settingsStoreProvider, viewManagerProvider, dataStoreProvider);
  }
}
