/*
 * Fills twelve injected fields of a MainActivity. create passes the providers to the private
 * constructor in parameter order. Each injectMembers call stores one get() value from eleven
 * providers and a lazy wrapper around the twelfth. The provider field names rarely match the
 * activity fields they fill, so the assignments in injectMembers are the only map between them.
 */
package com.elvivik.socsav.activity;

import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthComponents;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.util.DataHolder;
import com.elvivik.socsav.view.ActivityContentSetter;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class MainActivityMembersInjector implements MembersInjector {
  private final Provider<CartwheelRequests> cartwheelApiProvider;
  private final Provider<Model> modelProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AnalyticsService> dataManagerProvider;
  private final Provider<AuthManager> settingsStoreProvider;
  private final Provider<PreferenceHelper> dataStoreProvider;
  private final Provider<AppSettings> localStoreProvider;
  /**
   * Two distinct DataHolder types are in use: this one is the imported util DataHolder, while
   * accountManagerProvider carries com.elvivik.socsav.inject.DataHolder, written in full to avoid
   * the name clash.
   */
  private final Provider<DataHolder> preferencesProvider;
  private final Provider<SearchHistoryManager> searchServiceProvider;
  private final Provider<ActivityContentSetter> viewManagerProvider;
  private final Provider<com.elvivik.socsav.inject.DataHolder> accountManagerProvider;
  private final Provider<AuthComponents> configStoreProvider;

  @Override
  public final void injectMembers(Object mainActivity) {
    // A non-MainActivity argument fails the cast with ClassCastException before the null check, so
    // only a null argument reaches the explicit NullPointerException.
    MainActivity instance = (MainActivity) mainActivity;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per injection, so the providers' own scoping decides whether the
    // activity shares these objects or gets its own.
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.model = modelProvider.get();
    instance.eventBus = eventBusProvider.get();
    // deepLinkEventBus receives the AnalyticsService from dataManagerProvider, and rateAppManager
    // below receives the util DataHolder; the types, not the names, show what each field holds.
    instance.deepLinkEventBus = dataManagerProvider.get();
    instance.sessionState = settingsStoreProvider.get();
    instance.appDataStore = dataStoreProvider.get();
    instance.perksPreferences = localStoreProvider.get();
    instance.rateAppManager = preferencesProvider.get();
    instance.voiceSearchHistory = searchServiceProvider.get();
    instance.viewInflater = viewManagerProvider.get();
    instance.versionPreferences = accountManagerProvider.get();
    // Only this field takes the provider through DoubleCheck.lazy instead of one get() value, so its
    // value is obtained later rather than at injection.
    instance.sessionProvider = dagger.internal.DoubleCheck.lazy(configStoreProvider);
  }

  private MainActivityMembersInjector(
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<Model> modelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsService> dataManagerProvider,
      Provider<AuthManager> settingsStoreProvider,
      Provider<PreferenceHelper> dataStoreProvider,
      Provider<AppSettings> localStoreProvider,
      Provider<DataHolder> preferencesProvider,
      Provider<SearchHistoryManager> searchServiceProvider,
      Provider<ActivityContentSetter> viewManagerProvider,
      Provider<com.elvivik.socsav.inject.DataHolder> accountManagerProvider,
      Provider<AuthComponents> configStoreProvider) {
    // Assertions only run when enabled on the JVM; with them off, a null provider is kept and
    // throws NullPointerException at the first injection instead.
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
    assert viewManagerProvider != null;
    this.viewManagerProvider = viewManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<CartwheelRequests> cartwheelApiProvider,
      Provider<Model> modelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsService> dataManagerProvider,
      Provider<AuthManager> settingsStoreProvider,
      Provider<PreferenceHelper> dataStoreProvider,
      Provider<AppSettings> localStoreProvider,
      Provider<DataHolder> preferencesProvider,
      Provider<SearchHistoryManager> searchServiceProvider,
      Provider<ActivityContentSetter> viewManagerProvider,
      Provider<com.elvivik.socsav.inject.DataHolder> accountManagerProvider,
      Provider<AuthComponents> configStoreProvider) {
    // The twelve Provider type arguments all differ, so passing two in the wrong order is a
    // compile error rather than a wrong injection.
    return new MainActivityMembersInjector(cartwheelApiProvider, modelProvider, eventBusProvider, dataManagerProvider, settingsStoreProvider, dataStoreProvider, localStoreProvider, preferencesProvider, searchServiceProvider, viewManagerProvider, accountManagerProvider, configStoreProvider);
  }
}
