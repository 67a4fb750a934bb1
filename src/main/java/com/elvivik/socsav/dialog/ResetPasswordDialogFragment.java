package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.a.r;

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
        r builder = new r(getActivity());
        String emailAddress = getArguments().getString("argEmail");
        ResetPasswordClickListener clickListener = new ResetPasswordClickListener(this, emailAddress);
        builder
                .a(R.string.reset_password_title)
                .b(R.string.reset_password_body)
                .a(R.string.reset_password_button, clickListener)
                .b(R.string.dialog_cancel, null)
                .a()
                .a(new ResetPasswordKeyListener(this));
        Dialog dialog = builder.b();
        // Only the buttons or back key close the dialog; touches outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
