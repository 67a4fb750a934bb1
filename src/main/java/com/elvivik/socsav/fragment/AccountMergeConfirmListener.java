/*
 * Dialog click listener that, on any button press, hands its AccountMergeFragment to
 * AccountMergeFragment.access$6300, whatever button index is passed.
 */
package com.elvivik.socsav.fragment;

import android.content.DialogInterface;

final class AccountMergeConfirmListener implements DialogInterface.OnClickListener {
    private final AccountMergeFragment fragment;

    private AccountMergeConfirmListener(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static factory and the only way to get an instance, since the constructor is private;
     * callers see just the OnClickListener interface.
     */
    public static DialogInterface.OnClickListener create(AccountMergeFragment fragment) {
        return new AccountMergeConfirmListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountMergeFragment.access$6300(fragment);
    }
}
