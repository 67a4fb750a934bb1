/*
 * Click handler that switches a CustomEditTextControl's field between masked and plain text,
 * tracking the current mode in control.isUnmasked. Each click applies or removes a
 * PasswordTransformationMethod and relabels the mask control and its accessibility description so
 * they offer the opposite action.
 */
package com.elvivik.socsav.view;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.elvivik.socsav.R;

/**
 * Listener that toggles between masking the password and showing in plain text.
 */
final class PasswordToggleListener implements View.OnClickListener {
    final CustomEditTextControl control;

    PasswordToggleListener(CustomEditTextControl control) {
        this.control = control;
    }

    @Override
    public final void onClick(View v) {
        if (control.isUnmasked) {
            // Masking again: the label now offers to unmask, and the description offers to show
            // the password.
            control.editTextView.setTransformationMethod(new PasswordTransformationMethod());
            control.maskControlView.setText(R.string.edittext_unmask);
            control.maskControlView.setContentDescription(control.ctx.getString(R.string.accessibility_show_password));
            control.isUnmasked = false;
        } else {
            control.editTextView.setTransformationMethod(null);
            control.maskControlView.setText(R.string.edittext_mask);
            control.maskControlView.setContentDescription(control.ctx.getString(R.string.accessibility_hide_password));
            control.isUnmasked = true;
        }
    }
}
