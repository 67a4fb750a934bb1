/*
 * Handles both buttons of the remove-account dialog, which share this one listener. Cancel
 * dismisses; Remove starts a FetchAuthTokenTask only under the condition below.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.util.ToastUtils;

/**
 * RemoveAccountClickListener provides implementation for remove account button click.
 */
final class RemoveAccountClickListener implements DialogInterface.OnClickListener {
    final RemoveAccountDialogFragment fragment;

    RemoveAccountClickListener(RemoveAccountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // Removal proceeds only when SocialSavingsApplication.f() is true and the account
                // type equals "GGL" ignoring case; otherwise the click only closes the dialog.
                if (SocialSavingsApplication.f() && fragment.account.type.equalsIgnoreCase("GGL")) {
                    fragment.accountManager.googleAccount = fragment.account.email;
                    new FetchAuthTokenTask(this).execute();
                }
                break;
            default:
                // Any other button value shows the no-network toast.
                ToastUtils.showNoNetworkError();
        }
    }
}
