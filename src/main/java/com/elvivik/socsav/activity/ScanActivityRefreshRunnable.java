/*
 * Runnable made by create whose run only calls requestFrame on the ScanActivity it captured.
 */
package com.elvivik.socsav.activity;

final class ScanActivityRefreshRunnable implements Runnable {
  private final ScanActivity activity;

  private ScanActivityRefreshRunnable(ScanActivity scanActivity) {
    activity = scanActivity;
  }

  public static Runnable create(ScanActivity scanActivity) {
    return new ScanActivityRefreshRunnable(scanActivity);
  }

  @Override
  public final void run() {
    activity.requestFrame();
  }
}
