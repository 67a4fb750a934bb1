package com.elvivik.socsav.util;

import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.data.PreferenceHelper;

public final class DataHolderMembersInjector implements c.b_2<DataHolder> {
  private final e.a.a_2<PreferenceHelper> userPreferencesProvider;
  private final e.a.a_2<AppSettings> dataCacheProvider;

  @Override
  public void a(DataHolder instance) {
    // Both providers are asked on every injection, so what each call returns is up to the
    // providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userPreferences = userPreferencesProvider.a();
    instance.dataCache = dataCacheProvider.a();
  }

  private DataHolderMembersInjector(
      e.a.a_2<PreferenceHelper> userPreferencesProvider,
      e.a.a_2<AppSettings> dataCacheProvider) {
    // These asserts run only when assertions are enabled; otherwise null providers fail later, at
    // injection time.
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
    assert dataCacheProvider != null;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static c.b_2<DataHolder> create(
      e.a.a_2<PreferenceHelper> userPreferencesProvider,
      e.a.a_2<AppSettings> dataCacheProvider) {
    return
        new DataHolderMembersInjector(userPreferencesProvider, dataCacheProvider);
  }
}
