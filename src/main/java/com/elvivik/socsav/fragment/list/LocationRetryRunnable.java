package com.elvivik.socsav.fragment.list;

/**
 * Shows the kept nearby stores on the given search fragment again when run.
 */
final class LocationRetryRunnable implements Runnable {
  private final LocationSearchFragment fragment;

  private LocationRetryRunnable(LocationSearchFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(LocationSearchFragment fragment) {
    return new LocationRetryRunnable(fragment);
  }

  @Override
  public final void run() {
    fragment.showLocations(fragment.locations);
  }
}
