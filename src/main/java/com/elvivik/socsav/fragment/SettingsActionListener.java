/*
 * Click listener that passes its SettingsFragment to the static
 * SettingsFragment.onNavigationClicked whenever the view it is attached to is clicked.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class SettingsActionListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    private SettingsActionListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static factory; the constructor is private, so instances come only from here.
     */
    public static View.OnClickListener create(SettingsFragment fragment) {
        return new SettingsActionListener(fragment);
    }

    @Override
    public void onClick(View v) {
        SettingsFragment.onNavigationClicked(fragment);
    }
}
