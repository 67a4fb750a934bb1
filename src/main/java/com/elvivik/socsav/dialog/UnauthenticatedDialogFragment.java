/*
 * Builds a single-button, non-cancelable alert. Back still closes it through
 * BackKeyDismissListener, and the button closes it through UnauthenticatedClickListener.
 * showIfNotShown adds the dialog only when no fragment holds the class-name tag.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;

/**
 * Tells the user that they are no longer authenticated. Touching outside the dialog does not close it.
 */
public class UnauthenticatedDialogFragment extends DialogFragment {

    private static final String tag = UnauthenticatedDialogFragment.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        UnauthenticatedClickListener clickListener = new UnauthenticatedClickListener(this);
        // setCancelable(false) turns off the default back and outside-tap closing, and the key
        // listener restores back-to-dismiss.
        builder.setTitle(R.string.unauthenticated_title).setMessage(R.string.unauthenticated_message)
                .setPositiveButton(R.string.unauthenticated_button, clickListener).setCancelable(false).setOnKeyListener(new BackKeyDismissListener(this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showIfNotShown(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            UnauthenticatedDialogFragment df = new UnauthenticatedDialogFragment();
            df.show(fragmentManager, tag);
        }
    }
}
