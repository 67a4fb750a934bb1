/*
 * Rate-app prompt: decline has no listener and only closes the alert, while accept opens the store
 * listing through RateAppAcceptListener.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;

public final class RateAppDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with getContext, so it needs an attached fragment.
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_body)
                .setNegativeButton(R.string.rate_app_decline, null)
                .setPositiveButton(R.string.rate_app_accept, RateAppAcceptListener.create(this))
                .create();
    }
}
