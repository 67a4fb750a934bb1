package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;

public final class UpdateAvailableDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cancel button has no listener, so it only closes the dialog.
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.app_update_available_title)
                .setMessage(R.string.app_update_available_body)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.app_update_available_update, DelegatingClickListener.create(this))
                .create();
    }

    //Opens the app's store listing.
    static void openStoreListing(UpdateAvailableDialogFragment fragment) {
        // Opens the store app by package id; nothing happens if no app handles the
        // market scheme.
        Uri uri = Uri.parse("market://details?id=com.elvivik.socsav");
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app can open the store listing on this device.
        }
    }
}
