package com.elvivik.socsav.inject;

public final class DataHolderInjector implements c.b_2<DataHolder> {
  private final e.a.a_2<com.elvivik.socsav.data.AppSettings> dataProvider;

  @Override
  public final void a(DataHolder instance) {
    // Rejects null explicitly so the failure names injection rather than a later field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is replaced with whatever the provider yields now; repeated injection overwrites
    // it.
    instance.data= dataProvider.a();
  }

  private DataHolderInjector(e.a.a_2<com.elvivik.socsav.data.AppSettings> dataProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static c.b_2<DataHolder> create(e.a.a_2<com.elvivik.socsav.data.AppSettings> dataProvider) {
    return new DataHolderInjector(dataProvider);
  }
}
