/*
 * Click listener that forwards a click on some view to its CheckBox through performClick, so the
 * box toggles and its own listeners fire as if tapped directly.
 */
package com.elvivik.socsav.fragment;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    final CheckBox checkBox;

    CheckBoxClickListener(SettingsFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.performClick();
    }
}
