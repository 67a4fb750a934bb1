/*
 * Dialog button handler that closes the reset-password fragment's hosting activity, whichever
 * button fires it; used as the OK button after a successful reset.
 */
package com.elvivik.socsav.fragment;

final class ResetPasswordDialogClickListener implements android.content.DialogInterface.OnClickListener {
  final ResetPasswordFragment fragment;

  ResetPasswordDialogClickListener(ResetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.content.DialogInterface dialog, int which) {
    fragment.getActivity().finish();
  }
}
