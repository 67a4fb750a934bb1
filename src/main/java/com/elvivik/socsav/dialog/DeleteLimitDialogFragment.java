/*
 * showWithListener stores the caller's positive-button listener on the instance before showing it,
 * and onCreateDialog later builds the alert from the stored fields. The listener must therefore be
 * set on the same instance before its dialog is created. The negative button gets a null listener,
 * so cancel only closes the alert.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;

/**
 * Confirms deleting an offer when the offer limit has been reached.
 */
public final class DeleteLimitDialogFragment extends DialogFragment {

    /**
     * Read by onCreateDialog when the buttons are built.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.delete_offer_limit_reached_title)
                .setMessage(R.string.delete_offer_limit_reached_message)
                .setPositiveButton(R.string.delete_offer_limit_reached_positive, positiveListener)
                .setNegativeButton(android.R.string.cancel, negativeListener);
        return builder.create();
    }

    /**
     * Show the dialog, if not already shown, with the given listener for the positive button.
     */
    public final void showWithListener(FragmentManager fragmentManager, DialogInterface.OnClickListener l) {
        // Because the tag is fixed, a second call does nothing while one confirmation is held by
        // the fragment manager, and the first listener stays in place.
        if (fragmentManager.findFragmentByTag("confirmDeleteLimitReachedOffer") == null) {
            positiveListener = l;
            negativeListener = null;
            super.show(fragmentManager, "confirmDeleteLimitReachedOffer");
        }
    }
}
