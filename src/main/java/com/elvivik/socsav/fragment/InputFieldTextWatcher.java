/*
 * Text watcher that keeps the fragment's create button enabled only while every registered input
 * field holds non-blank text.
 */
package com.elvivik.socsav.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvivik.socsav.view.CustomEditTextControl;

import java.util.Iterator;

final class InputFieldTextWatcher implements TextWatcher {
    final TargetAccountCreateFragment fragment;

    InputFieldTextWatcher(TargetAccountCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //empty method
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // the create button is only enabled when every field has some text
        Iterator<CustomEditTextControl> iterator = fragment.inputFields.iterator();
        // Each field's text is trimmed, so a field holding only spaces counts as empty. The first
        // empty field disables the button and ends the scan: with the email blank, the loop
        // returns at the third of the five fields. One watcher per field, but each rescans the
        // whole shared list on every change.
        while (iterator.hasNext()) {
            if (iterator.next().getText().trim().length() == 0) {
                fragment.createButton.setEnabled(false);
                return;
            }
        }
        fragment.createButton.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        //empty method
    }
}
