/*
 * Per-item click listener that captures a position at construction. On click it calls
 * TermsAndPoliciesFragment.openPage with that position, ignoring which view was clicked.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class TermsAndPoliciesItemClickListener implements View.OnClickListener {

    final TermsAndPoliciesFragment fragment;

    final int position;

    TermsAndPoliciesItemClickListener(TermsAndPoliciesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        TermsAndPoliciesFragment.openPage(fragment, position);
    }
}
