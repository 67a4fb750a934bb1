package com.elvivik.socsav.fragment.list;

/**
 * Posted work that shows the fragment's location onboarding when no store is nearby.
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
      fragment.showLocationOnboarding();
  }
}
