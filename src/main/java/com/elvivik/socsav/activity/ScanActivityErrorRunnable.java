/*
 * Runnable that keeps a ScanActivity and a string given to create, and on run passes that string
 * to the activity's scanReceipt.
 */
package com.elvivik.socsav.activity;

final class ScanActivityErrorRunnable implements Runnable {
  private final ScanActivity activity;
  private final String text;

  private ScanActivityErrorRunnable(ScanActivity scanActivity, String string) {
    activity = scanActivity;
    text = string;
  }

  public static Runnable create(ScanActivity scanActivity, String string) {
    return new ScanActivityErrorRunnable(scanActivity, string);
  }

  @Override
  public final void run() {
    activity.scanReceipt(text);
  }
}
