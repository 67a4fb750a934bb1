/*
 * Click handler that forwards the clicked view's tag, whatever object was attached to it, to the
 * fragment's onAccountButtonClicked.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class AccountMergeTagClickListener implements View.OnClickListener {

    final AccountMergeFragment fragment;

    AccountMergeTagClickListener(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onAccountButtonClicked(v.getTag());
    }
}
