/*
 * Dialog button listener that logs the merge fragment's user out no matter which button was
 * pressed, since `which` is ignored. The private constructor leaves `create` as the only way to
 * get one.
 */
package com.elvivik.socsav.fragment;

import android.content.DialogInterface;

final class AccountMergeDialogListener implements DialogInterface.OnClickListener {

    private final AccountMergeFragment fragment;

    private AccountMergeDialogListener(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(AccountMergeFragment fragment) {
        return new AccountMergeDialogListener(fragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.logout();
    }
}
