/*
 * Sets a DataHolder's settings field from a Dagger provider; DataHolderFactory uses this injector
 * to finish each holder it builds.
 */
package com.elvivik.socsav.inject;

public final class DataHolderInjector implements dagger.MembersInjector<DataHolder> {
  private final javax.inject.Provider<com.elvivik.socsav.data.AppSettings> dataProvider;

  @Override
  public final void injectMembers(DataHolder instance) {
    // Rejects a null target before calling the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.data= dataProvider.get();
  }

  private DataHolderInjector(javax.inject.Provider<com.elvivik.socsav.data.AppSettings> dataProvider) {
    // Only enforced when assertions are enabled.
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static dagger.MembersInjector<DataHolder> create(javax.inject.Provider<com.elvivik.socsav.data.AppSettings> dataProvider) {
    return new DataHolderInjector(dataProvider);
  }
}
