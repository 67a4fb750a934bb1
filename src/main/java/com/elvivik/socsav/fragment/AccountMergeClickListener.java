/*
 * Click listener tied to one AccountMergeFragment: every click, whatever view it comes from, goes
 * to that fragment's static onNavigationClicked. Callers build it through create.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class AccountMergeClickListener implements View.OnClickListener {

  private final AccountMergeFragment fragment;

  private AccountMergeClickListener(AccountMergeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AccountMergeFragment fragment) {
    return new AccountMergeClickListener(fragment);
  }

  @Override public final void onClick(View view) {
    AccountMergeFragment.onNavigationClicked(fragment);
  }
}
