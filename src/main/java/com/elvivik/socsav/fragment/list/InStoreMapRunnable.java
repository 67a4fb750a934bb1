package com.elvivik.socsav.fragment.list;

/**
 * Posted work that defers to InStoreMapFragment.access$5000 for the given fragment.
 */
final class InStoreMapRunnable implements Runnable {
  private final InStoreMapFragment fragment;

  private InStoreMapRunnable(InStoreMapFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(InStoreMapFragment fragment) {
    return new InStoreMapRunnable(fragment);
  }

  @Override
  public void run() {
      InStoreMapFragment.access$5000(fragment);
  }
}
