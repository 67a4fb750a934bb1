package com.elvivik.socsav.inject;

public final class DataHolderFactory implements c.a.b_2<DataHolder> {
  private final c.b_2<DataHolder> provider;

  @Override
  public final DataHolder a() {
    // Builds a fresh holder on every call and hands it to the injector before returning.
    return c.a.c_2.a(provider, new DataHolder());
  }

  private DataHolderFactory(c.b_2<DataHolder> provider) {
    // Asserts only run when enabled, so a null provider may otherwise pass silently.
    assert provider != null;
    this.provider = provider;
  }

  public static c.a.b_2<DataHolder> create(c.b_2<DataHolder> provider) {
    return new DataHolderFactory(provider);
  }
}
