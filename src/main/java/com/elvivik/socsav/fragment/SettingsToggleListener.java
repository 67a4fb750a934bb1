/*
 * Checked-change listener that reports each toggle to SettingsFragment.onToggleChanged with the id
 * of the view stored at construction, not the id of the button that fired.
 */
package com.elvivik.socsav.fragment;

import android.view.View;
import android.widget.CompoundButton;

final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;
    final View view;

    SettingsToggleListener(SettingsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsFragment.onToggleChanged( fragment, view.getId(), isChecked );
    }
}
