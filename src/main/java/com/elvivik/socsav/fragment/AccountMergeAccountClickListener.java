package com.elvivik.socsav.fragment;

import android.view.View;

import com.elvivik.socsav.model.Account;

final class AccountMergeAccountClickListener implements View.OnClickListener {

    final AccountMergeFragment fragment;

    AccountMergeAccountClickListener(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // get the tag for the field, which should be pointing to the account model to remove
        Account account = (Account) v.getTag();
        fragment.onRemoveAccountClicked(account);
    }
}
