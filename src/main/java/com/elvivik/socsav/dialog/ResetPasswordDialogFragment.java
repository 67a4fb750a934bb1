/*
 * Asks the user to confirm a password reset for an email address. newInstance stores the address
 * under "argEmail"; onCreateDialog reads it back and hands it to ResetPasswordClickListener for
 * the reset button.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;

public final class ResetPasswordDialogFragment extends DialogFragment {
    public static ResetPasswordDialogFragment newInstance(String emailAddress) {
        Bundle args = new Bundle();
        args.putString("argEmail", emailAddress);
        ResetPasswordDialogFragment fragment = new ResetPasswordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String emailAddress = getArguments().getString("argEmail");
        ResetPasswordClickListener clickListener = new ResetPasswordClickListener(this, emailAddress);
        builder
                .setTitle(R.string.reset_password_title)
                .setMessage(R.string.reset_password_body)
                .setPositiveButton(R.string.reset_password_button, clickListener)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setCancelable(false)
                .setOnKeyListener(new ResetPasswordKeyListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
