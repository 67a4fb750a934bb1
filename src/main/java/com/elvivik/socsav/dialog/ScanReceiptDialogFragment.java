/*
 * Shows the header and message of a ScanReceiptResponse in an alert with one OK button.
 * newInstance stores the response in the arguments, and onCreate reads it back before
 * onCreateDialog uses it.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;
import com.elvivik.socsav.api.cartwheel.response.ScanReceiptResponse;

public final class ScanReceiptDialogFragment extends DialogFragment {

    private ScanReceiptResponse response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one newInstance writes exactly, or response is null and
        // onCreateDialog throws.
        response = getArguments().getParcelable("scanReceiptRespone");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has no listener; AlertDialog dismisses itself on the click.
        return new AlertDialog.Builder(getContext())
                .setTitle(response.header)
                .setMessage(response.message)
                .setPositiveButton(R.string.button_ok, null)
                .create();
    }

    public static ScanReceiptDialogFragment newInstance(ScanReceiptResponse response) {
        ScanReceiptDialogFragment dialogFragment = new ScanReceiptDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable("scanReceiptRespone", response);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

}
