/*
 * Click listener that hands a tap to the back handling of the activity hosting the given
 * ErrorFragment.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class ErrorBackListener implements View.OnClickListener {
    final ErrorFragment fragment;

    ErrorBackListener(final ErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.getActivity().onBackPressed();
    }
}
