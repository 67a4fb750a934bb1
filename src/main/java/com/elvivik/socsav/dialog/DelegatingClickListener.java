/*
 * Dialog button listener for the update-available dialog that hands every click, whatever the
 * button index, to the fragment's static openStoreListing method.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;

final class DelegatingClickListener implements DialogInterface.OnClickListener {
    private final UpdateAvailableDialogFragment fragment;

    private DelegatingClickListener(UpdateAvailableDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    /**
     * Static factory; the constructor is private, so instances come only from here.
     */
    public static DialogInterface.OnClickListener create(UpdateAvailableDialogFragment dialogFragment) {
        return new DelegatingClickListener(dialogFragment);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UpdateAvailableDialogFragment.openStoreListing(fragment);
    }
}
