/*
 * Dialog click listener that ignores the dialog and the pressed button index and always calls
 * openLogin(false) on the MainActivity captured by create.
 */
package com.elvivik.socsav.activity;

import android.content.DialogInterface;

final class MainDialogConfirmClickListener implements DialogInterface.OnClickListener {
  private final MainActivity activity;

  private MainDialogConfirmClickListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  public static DialogInterface.OnClickListener create(MainActivity mainActivity) {
    return new MainDialogConfirmClickListener(mainActivity);
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    activity.openLogin(false);
  }
}
