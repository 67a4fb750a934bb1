/*
 * Accept-button listener for the rate-app dialog that opens this app's store listing with an
 * ACTION_VIEW intent on a market-scheme URI, started from the fragment.
 */
package com.elvivik.socsav.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateAppAcceptListener implements DialogInterface.OnClickListener {

    private final RateAppDialogFragment fragment;

    private RateAppAcceptListener(RateAppDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(RateAppDialogFragment fragment) {
        return new RateAppAcceptListener(fragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Uri marketUri = Uri.parse("market://details?id=com.elvivik.socsav");
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // On a device with no handler for the market scheme, ActivityNotFoundException is
        // swallowed, so the click then does nothing visible.
        try {
            fragment.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No app can open the store listing on this device.
        }
    }
}
