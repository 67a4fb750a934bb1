package com.elvivik.socsav.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.a.r;

import com.elvivik.socsav.R;

public final class RateAppDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Decline takes no listener and only closes; accept opens the store listing.
        return new r(getContext())
                .a(R.string.rate_app_title)
                .b(R.string.rate_app_body)
                .b(R.string.rate_app_decline, null)
                .a(R.string.rate_app_accept, RateAppAcceptListener.create(this))
                .b();
    }
}
