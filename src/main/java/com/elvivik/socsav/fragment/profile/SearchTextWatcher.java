/*
 * Filters the FriendsFragment's friend list as the search text changes.
 */
package com.elvivik.socsav.fragment.profile;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final FriendsFragment friendsFragment;

    SearchTextWatcher(FriendsFragment paramFriendsFragment) {
        this.friendsFragment = paramFriendsFragment;
    }

    @Override
    public final void afterTextChanged(Editable paramEditable) {
        // After every edit the whole current text goes to the adapter's Filter. That Filter runs
        // asynchronously, and each newer call cancels requests not yet run. The fragment's adapter
        // must already be set before the first keystroke.
        this.friendsFragment.adapter.getFilter().filter(paramEditable.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
                                        int paramInt2, int paramInt3) {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                                    int paramInt2, int paramInt3) {
    }
}
