/*
 * Starts ResetPasswordActivity when the reset dialog's positive button is pressed, passing along
 * the email it was built with.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvivik.socsav.activity.ResetPasswordActivity;

final class ResetPasswordClickListener implements DialogInterface.OnClickListener {

    final ResetPasswordDialogFragment fragment;

    final String email;

    ResetPasswordClickListener(ResetPasswordDialogFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Other buttons are ignored; the email goes in the "resetPasswordEmail" extra, and the
            // activity is started from the fragment.
            case DialogInterface.BUTTON_POSITIVE:
                Intent intent = new Intent(fragment.getActivity(),
                        ResetPasswordActivity.class);
                intent.putExtra("resetPasswordEmail", email);
                fragment.startActivity(intent);
                break;
        }
    }
}
