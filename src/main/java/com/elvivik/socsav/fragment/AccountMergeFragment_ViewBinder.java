/*
 * Binds views for AccountMergeFragment: bind wraps the target, finder and source in a new
 * AccountMergeFragmentUnbinder and returns it.
 */
package com.elvivik.socsav.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountMergeFragment_ViewBinder implements ViewBinder<AccountMergeFragment> {
    @Override
    public Unbinder bind(final Finder finder, final AccountMergeFragment target, final Object source) {
        return new AccountMergeFragmentUnbinder<>(target, finder, source);
    }
}
