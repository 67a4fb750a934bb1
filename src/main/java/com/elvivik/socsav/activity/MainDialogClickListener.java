/*
 * Dialog click listener that ignores which button or item was pressed and always calls
 * completeSignOut(false) on the MainActivity given to create.
 */
package com.elvivik.socsav.activity;

import android.content.DialogInterface;

final class MainDialogClickListener implements DialogInterface.OnClickListener {
  private final MainActivity activity;

  private MainDialogClickListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  public static DialogInterface.OnClickListener create(MainActivity mainActivity) {
    return new MainDialogClickListener(mainActivity);
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    activity.completeSignOut(false);
  }
}
