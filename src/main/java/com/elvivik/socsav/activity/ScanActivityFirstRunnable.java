/*
 * Runnable that captures a ScanActivity and a string at create and, when run, hands the string to
 * searchBarcode on that activity.
 */
package com.elvivik.socsav.activity;

final class ScanActivityFirstRunnable implements Runnable {
  private final ScanActivity activity;
  private final String text;

  private ScanActivityFirstRunnable(ScanActivity scanActivity, String string) {
    activity = scanActivity;
    text = string;
  }

  public static Runnable create(ScanActivity scanActivity, String string) {
    return new ScanActivityFirstRunnable(scanActivity, string);
  }

  @Override
  public final void run() {
    activity.searchBarcode(text);
  }
}
