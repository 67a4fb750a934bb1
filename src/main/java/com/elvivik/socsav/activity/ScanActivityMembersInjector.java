/*
 * Fills seven injected fields of a ScanActivity from providers passed to create, taking one get()
 * from each per injectMembers call. The provider field names do not always match what they supply.
 * For example, analyticsProvider yields the SoundPlayer stored in analytics, and
 * dataManagerProvider the AnalyticsService stored in dataManager.
 */
package com.elvivik.socsav.activity;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sound.SoundPlayer;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ScanActivityMembersInjector implements MembersInjector {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<CartwheelRequests> cartwheelApiProvider;
  private final Provider<AnalyticsService> dataManagerProvider;
  private final Provider<Model> modelProvider;
  private final Provider<AuthManager> settingsStoreProvider;
  private final Provider<SoundPlayer> analyticsProvider;
  private final Provider<PreferenceHelper> dataStoreProvider;

  @Override
  public final void injectMembers(Object scanActivity) {
    // The cast comes before the null check, so a wrong type throws ClassCastException and only
    // null reaches the NullPointerException.
    ScanActivity instance = (ScanActivity) scanActivity;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get() on all seven providers, so unscoped providers hand each activity
    // instance its own objects.
    instance.eventBus = eventBusProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.model = modelProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  private ScanActivityMembersInjector(Provider<EventBus> eventBusProvider,
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<AnalyticsService> dataManagerProvider, Provider<Model> modelProvider,
      Provider<AuthManager> settingsStoreProvider, Provider<SoundPlayer> analyticsProvider,
      Provider<PreferenceHelper> dataStoreProvider) {
    // Each assert is skipped when assertions are disabled, leaving a null provider to fail with
    // NullPointerException at its get() during injection.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ScanActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<AnalyticsService> dataManagerProvider,
      Provider<Model> modelProvider,
      Provider<AuthManager> settingsStoreProvider,
      Provider<SoundPlayer> analyticsProvider,
      Provider<PreferenceHelper> dataStoreProvider) {
    // Seven distinct Provider type arguments mean a misordered call fails to compile; the order
    // only has to match the private constructor.
    return new ScanActivityMembersInjector(eventBusProvider, cartwheelApiProvider, dataManagerProvider, modelProvider, settingsStoreProvider, analyticsProvider, dataStoreProvider);
  }
}
