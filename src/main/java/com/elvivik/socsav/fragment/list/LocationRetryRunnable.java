package com.elvivik.socsav.fragment.list;

/**
 * Retries the location request on the given search fragment when run.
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
    fragment.requestLocation();
  }
}
