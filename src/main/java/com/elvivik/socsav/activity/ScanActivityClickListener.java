/*
 * Click listener built through create that ignores the clicked view and calls scanAgain on the
 * captured ScanActivity.
 */
package com.elvivik.socsav.activity;

import android.view.View;

final class ScanActivityClickListener implements View.OnClickListener {
  private final ScanActivity activity;

  private ScanActivityClickListener(ScanActivity scanActivity) {
    activity = scanActivity;
  }

  public static View.OnClickListener create(ScanActivity scanActivity) {
    return new ScanActivityClickListener(scanActivity);
  }

  @Override
  public final void onClick(View view) {
    activity.scanAgain();
  }
}
