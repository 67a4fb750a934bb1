/*
 * Text watcher that keeps the login fragment's sign-in button enabled only while every watched
 * field holds non-whitespace text. One instance is attached per field, and each one re-checks all
 * fields on any edit.
 */
package com.elvivik.socsav.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvivik.socsav.view.CustomEditTextControl;

final class LoginFieldWatcher implements TextWatcher {

    final TargetLoginFragment loginFragment;

    LoginFieldWatcher(TargetLoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // intentional no-op
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        // Every registered field is scanned, not just the one being edited. The first blank field
        // stops the scan and disables the button; for example, a password of three spaces trims to
        // length 0.
        for (CustomEditTextControl editText : loginFragment.fieldViews) {
            if (editText.getText().trim().length() == 0) {
                loginFragment.signInButton.setEnabled(false);
                return;
            }
        }
        loginFragment.signInButton.setEnabled(true);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // intentional no-op
    }
}
