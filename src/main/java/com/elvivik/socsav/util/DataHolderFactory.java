package com.elvivik.socsav.util;

public final class DataHolderFactory implements c.a.b_2<DataHolder> {
  private final c.b_2<DataHolder> membersInjector;

  @Override
  public DataHolder a() {
    // Creates a new DataHolder on each call and fills it through the injector before returning it.
    return c.a.c_2.a(membersInjector, new DataHolder());
  }

  private DataHolderFactory(c.b_2<DataHolder> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static c.a.b_2<DataHolder> create(
      c.b_2<DataHolder> membersInjector) {
    return new DataHolderFactory(membersInjector);
  }
}
