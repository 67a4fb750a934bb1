/*
 * Dagger members injector that sets both public fields of a DataHolder from the providers passed
 * to create, asking each provider once per injectMembers call.
 */
package com.elvivik.socsav.util;

import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.data.PreferenceHelper;

public final class DataHolderMembersInjector implements dagger.MembersInjector<DataHolder> {
  private final javax.inject.Provider<PreferenceHelper> userPreferencesProvider;
  private final javax.inject.Provider<AppSettings> dataCacheProvider;

  @Override
  public void injectMembers(DataHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Preferences are filled first, then the cache, and whether repeated injections share objects
    // depends on what the providers return.
    instance.userPreferences = userPreferencesProvider.get();
    instance.dataCache = dataCacheProvider.get();
  }

  private DataHolderMembersInjector(
      javax.inject.Provider<PreferenceHelper> userPreferencesProvider,
      javax.inject.Provider<AppSettings> dataCacheProvider) {
    // These asserts run only when JVM assertions are enabled, so otherwise a null provider goes
    // unnoticed until injectMembers calls it.
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
    assert dataCacheProvider != null;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static dagger.MembersInjector<DataHolder> create(
      javax.inject.Provider<PreferenceHelper> userPreferencesProvider,
      javax.inject.Provider<AppSettings> dataCacheProvider) {
    return
        new DataHolderMembersInjector(userPreferencesProvider, dataCacheProvider);
  }
}
