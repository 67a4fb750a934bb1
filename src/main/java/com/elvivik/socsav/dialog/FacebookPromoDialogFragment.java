/*
 * Single-button promo alert whose OK button dismisses the fragment through a listener that holds
 * this fragment.
 */
package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.elvivik.socsav.R;

public final class FacebookPromoDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses getContext, so the fragment must be attached when the dialog is built.
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.facebook_promo_dialog_message)
                .setPositiveButton(R.string.button_ok, FacebookPromoDismissListener.create(this))
                .create();
    }
}
