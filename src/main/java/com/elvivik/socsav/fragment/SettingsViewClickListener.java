/*
 * Click listener that passes the fragment and the row view given at construction, rather than the
 * clicked view, to SettingsFragment.onRowClicked.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class SettingsViewClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    final View view;

    SettingsViewClickListener(SettingsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SettingsFragment.onRowClicked( fragment, view );
    }
}
